package com.evlavik.haimi.view.circleView;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.evlavik.aiya.R;

/**
 * 圆形拍摄按钮: 点击、长按、长按松开回调；start() 后外圈按最长录制时间走进度，走满回调 onFinish
 */
public class RPhotoButton extends View {

    private static final long MAX_DURATION = 60 * 1000;
    private static final long LONG_PRESS_TIME = 500;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcRect = new RectF();
    private float progress;
    private ValueAnimator animator;
    private boolean longPressed;
    private OnProgressTouchListener listener;

    private final Runnable longPressTask = new Runnable() {
        @Override
        public void run() {
            longPressed = true;
            if (listener != null) {
                listener.onLongClick(RPhotoButton.this);
            }
        }
    };

    public RPhotoButton(Context context) {
        super(context);
    }

    public RPhotoButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnProgressTouchListener(OnProgressTouchListener listener) {
        this.listener = listener;
    }

    /**
     * 开始走进度
     */
    public void start() {
        stop();
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(MAX_DURATION);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                progress = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            private boolean canceled;

            @Override
            public void onAnimationCancel(Animator animation) {
                canceled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!canceled && listener != null) {
                    listener.onFinish();
                }
            }
        });
        animator.start();
    }

    private void stop() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        progress = 0;
        invalidate();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                longPressed = false;
                postDelayed(longPressTask, LONG_PRESS_TIME);
                return true;
            case MotionEvent.ACTION_UP:
                removeCallbacks(longPressTask);
                boolean running = animator != null;
                if (longPressed) {
                    stop();
                    if (listener != null) {
                        listener.onLongClickUp(this);
                    }
                } else {
                    if (running) {
                        stop();
                    }
                    if (listener != null) {
                        listener.onClick(this);
                    }
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                removeCallbacks(longPressTask);
                if (longPressed) {
                    longPressed = false;
                    stop();
                    if (listener != null) {
                        listener.onLongClickUp(this);
                    }
                }
                return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = Math.min(cx, cy);
        float ring = radius / 8;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0x88FFFFFF);
        canvas.drawCircle(cx, cy, radius, paint);
        paint.setColor(animator != null ? Color.RED : Color.WHITE);
        canvas.drawCircle(cx, cy, radius - ring * (animator != null ? 3 : 2), paint);
        if (progress > 0) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(ring);
            paint.setColor(getResources().getColor(R.color.colorMain));
            arcRect.set(cx - radius + ring / 2, cy - radius + ring / 2, cx + radius - ring / 2, cy + radius - ring / 2);
            canvas.drawArc(arcRect, -90, 360 * progress, false, paint);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(longPressTask);
        stop();
        super.onDetachedFromWindow();
    }

    public interface OnProgressTouchListener {
        void onClick(RPhotoButton photoButton);

        void onLongClick(RPhotoButton photoButton);

        void onLongClickUp(RPhotoButton photoButton);

        void onFinish();
    }
}

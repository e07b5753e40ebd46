/*
 * Draws a 3×3 grid of points and turns one drag across them into a digit code. Touches add points
 * to selected in the order they are hit. On release, finishInput builds the code, locks input, and
 * then either reports the code (setting mode) or compares it with password (verify mode), marking
 * a mismatch red. Input stays locked until clearDrawlineState runs, so the owner must call it
 * after each result to allow another attempt.
 */
package com.evlavik.haimi.ui.lock;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import com.evlavik.aiya.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 九宫格手势的绘制和判定: 按顺序连过的点(1-9)组成手势码。
 * 设置模式回调 onGestureCodeInput；验证模式和密码比较，回调 checkedSuccess / checkedFail(失败的连线标红)
 */
public class GestureDrawline extends View {

    private static final int NORMAL_COLOR = 0xFFCCCCCC;

    private final boolean isVerify;
    private final String password;
    private final GestureCallBack callBack;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Centers of the nine points, indexed 0-8 row by row; filled in by onSizeChanged.
     */
    private final float[][] points = new float[9][2];
    /**
     * Point indices in hit order, each appearing at most once.
     */
    private final List<Integer> selected = new ArrayList<>();
    private float pointRadius;
    private float touchX, touchY;
    private boolean drawing;
    private boolean error;
    /**
     * Set by finishInput; while it is true, every touch is consumed and ignored.
     */
    private boolean locked;

    public GestureDrawline(Context context, boolean isVerify, String password, GestureCallBack callBack) {
        super(context);
        this.isVerify = isVerify;
        this.password = password;
        this.callBack = callBack;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // The grid is a centered square on the smaller side. For example, 300×450 gives cell 100,
        // left 0 and top 75, putting point 4 at (150, 225) with radius 20.
        float side = Math.min(w, h);
        float cell = side / 3;
        float left = (w - side) / 2;
        float top = (h - side) / 2;
        for (int i = 0; i < 9; i++) {
            points[i][0] = left + cell * (i % 3) + cell / 2;
            points[i][1] = top + cell * (i / 3) + cell / 2;
        }
        pointRadius = cell / 5;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (locked) {
            return true;
        }
        touchX = event.getX();
        touchY = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A new press starts a fresh gesture and clears any red error state.
                selected.clear();
                error = false;
                drawing = true;
                selectPointAt(touchX, touchY);
                break;
            case MotionEvent.ACTION_MOVE:
                selectPointAt(touchX, touchY);
                break;
            case MotionEvent.ACTION_UP:
                drawing = false;
                // A release that hit no point reports nothing and does not lock input.
                if (!selected.isEmpty()) {
                    finishInput();
                }
                break;
        }
        invalidate();
        return true;
    }

    private void selectPointAt(float x, float y) {
        for (int i = 0; i < 9; i++) {
            float dx = x - points[i][0];
            float dy = y - points[i][1];
            // A point counts as hit within radius × √2 of its center (about 28 px for radius 20);
            // only one unselected point is added per touch event.
            if (dx * dx + dy * dy <= pointRadius * pointRadius * 2 && !selected.contains(i)) {
                selected.add(i);
                return;
            }
        }
    }

    private void finishInput() {
        StringBuilder code = new StringBuilder();
        for (int i : selected) {
            // Each digit is the index + 1; for example, selected [0, 4, 8] gives "159".
            code.append(i + 1);
        }
        locked = true;
        if (!isVerify) {
            callBack.onGestureCodeInput(code.toString());
        } else if (code.toString().equals(password)) {
            callBack.checkedSuccess();
        } else {
            error = true;
            callBack.checkedFail();
        }
    }

    /**
     * delayTime 毫秒后清除连线，可重新绘制
     */
    public void clearDrawlineState(long delayTime) {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                selected.clear();
                error = false;
                locked = false;
                invalidate();
            }
        }, delayTime);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Red after a failed check, otherwise the main color; it is used for both the lines and
        // the chosen points.
        int activeColor = getResources().getColor(error ? R.color.colorRed : R.color.colorMain);
        paint.setStrokeWidth(pointRadius / 3);
        paint.setColor(activeColor);
        for (int i = 1; i < selected.size(); i++) {
            float[] from = points[selected.get(i - 1)];
            float[] to = points[selected.get(i)];
            canvas.drawLine(from[0], from[1], to[0], to[1], paint);
        }
        // While the finger is down, a line follows it from the last chosen point.
        if (drawing && !selected.isEmpty()) {
            float[] last = points[selected.get(selected.size() - 1)];
            canvas.drawLine(last[0], last[1], touchX, touchY, paint);
        }
        // The lines are finished; from here the circles are filled, each with a white center dot.
        paint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < 9; i++) {
            paint.setColor(selected.contains(i) ? activeColor : NORMAL_COLOR);
            canvas.drawCircle(points[i][0], points[i][1], pointRadius, paint);
            paint.setColor(Color.WHITE);
            canvas.drawCircle(points[i][0], points[i][1], pointRadius / 3, paint);
        }
    }

    public interface GestureCallBack {
        /**
         * 设置模式下画完一次
         */
        void onGestureCodeInput(String inputCode);

        void checkedSuccess();

        void checkedFail();
    }
}

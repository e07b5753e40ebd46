/*
 * Small 3×3 preview that highlights the points named in a gesture code of digits 1-9, laid out row
 * by row like the drawing grid; only which digits appear matters, not their order.
 */
package com.evlavik.haimi.ui.lock;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.evlavik.aiya.R;

/**
 * 手势设置页顶部的小九宫格，标出手势码(1-9)里的点
 */
public class LockIndicator extends View {

    private static final int NORMAL_COLOR = 0xFFCCCCCC;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Starts empty, so no point is highlighted until setPath is called.
     */
    private String path = "";

    public LockIndicator(Context context) {
        super(context);
    }

    public LockIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPath(String path) {
        this.path = path;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The grid is a square centered in the view; each circle's radius is a quarter of a cell.
        float cell = Math.min(getWidth(), getHeight()) / 3f;
        float left = (getWidth() - cell * 3) / 2;
        float top = (getHeight() - cell * 3) / 2;
        for (int i = 0; i < 9; i++) {
            paint.setColor(path.contains(String.valueOf(i + 1)) ? getResources().getColor(R.color.colorMain) : NORMAL_COLOR);
            canvas.drawCircle(left + cell * (i % 3) + cell / 2, top + cell * (i / 3) + cell / 2, cell / 4, paint);
        }
    }
}

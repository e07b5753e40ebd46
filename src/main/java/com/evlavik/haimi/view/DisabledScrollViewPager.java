/*
 * ViewPager with touch handling switched off: it never intercepts or consumes touches, so swipes
 * pass on to children or parents and pages change only through setCurrentItem.
 */
package com.evlavik.haimi.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 不能左右滑动的 ViewPager，只能用 setCurrentItem 切换页面
 */
public class DisabledScrollViewPager extends ViewPager {

    public DisabledScrollViewPager(Context context) {
        super(context);
    }

    public DisabledScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return false;
    }
}

/*
 * Swipe-to-refresh layout whose spinner uses the app's main colour; the one-argument constructor
 * delegates to the two-argument one, which applies it.
 */
package com.evlavik.haimi.view;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

import com.evlavik.aiya.R;

/**
 * 下拉刷新布局(主题色的刷新圈)
 */
public class XRefreshLayout extends SwipeRefreshLayout {

    public XRefreshLayout(Context context) {
        this(context, null);
    }

    public XRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setColorSchemeResources(R.color.colorMain);
    }
}

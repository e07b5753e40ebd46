/*
 * Turns AppBarLayout offset callbacks into three states and passes them to subclasses, which
 * implement only onStateChanged because onOffsetChanged is final.
 */
package com.evlavik.haimi.utils.listener;

import android.support.design.widget.AppBarLayout;

/**
 * AppBarLayout 展开/折叠状态监听，每次偏移都回调当前状态和偏移量
 */
public abstract class AppBarStateChangeListener implements AppBarLayout.OnOffsetChangedListener {

    public enum State {
        EXPANDED,
        COLLAPSED,
        IDLE
    }

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        State state;
        // The offset is 0 when fully expanded and grows negative while collapsing; it counts as
        // COLLAPSED once its size reaches the total scroll range, and as IDLE anywhere in between.
        if (verticalOffset == 0) {
            state = State.EXPANDED;
        } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
            state = State.COLLAPSED;
        } else {
            state = State.IDLE;
        }
        onStateChanged(appBarLayout, state, verticalOffset);
    }

    public abstract void onStateChanged(AppBarLayout appBarLayout, State state, int verticalOffset);
}

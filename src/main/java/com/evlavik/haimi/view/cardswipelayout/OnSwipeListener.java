package com.evlavik.haimi.view.cardswipelayout;

import android.support.v7.widget.RecyclerView;

/**
 * 卡片滑动监听。direction: CardItemTouchHelperCallback.SWIPED_LEFT / SWIPED_RIGHT
 */
public interface OnSwipeListener<T> {

    /**
     * 滑动中，ratio 为 -1(左)到 1(右) 的滑动比例
     */
    void onSwiping(RecyclerView.ViewHolder viewHolder, float ratio, int direction);

    /**
     * 卡片滑出，item 为移除的数据
     */
    void onSwiped(RecyclerView.ViewHolder viewHolder, T item, int direction);

    /**
     * 全部卡片都已滑出
     */
    void onSwipedClear();
}

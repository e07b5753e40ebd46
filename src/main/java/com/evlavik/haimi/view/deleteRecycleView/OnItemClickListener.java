package com.evlavik.haimi.view.deleteRecycleView;

import android.view.View;

/**
 * DeleteRecyclerView 的点击和删除回调
 */
public interface OnItemClickListener {

    void onItemClick(View view, int position);

    void onDeleteClick(int position);
}

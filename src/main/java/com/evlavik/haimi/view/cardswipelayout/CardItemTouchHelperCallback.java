/*
 * Item touch callback for a card stack where only the adapter's first item can be swiped left or
 * right and nothing can be dragged. A finished swipe removes that item from the shared data list,
 * refreshes the whole adapter and reports the removed item, then reports an empty stack once the
 * list runs out. While a swipe is under way, each draw reports a progress ratio and a direction.
 */
package com.evlavik.haimi.view.cardswipelayout;

import android.graphics.Canvas;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

import java.util.List;

/**
 * 卡片左右滑出: 只有最上面一张(第0项)能滑，滑出后从数据里移除并通知监听
 */
public class CardItemTouchHelperCallback<T> extends ItemTouchHelper.Callback {

    /**
     * Direction values reported to OnSwipeListener, distinct from ItemTouchHelper's own direction
     * flags.
     */
    public static final int SWIPING_NONE = 0;
    public static final int SWIPED_LEFT = 1;
    public static final int SWIPED_RIGHT = 4;

    private final RecyclerView.Adapter adapter;
    private final List<T> dataList;
    private OnSwipeListener<T> listener;

    public CardItemTouchHelperCallback(@NonNull RecyclerView.Adapter adapter, @NonNull List<T> dataList) {
        this.adapter = adapter;
        this.dataList = dataList;
    }

    public void setOnSwipedListener(OnSwipeListener<T> listener) {
        this.listener = listener;
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        // Position 0 is the card CardLayoutManager draws on top; every other card gets no swipe
        // flags.
        int swipeFlags = viewHolder.getAdapterPosition() == 0 ? ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT : 0;
        return makeMovementFlags(0, swipeFlags);
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
        return false;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
        // Removes from the list the adapter reads, so the adapter must be backed by this same list
        // for positions to match.
        T item = dataList.remove(viewHolder.getAdapterPosition());
        // A full refresh makes the layout manager rebuild the stack, moving the next card to the
        // top.
        adapter.notifyDataSetChanged();
        if (listener != null) {
            // ItemTouchHelper.LEFT maps to SWIPED_LEFT; the only other allowed direction, RIGHT,
            // maps to SWIPED_RIGHT.
            listener.onSwiped(viewHolder, item, direction == ItemTouchHelper.LEFT ? SWIPED_LEFT : SWIPED_RIGHT);
            // Checked after onSwiped, and only when a listener is set.
            if (dataList.isEmpty()) {
                listener.onSwipedClear();
            }
        }
    }

    @Override
    public void onChildDraw(@NonNull Canvas c, @NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder,
                            float dX, float dY, int actionState, boolean isCurrentlyActive) {
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE && listener != null) {
            // dX divided by half the width and clamped: in a 1080 px wide list a 270 px drag right
            // gives 0.5, and anything beyond 540 px either way stays at 1 or -1.
            float ratio = Math.max(-1f, Math.min(1f, dX / (recyclerView.getWidth() / 2f)));
            int direction = dX < 0 ? SWIPED_LEFT : dX > 0 ? SWIPED_RIGHT : SWIPING_NONE;
            listener.onSwiping(viewHolder, ratio, direction);
        }
    }
}

/*
 * Lays out up to four items as a centred stack, with item 0 on top and each deeper card scaled
 * down 5% and moved down 12 dp per level. Views are added from the deepest shown position back to
 * 0, so the first item is drawn last and covers the others. Only the top card gets a touch
 * listener, which starts a swipe on the ItemTouchHelper passed in; that helper's callback is
 * expected to allow swiping position 0.
 */
package com.evlavik.haimi.view.cardswipelayout;

import android.annotation.SuppressLint;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.MotionEvent;
import android.view.View;

/**
 * 卡片叠放: 最多显示4张，后面的逐张缩小下移；按住最上面一张即开始滑动
 */
public class CardLayoutManager extends RecyclerView.LayoutManager {

    private static final int MAX_SHOW = 4;
    private static final float SCALE_GAP = 0.05f;
    private static final int TRANS_Y_GAP_DP = 12;

    private final RecyclerView recyclerView;
    private final ItemTouchHelper touchHelper;

    public CardLayoutManager(@NonNull RecyclerView recyclerView, @NonNull ItemTouchHelper touchHelper) {
        this.recyclerView = recyclerView;
        this.touchHelper = touchHelper;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Every layout pass rebuilds the stack from scratch; this manager does not scroll.
        detachAndScrapAttachedViews(recycler);
        int count = Math.min(getItemCount(), MAX_SHOW);
        // 12 dp in pixels, for example 36 px at density 3.
        float gapY = TRANS_Y_GAP_DP * recyclerView.getResources().getDisplayMetrics().density;
        for (int position = count - 1; position >= 0; position--) {
            View view = recycler.getViewForPosition(position);
            addView(view);
            measureChildWithMargins(view, 0, 0);
            // Centres each card horizontally and vertically in the manager's area.
            int left = (getWidth() - getDecoratedMeasuredWidth(view)) / 2;
            int top = (getHeight() - getDecoratedMeasuredHeight(view)) / 2;
            layoutDecoratedWithMargins(view, left, top, left + getDecoratedMeasuredWidth(view), top + getDecoratedMeasuredHeight(view));
            // Level equals position here because at most four cards are shown; position 2 gets
            // scale 0.90 and a 24 dp drop.
            int level = Math.min(position, MAX_SHOW - 1);
            view.setScaleX(1 - SCALE_GAP * level);
            view.setScaleY(1 - SCALE_GAP * level);
            view.setTranslationY(gapY * level);
            if (position == 0) {
                view.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                            // Starts the swipe on press instead of waiting for the helper's own
                            // swipe detection.
                            touchHelper.startSwipe(recyclerView.getChildViewHolder(v));
                        }
                        // Returns false so the card's own touch and click handling still runs.
                        return false;
                    }
                });
            } else {
                // Clears a listener left over from when a recycled view was the top card.
                view.setOnTouchListener(null);
            }
        }
    }
}

/*
 * Connects SendGiftActivity's annotated fields and click handlers to views in its layout. bind
 * looks up each required view by id, casts it and stores it in the target's field, then attaches
 * debouncing click listeners that call buyGift or onViewClicked. unbind clears the stored view
 * fields.
 */
package com.evlavik.haimi.ui.activity.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evlavik.aiya.R;
import com.evlavik.haimi.view.XRefreshLayout;

public class SendGiftActivity$$ViewBinder<T extends SendGiftActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.asg_recycler, "field 'giftGrid'");
    target.giftGrid = (RecyclerView) finder.castView(view, R.id.asg_recycler, "field 'giftGrid'");
    view = finder.findRequiredView(source, R.id.ag_buy_money_tv, "field 'buyMoneyTv'");
    target.buyMoneyTv = (TextView) finder.castView(view, R.id.ag_buy_money_tv, "field 'buyMoneyTv'");
    // One found view serves as both the buyTv field and the buyGift click source, so the listener
    // goes on the same view after the cast.
    view = finder.findRequiredView(source, R.id.ag_buy_tv, "field 'buyTv' and method 'buyGift'");
    target.buyTv = (TextView) finder.castView(view, R.id.ag_buy_tv, "field 'buyTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buyGift();
      }
    });
    view = finder.findRequiredView(source, R.id.ag_refresh_lyt, "field 'refreshLyt'");
    target.refreshLyt = (XRefreshLayout) finder.castView(view, R.id.ag_refresh_lyt, "field 'refreshLyt'");
    // The two tab views are not stored in fields. Only their clicks are forwarded, with the
    // clicked view passed so onViewClicked can tell them apart by id.
    view = finder.findRequiredView(source, R.id.asg_ptgif_tv, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.asg_hygif_tv, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only the four stored fields are nulled here; this method does not remove the click listeners
   * set in bind.
   */
  @Override public void unbind(T target) {
    target.giftGrid = null;
    target.buyMoneyTv = null;
    target.buyTv = null;
    target.refreshLyt = null;
  }
}

/*
 * Binds the order-confirmation views into an OrderConfirmFragment. bind looks up each view in the
 * source by resource id, casts it into the matching field of the target, and attaches debounced
 * click listeners that call the target's onViewClicked overloads. unbind clears the same seven
 * fields. The fragment calls bind once its view exists and unbind when that view is destroyed, so
 * it keeps no references to dead views.
 */
package com.evlavik.haimi.ui.fragment.OrderManager;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evlavik.aiya.R;

public class OrderConfirmFragment$$ViewBinder<T extends OrderConfirmFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails the whole bind if the layout lacks this id, so every id used here
    // must exist in the fragment's layout.
    view = (View) finder.findRequiredView(source, R.id.actionbar_back, "field 'actionbarBack' and method 'onViewClicked'");
    target.actionbarBack = (ImageButton) finder.castView(view, R.id.actionbar_back, "field 'actionbarBack'");
    // The back button calls the no-argument overload. The pay button and the address row pass the
    // clicked view, so one handler can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.title_tv_message, "field 'titleTvMessage'");
    target.titleTvMessage = (TextView) finder.castView(view, R.id.title_tv_message, "field 'titleTvMessage'");
    view = (View) finder.findRequiredView(source, R.id.tv_total_price, "field 'tvTotalPrice'");
    target.tvTotalPrice = (TextView) finder.castView(view, R.id.tv_total_price, "field 'tvTotalPrice'");
    view = (View) finder.findRequiredView(source, R.id.tv_go_to_pay, "field 'tvGoToPay' and method 'onViewClicked'");
    target.tvGoToPay = (TextView) finder.castView(view, R.id.tv_go_to_pay, "field 'tvGoToPay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.fomc_recyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = (RecyclerView) finder.castView(view, R.id.fomc_recyclerView, "field 'mRecyclerView'");
    view = (View) finder.findRequiredView(source, R.id.fomc_name_tv, "field 'mNameTv'");
    target.mNameTv = (TextView) finder.castView(view, R.id.fomc_name_tv, "field 'mNameTv'");
    view = (View) finder.findRequiredView(source, R.id.fomc_address_tv, "field 'mAddressTv'");
    target.mAddressTv = (TextView) finder.castView(view, R.id.fomc_address_tv, "field 'mAddressTv'");
    // The address row gets only a listener and no field, which is why unbind below has nothing to
    // clear for it.
    view = (View) finder.findRequiredView(source, R.id.fomc_add_address_ll, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Nulls exactly the fields that bind assigned. Listeners stay on the views, which are discarded
   * along with the fragment's view.
   */
  @Override public void unbind(T target) {
    target.actionbarBack = null;
    target.titleTvMessage = null;
    target.tvTotalPrice = null;
    target.tvGoToPay = null;
    target.mRecyclerView = null;
    target.mNameTv = null;
    target.mAddressTv = null;
  }
}

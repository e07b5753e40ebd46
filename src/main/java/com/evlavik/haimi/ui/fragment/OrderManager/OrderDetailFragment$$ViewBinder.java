/*
 * Connects OrderDetailFragment's view fields to the views of its inflated layout and routes
 * back-button clicks to the fragment's handler. bind receives the fragment's root view as source.
 * For each of the sixteen fields it looks up the id, casts the view to the field's declared type
 * and stores it on the target. unbind clears the same sixteen fields. The fragment drives both
 * calls through ButterKnife.bind in onCreateView and ButterKnife.unbind in onDestroyView, so the
 * ids here mirror the @Bind annotations in that fragment.
 */
package com.evlavik.haimi.ui.fragment.OrderManager;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evlavik.aiya.R;

public class OrderDetailFragment$$ViewBinder<T extends OrderDetailFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from source, quoting this description string,
    // so a layout that lacks any of these views fails at bind time instead of leaving a null
    // field. The one view found here serves both the field and the click listener.
    view = finder.findRequiredView(source, R.id.actionbar_back, "field 'actionbarBack' and method 'onViewClicked'");
    target.actionbarBack = finder.castView(view, R.id.actionbar_back, "field 'actionbarBack'");
    // The debouncing listener drops clicks that arrive before it is re-enabled on the next
    // main-thread pass, so a rapid double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // castView casts the found view to the field's type; a view of another class fails here, with
    // the description in the message.
    view = finder.findRequiredView(source, R.id.title_tv_message, "field 'titleTvMessage'");
    target.titleTvMessage = finder.castView(view, R.id.title_tv_message, "field 'titleTvMessage'");
    view = finder.findRequiredView(source, R.id.sliding_tabs, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.sliding_tabs, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.am_content_lyt, "field 'contentLyt'");
    target.contentLyt = finder.castView(view, R.id.am_content_lyt, "field 'contentLyt'");
    view = finder.findRequiredView(source, R.id.fmod_recyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.fmod_recyclerView, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.fmod_psf_tv, "field 'mPsfTv'");
    target.mPsfTv = finder.castView(view, R.id.fmod_psf_tv, "field 'mPsfTv'");
    view = finder.findRequiredView(source, R.id.fmod_all_money_tv, "field 'mAllMoneyTv'");
    target.mAllMoneyTv = finder.castView(view, R.id.fmod_all_money_tv, "field 'mAllMoneyTv'");
    view = finder.findRequiredView(source, R.id.fmod_pay_money_tv, "field 'mPayMoneyTv'");
    target.mPayMoneyTv = finder.castView(view, R.id.fmod_pay_money_tv, "field 'mPayMoneyTv'");
    view = finder.findRequiredView(source, R.id.fmod_address_tv, "field 'mAddressTv'");
    target.mAddressTv = finder.castView(view, R.id.fmod_address_tv, "field 'mAddressTv'");
    view = finder.findRequiredView(source, R.id.fmod_order_id_tv, "field 'mOrderIdTv'");
    target.mOrderIdTv = finder.castView(view, R.id.fmod_order_id_tv, "field 'mOrderIdTv'");
    view = finder.findRequiredView(source, R.id.fmod_order_time_tv, "field 'mOrderTimeTv'");
    target.mOrderTimeTv = finder.castView(view, R.id.fmod_order_time_tv, "field 'mOrderTimeTv'");
    view = finder.findRequiredView(source, R.id.fmod_pay_type_tv, "field 'mPayTypeTv'");
    target.mPayTypeTv = finder.castView(view, R.id.fmod_pay_type_tv, "field 'mPayTypeTv'");
    view = finder.findRequiredView(source, R.id.fmod_kd_id_tv, "field 'mKdIdTv'");
    target.mKdIdTv = finder.castView(view, R.id.fmod_kd_id_tv, "field 'mKdIdTv'");
    view = finder.findRequiredView(source, R.id.fmod_kd_name_tv, "field 'mKdNameTv'");
    target.mKdNameTv = finder.castView(view, R.id.fmod_kd_name_tv, "field 'mKdNameTv'");
    // The status list and the detail block are both bound, though only one is visible at a time;
    // the fragment's tab listener toggles between them.
    view = finder.findRequiredView(source, R.id.fmod_status_recyclerView, "field 'statusRecyclerView'");
    target.statusRecyclerView = finder.castView(view, R.id.fmod_status_recyclerView, "field 'statusRecyclerView'");
    view = finder.findRequiredView(source, R.id.fmod_detail_ll, "field 'detailLl'");
    target.detailLl = finder.castView(view, R.id.fmod_detail_ll, "field 'detailLl'");
  }

  /**
   * Sets every field assigned in bind back to null, so the fragment stops referencing the
   * destroyed view tree. The click listener stays attached to the button view itself.
   */
  @Override
  public void unbind(T target) {
    target.actionbarBack = null;
    target.titleTvMessage = null;
    target.tabLayout = null;
    target.contentLyt = null;
    target.mRecyclerView = null;
    target.mPsfTv = null;
    target.mAllMoneyTv = null;
    target.mPayMoneyTv = null;
    target.mAddressTv = null;
    target.mOrderIdTv = null;
    target.mOrderTimeTv = null;
    target.mPayTypeTv = null;
    target.mKdIdTv = null;
    target.mKdNameTv = null;
    target.statusRecyclerView = null;
    target.detailLl = null;
  }
}

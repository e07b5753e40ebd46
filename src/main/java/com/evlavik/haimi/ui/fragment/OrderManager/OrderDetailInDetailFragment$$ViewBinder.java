/*
 * Connects the ten @Bind fields of OrderDetailInDetailFragment to views of its layout. bind looks
 * up each id in source, casts the view to the field's type and stores it. unbind sets the same
 * fields back to null. The fragment triggers both through ButterKnife.bind in onCreateView and
 * ButterKnife.unbind in onDestroyView.
 */
package com.evlavik.haimi.ui.fragment.OrderManager;

import android.view.View;

import butterknife.ButterKnife;

import com.evlavik.aiya.R;

public class OrderDetailInDetailFragment$$ViewBinder<T extends OrderDetailInDetailFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws with the quoted description if the layout lacks the id, and castView
    // fails the same way on a type mismatch. Binding therefore stops at the first absent or
    // mistyped view.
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
  }

  /**
   * Mirrors bind field for field, so no view from the destroyed layout stays referenced after
   * onDestroyView.
   */
  @Override
  public void unbind(T target) {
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
  }
}

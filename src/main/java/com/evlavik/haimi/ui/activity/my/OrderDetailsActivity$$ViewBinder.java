/*
 * Looks up each of an OrderDetailsActivity's twelve bound views by id, casts it and stores it in
 * the matching field. It also wires the shop name, the title-right share view and the goods layout
 * to the activity's onClick through debouncing listeners. Every lookup is required, so a missing
 * view fails with a message naming the field or method. unbind nulls the twelve fields.
 */
package com.evlavik.haimi.ui.activity.my;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evlavik.aiya.R;

public class OrderDetailsActivity$$ViewBinder<T extends com.evlavik.haimi.ui.activity.my.OrderDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ad_state_tv, "field 'stateTv'");
    target.stateTv = finder.castView(view, R.id.ad_state_tv, "field 'stateTv'");
    view = finder.findRequiredView(source, R.id.ad_order_no_tv, "field 'orderNoTv'");
    target.orderNoTv = finder.castView(view, R.id.ad_order_no_tv, "field 'orderNoTv'");
    view = finder.findRequiredView(source, R.id.ad_custom_name_tv, "field 'customNameTv'");
    target.customNameTv = finder.castView(view, R.id.ad_custom_name_tv, "field 'customNameTv'");
    view = finder.findRequiredView(source, R.id.ao_return_tv, "field 'returnTv'");
    target.returnTv = finder.castView(view, R.id.ao_return_tv, "field 'returnTv'");
    view = finder.findRequiredView(source, R.id.ao_code_tv, "field 'codeTv'");
    target.codeTv = finder.castView(view, R.id.ao_code_tv, "field 'codeTv'");
    view = finder.findRequiredView(source, R.id.ao_qr_code_img, "field 'qrCodeImg'");
    target.qrCodeImg = finder.castView(view, R.id.ao_qr_code_img, "field 'qrCodeImg'");
    // The shop name view is both a field and a click target. It is stored first and then given a
    // listener that forwards to onClick, where the view id picks the branch.
    view = finder.findRequiredView(source, R.id.ao_shop_name_tv, "field 'shopNameTv' and method 'onClick'");
    target.shopNameTv = finder.castView(view, R.id.ao_shop_name_tv, "field 'shopNameTv'");
    // The debouncing wrapper drops rapid repeat taps before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ao_service_img, "field 'serviceImg'");
    target.serviceImg = finder.castView(view, R.id.ao_service_img, "field 'serviceImg'");
    view = finder.findRequiredView(source, R.id.ao_service_title_tv, "field 'serviceTitleTv'");
    target.serviceTitleTv = finder.castView(view, R.id.ao_service_title_tv, "field 'serviceTitleTv'");
    view = finder.findRequiredView(source, R.id.ao_service_time_tv, "field 'serviceTimeTv'");
    target.serviceTimeTv = finder.castView(view, R.id.ao_service_time_tv, "field 'serviceTimeTv'");
    view = finder.findRequiredView(source, R.id.ao_service_money_tv, "field 'serviceMoneyTv'");
    target.serviceMoneyTv = finder.castView(view, R.id.ao_service_money_tv, "field 'serviceMoneyTv'");
    // The title-right view is stored as shareTv and also forwards clicks, which onClick turns into
    // the SMS share.
    view = finder.findRequiredView(source, R.id.title_right, "field 'shareTv' and method 'onClick'");
    target.shareTv = finder.castView(view, R.id.title_right, "field 'shareTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The goods layout has no field and is looked up only to attach the click listener, so unbind
    // has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.ao_good_lyt, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Clears the same twelve fields that bind assigned.
    target.stateTv = null;
    target.orderNoTv = null;
    target.customNameTv = null;
    target.returnTv = null;
    target.codeTv = null;
    target.qrCodeImg = null;
    target.shopNameTv = null;
    target.serviceImg = null;
    target.serviceTitleTv = null;
    target.serviceTimeTv = null;
    target.serviceMoneyTv = null;
    target.shareTv = null;
  }
}

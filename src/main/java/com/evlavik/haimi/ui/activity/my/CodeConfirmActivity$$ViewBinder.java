/*
 * Connects a CodeConfirmActivity to its layout. bind finds each required view by id, casts it to
 * the field's type and stores it on the target. It also attaches click listeners that forward to
 * the activity's sureCode, sureFee and scan methods. unbind clears the same view fields so the
 * activity stops holding them, and bind must run before the activity reads any of these fields.
 */
package com.evlavik.haimi.ui.activity.my;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evlavik.aiya.R;

public class CodeConfirmActivity$$ViewBinder<T extends CodeConfirmActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each setOnClickListener call attaches to whichever
    // view was found just before it.
    View view;
    // findRequiredView fails with the given description when the id is missing, so a layout
    // without one of these ids fails during bind and the message names the field or method that
    // needed it.
    view = finder.findRequiredView(source, R.id.ac_code_et, "field 'codeEt'");
    target.codeEt = finder.castView(view, R.id.ac_code_et, "field 'codeEt'");
    view = finder.findRequiredView(source, R.id.ac_sure_tv, "field 'sureTv' and method 'sureCode'");
    target.sureTv = finder.castView(view, R.id.ac_sure_tv, "field 'sureTv'");
    // DebouncingOnClickListener drops repeat clicks that arrive in quick succession, so a double
    // tap does not start two lookups.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sureCode();
      }
    });
    view = finder.findRequiredView(source, R.id.ac_service_lyt, "field 'serviceLyt'");
    target.serviceLyt = finder.castView(view, R.id.ac_service_lyt, "field 'serviceLyt'");
    view = finder.findRequiredView(source, R.id.ac_shop_name_tv, "field 'shopNameTv'");
    target.shopNameTv = finder.castView(view, R.id.ac_shop_name_tv, "field 'shopNameTv'");
    view = finder.findRequiredView(source, R.id.ac_state_tv, "field 'stateTv'");
    target.stateTv = finder.castView(view, R.id.ac_state_tv, "field 'stateTv'");
    view = finder.findRequiredView(source, R.id.ac_service_img, "field 'serviceImg'");
    target.serviceImg = finder.castView(view, R.id.ac_service_img, "field 'serviceImg'");
    view = finder.findRequiredView(source, R.id.ac_service_name_tv, "field 'serviceNameTv'");
    target.serviceNameTv = finder.castView(view, R.id.ac_service_name_tv, "field 'serviceNameTv'");
    view = finder.findRequiredView(source, R.id.ac_service_time_tv, "field 'serviceTimeTv'");
    target.serviceTimeTv = finder.castView(view, R.id.ac_service_time_tv, "field 'serviceTimeTv'");
    view = finder.findRequiredView(source, R.id.ac_service_money_tv, "field 'serviceMoneyTv'");
    target.serviceMoneyTv = finder.castView(view, R.id.ac_service_money_tv, "field 'serviceMoneyTv'");
    view = finder.findRequiredView(source, R.id.ac_create_tv, "field 'createTv'");
    target.createTv = finder.castView(view, R.id.ac_create_tv, "field 'createTv'");
    view = finder.findRequiredView(source, R.id.ac_sure_fee_tv, "field 'sureFeeTv' and method 'sureFee'");
    target.sureFeeTv = finder.castView(view, R.id.ac_sure_fee_tv, "field 'sureFeeTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sureFee();
      }
    });
    // The scan image has no field on the activity, so it is looked up only to attach its listener
    // and is not cleared in unbind.
    view = finder.findRequiredView(source, R.id.ac_scan_img, "method 'scan'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.scan();
      }
    });
  }

  /**
   * Nulls the eleven fields set in bind; the listeners stay attached to their views.
   */
  @Override
  public void unbind(T target) {
    target.codeEt = null;
    target.sureTv = null;
    target.serviceLyt = null;
    target.shopNameTv = null;
    target.stateTv = null;
    target.serviceImg = null;
    target.serviceNameTv = null;
    target.serviceTimeTv = null;
    target.serviceMoneyTv = null;
    target.createTv = null;
    target.sureFeeTv = null;
  }
}

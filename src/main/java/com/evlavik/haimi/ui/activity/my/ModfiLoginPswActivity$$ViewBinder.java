/*
 * Binds ModfiLoginPswActivity's three password inputs and its submit button to fields. Clicks on
 * the submit button reach submit() through a debouncing listener, and unbind clears all four
 * fields.
 */
package com.evlavik.haimi.ui.activity.my;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evlavik.aiya.R;

public class ModfiLoginPswActivity$$ViewBinder<T extends ModfiLoginPswActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The submit view is looked up once and serves both as the submitTv field and as the click
    // source.
    view = finder.findRequiredView(source, R.id.submit_tv, "field 'submitTv' and method 'submit'");
    target.submitTv = finder.castView(view, R.id.submit_tv, "field 'submitTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
    // Each input is required, so a layout without one of these ids fails here instead of leaving a
    // null field for submit() to read.
    view = finder.findRequiredView(source, R.id.ap_old_pwd_et, "field 'oldPwdEt'");
    target.oldPwdEt = finder.castView(view, R.id.ap_old_pwd_et, "field 'oldPwdEt'");
    view = finder.findRequiredView(source, R.id.ap_pwd_et, "field 'pwdEt'");
    target.pwdEt = finder.castView(view, R.id.ap_pwd_et, "field 'pwdEt'");
    view = finder.findRequiredView(source, R.id.ap_re_pwd_et, "field 'rePwdEt'");
    target.rePwdEt = finder.castView(view, R.id.ap_re_pwd_et, "field 'rePwdEt'");
  }

  /**
   * The listener stays attached after unbind, while the fields that submit() reads are now null.
   */
  @Override public void unbind(T target) {
    target.submitTv = null;
    target.oldPwdEt = null;
    target.pwdEt = null;
    target.rePwdEt = null;
  }
}

/*
 * Binds the six views of the pay-password screen into the target activity's fields and wires two
 * click actions. Each view is looked up by id in the source and cast to the field's type; the
 * description string names the field or method in the error raised when a view is missing. The
 * code button is routed to requestCode and the submit button to submit. unbind nulls the same six
 * fields after the screen is done with them.
 */
package com.evlavik.haimi.ui.activity.my;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evlavik.aiya.R;

public class SetPayPswActivity$$ViewBinder<T extends com.evlavik.haimi.ui.activity.my.SetPayPswActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.as_bind_phone_tv, "field 'bindPhoneTv'");
    target.bindPhoneTv = finder.castView(view, R.id.as_bind_phone_tv, "field 'bindPhoneTv'");
    view = finder.findRequiredView(source, R.id.as_code_et, "field 'codeEt'");
    target.codeEt = finder.castView(view, R.id.as_code_et, "field 'codeEt'");
    view = finder.findRequiredView(source, R.id.as_get_code_tv, "field 'getCodeTv' and method 'requestCode'");
    target.getCodeTv = finder.castView(view, R.id.as_get_code_tv, "field 'getCodeTv'");
    // The debouncing wrapper drops a second tap that arrives before the first one has been
    // dispatched, so requestCode is not fired twice by a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.requestCode();
      }
    });
    view = finder.findRequiredView(source, R.id.as_pwd_et, "field 'pwdEt'");
    target.pwdEt = finder.castView(view, R.id.as_pwd_et, "field 'pwdEt'");
    view = finder.findRequiredView(source, R.id.as_re_pwd_et, "field 'rePwdEt'");
    target.rePwdEt = finder.castView(view, R.id.as_re_pwd_et, "field 'rePwdEt'");
    view = finder.findRequiredView(source, R.id.submit_tv, "field 'submitTv' and method 'submit'");
    target.submitTv = finder.castView(view, R.id.submit_tv, "field 'submitTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.submit();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared; the click listeners stay attached to the views
    // themselves.
    target.bindPhoneTv = null;
    target.codeEt = null;
    target.getCodeTv = null;
    target.pwdEt = null;
    target.rePwdEt = null;
    target.submitTv = null;
  }
}

/*
 * Binds FindPwdActivity's phone, code and two password inputs plus its two action labels, and
 * routes the labels' clicks to requestCode and register. unbind nulls all six fields but leaves
 * the click listeners on the views.
 */
package com.evlavik.haimi.ui.activity.Login;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evlavik.aiya.R;

public class FindPwdActivity$$ViewBinder<T extends FindPwdActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.afp_phone_et, "field 'phoneEt'");
    target.phoneEt = finder.<EditText>castView(view, R.id.afp_phone_et, "field 'phoneEt'");
    view = finder.findRequiredView(source, R.id.afp_code_et, "field 'codeEt'");
    target.codeEt = finder.<EditText>castView(view, R.id.afp_code_et, "field 'codeEt'");
    // The description names both the field and the method, so a missing view reports both uses.
    // The same view object then receives the listener.
    view = finder.findRequiredView(source, R.id.afp_request_code_tv, "field 'requestCodeTv' and method 'requestCode'");
    target.requestCodeTv = finder.<TextView>castView(view, R.id.afp_request_code_tv, "field 'requestCodeTv'");
    // DebouncingOnClickListener briefly ignores repeat clicks, so a quick double tap calls
    // requestCode only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.requestCode();
      }
    });
    view = finder.findRequiredView(source, R.id.afp_pwd_et, "field 'pwdEt'");
    target.pwdEt = finder.<EditText>castView(view, R.id.afp_pwd_et, "field 'pwdEt'");
    view = finder.findRequiredView(source, R.id.afp_re_pwd_et, "field 'rePwdEt'");
    target.rePwdEt = finder.<EditText>castView(view, R.id.afp_re_pwd_et, "field 'rePwdEt'");
    // register is the reset-password submit here, and it is reached only through this debounced
    // listener.
    view = finder.findRequiredView(source, R.id.afp_sure_tv, "field 'sureTv' and method 'register'");
    target.sureTv = finder.<TextView>castView(view, R.id.afp_sure_tv, "field 'sureTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.register();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.phoneEt = null;
    target.codeEt = null;
    target.requestCodeTv = null;
    target.pwdEt = null;
    target.rePwdEt = null;
    target.sureTv = null;
  }
}

/*
 * Binds the WeChat and Alipay inputs of an UpdateAccountActivity and sends clicks on the confirm
 * view to its sure method through a debouncing listener. The confirm view is kept in no field, so
 * unbind clears only the two inputs.
 */
package com.evlavik.haimi.ui.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evlavik.aiya.R;

public class UpdateAccountActivity$$ViewBinder<T extends UpdateAccountActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.am_wechat_et, "field 'wechat'");
    // castView infers EditText from the field type here, with no explicit type argument.
    target.wechat = finder.castView(view, R.id.am_wechat_et, "field 'wechat'");
    view = finder.findRequiredView(source, R.id.am_ali_et, "field 'aliPay'");
    target.aliPay = finder.castView(view, R.id.am_ali_et, "field 'aliPay'");
    view = finder.findRequiredView(source, R.id.sure_tv, "method 'sure'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sure();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.wechat = null;
    target.aliPay = null;
  }
}

/*
 * Connects the success screen's views to WithdrawalSuccessActivity. bind stores pay_mode and
 * title_right in the target and makes a debounced tap on title_right call success; unbind clears
 * both fields.
 */
package com.evlavik.haimi.ui.activity.my;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evlavik.aiya.R;

public class WithdrawalSuccessActivity$$ViewBinder<T extends com.evlavik.haimi.ui.activity.my.WithdrawalSuccessActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pay_mode, "field 'pay_mode'");
    target.pay_mode = (TextView) finder.castView(view, R.id.pay_mode, "field 'pay_mode'");
    view = finder.findRequiredView(source, R.id.title_right, "field 'title_right' and method 'success'");
    target.title_right = (TextView) finder.castView(view, R.id.title_right, "field 'title_right'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.success();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.pay_mode = null;
    target.title_right = null;
  }
}

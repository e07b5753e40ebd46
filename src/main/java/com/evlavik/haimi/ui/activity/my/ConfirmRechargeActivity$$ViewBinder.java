/*
 * Generated binder that looks up the three required views in the activity, casts them into its
 * fields and routes debounced clicks on sure_tv to sure(); unbind nulls the same fields
 * afterwards.
 */
package com.evlavik.haimi.ui.activity.my;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evlavik.aiya.R;

public class ConfirmRechargeActivity$$ViewBinder<T extends ConfirmRechargeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ab_pay_type_rg, "field 'payTypeRg'");
    target.payTypeRg = finder.castView(view, R.id.ab_pay_type_rg, "field 'payTypeRg'");
    view = finder.findRequiredView(source, R.id.sure_tv, "field 'sureTv' and method 'sure'");
    target.sureTv = finder.castView(view, R.id.sure_tv, "field 'sureTv'");
    // The debouncing listener drops rapid repeat taps, so one burst of clicks starts at most one
    // sure() call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.sure();
      }
    });
    view = finder.findRequiredView(source, R.id.title_tv_message, "field 'titleTvMessage'");
    target.titleTvMessage = finder.castView(view, R.id.title_tv_message, "field 'titleTvMessage'");
  }

  /**
   * Clears only the fields; the click listener stays on the view.
   */
  @Override public void unbind(T target) {
    target.payTypeRg = null;
    target.sureTv = null;
    target.titleTvMessage = null;
  }
}

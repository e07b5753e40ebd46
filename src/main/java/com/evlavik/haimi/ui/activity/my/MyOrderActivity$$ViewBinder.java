/*
 * Looks up the required view with id ao_state_rg in the source, casts it and stores it in the
 * activity's stateRg field; unbind sets that field back to null.
 */
package com.evlavik.haimi.ui.activity.my;

import android.view.View;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.evlavik.aiya.R;

public class MyOrderActivity$$ViewBinder<T extends com.evlavik.haimi.ui.activity.my.MyOrderActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ao_state_rg, "field 'stateRg'");
    target.stateRg = finder.castView(view, R.id.ao_state_rg, "field 'stateRg'");
  }

  @Override
  public void unbind(T target) {
    target.stateRg = null;
  }
}

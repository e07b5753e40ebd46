/*
 * Binds SafeActivity's isOpen label and sends clicks on the safe_setting view to safe(); that view
 * has no field, so unbind only nulls isOpen, and findRequiredView makes a layout missing either id
 * fail in bind.
 */
package com.evlavik.haimi.ui.activity.my;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evlavik.aiya.R;

public class SafeActivity$$ViewBinder<T extends SafeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.isOpen, "field 'isOpen'");
    target.isOpen = finder.castView(view, R.id.isOpen, "field 'isOpen'");
    view = finder.findRequiredView(source, R.id.safe_setting, "method 'safe'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.safe();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.isOpen = null;
  }
}

/*
 * Binds the refresh layout of MyMessageActivity by resource ID into refreshLyt, failing with the
 * given field description when it is absent, and sets the field to null on unbind.
 */
package com.evlavik.haimi.ui.activity.my;

import android.view.View;

import butterknife.ButterKnife;

import com.evlavik.aiya.R;

public class MyMessageActivity$$ViewBinder<T extends MyMessageActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.am_refresh_lyt, "field 'refreshLyt'");
    target.refreshLyt = finder.castView(view, R.id.am_refresh_lyt, "field 'refreshLyt'");
  }

  @Override
  public void unbind(T target) {
    target.refreshLyt = null;
  }
}

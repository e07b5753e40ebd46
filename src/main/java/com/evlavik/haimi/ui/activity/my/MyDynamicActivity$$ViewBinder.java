/*
 * Binds the two views of MyDynamicActivity by resource ID into its refreshLyt and dynamicList
 * fields, failing with the given field description when a view is absent, and sets both fields to
 * null on unbind so the activity drops them.
 */
package com.evlavik.haimi.ui.activity.my;

import android.view.View;

import butterknife.ButterKnife;

import com.evlavik.aiya.R;

public class MyDynamicActivity$$ViewBinder<T extends MyDynamicActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ad_refresh_lyt, "field 'refreshLyt'");
    target.refreshLyt = finder.castView(view, R.id.ad_refresh_lyt, "field 'refreshLyt'");
    view = finder.findRequiredView(source, R.id.ad_dynamic_list, "field 'dynamicList'");
    target.dynamicList = finder.castView(view, R.id.ad_dynamic_list, "field 'dynamicList'");
  }

  @Override
  public void unbind(T target) {
    target.refreshLyt = null;
    target.dynamicList = null;
  }
}

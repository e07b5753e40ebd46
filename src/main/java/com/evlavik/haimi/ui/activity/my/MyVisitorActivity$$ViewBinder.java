/*
 * Looks up the refresh layout and visitor list views in a MyVisitorActivity by id, casts them and
 * assigns them to its fields, failing with a message naming the field if either is absent; unbind
 * sets both fields back to null.
 */
package com.evlavik.haimi.ui.activity.my;

import android.view.View;

import butterknife.ButterKnife;

import com.evlavik.aiya.R;

public class MyVisitorActivity$$ViewBinder<T extends com.evlavik.haimi.ui.activity.my.MyVisitorActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.av_refresh_lyt, "field 'refreshLyt'");
    target.refreshLyt = finder.castView(view, R.id.av_refresh_lyt, "field 'refreshLyt'");
    view = finder.findRequiredView(source, R.id.av_visitor_list, "field 'visitorList'");
    target.visitorList = finder.castView(view, R.id.av_visitor_list, "field 'visitorList'");
  }

  @Override
  public void unbind(T target) {
    target.refreshLyt = null;
    target.visitorList = null;
  }
}

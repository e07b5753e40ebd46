/*
 * Binds the activity's three view fields by resource id from the given source and clears them
 * again. bind must run before the activity uses the fields. findRequiredView fails when the layout
 * lacks any of the ids.
 */
package com.evlavik.haimi.message;

import android.view.View;

import butterknife.ButterKnife;

import com.evlavik.aiya.R;

public class SearchLabelActivity$$ViewBinder<T extends SearchLabelActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'refresh_layout'");
    target.refresh_layout = finder.castView(view, R.id.refresh_layout, "field 'refresh_layout'");
    view = finder.findRequiredView(source, R.id.group_list, "field 'group_list'");
    target.group_list = finder.castView(view, R.id.group_list, "field 'group_list'");
    view = finder.findRequiredView(source, R.id.edit_search_group, "field 'edit_search_group'");
    target.edit_search_group = finder.castView(view, R.id.edit_search_group, "field 'edit_search_group'");
  }

  /**
   * Nulling the fields drops the activity's references to its views, so they stay unusable until
   * bind runs again.
   */
  @Override public void unbind(T target) {
    target.refresh_layout = null;
    target.group_list = null;
    target.edit_search_group = null;
  }
}

/*
 * Connects GroupMessageActivity's three @Bind fields (list, search box and refresh layout) to
 * views found in source, failing with the quoted description if an id is missing. unbind nulls the
 * same fields. The ids match FriendsActivity's binder because both activities use the same layout.
 */
package com.evlavik.haimi.ui.activity.dynamic;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.evlavik.aiya.R;
import com.evlavik.haimi.view.ClearEditText;
import com.evlavik.haimi.view.XRefreshLayout;

public class GroupMessageActivity$$ViewBinder<T extends GroupMessageActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list_visitor_fans, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.list_visitor_fans, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.edit_search_fans, "field 'search'");
    target.search = finder.castView(view, R.id.edit_search_fans, "field 'search'");
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refresh_layout, "field 'refreshLayout'");
  }

  /**
   * After this the activity's view fields are null, so no later callback may use them.
   */
  @Override public void unbind(T target) {
    target.recyclerView = null;
    target.search = null;
    target.refreshLayout = null;
  }
}

/*
 * Connects GroupLabelListActivity's views. bind finds the search box, the refresh layout, the
 * group RecyclerView and the title text by id in source, and assigns them to the target's fields;
 * unbind nulls all four. No click handlers are attached here.
 */
package com.evlavik.haimi.message;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evlavik.aiya.R;
import com.evlavik.haimi.view.ClearEditText;
import com.evlavik.haimi.view.XRefreshLayout;

public class GroupLabelListActivity$$ViewBinder<T extends GroupLabelListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description if the inflated layout has no view
    // with this id, so each id must exist in activity_visitor_fans.
    view = finder.findRequiredView(source, R.id.edit_search_fans, "field 'search'");
    target.search = finder.castView(view, R.id.edit_search_fans, "field 'search'");
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'refresh_layout'");
    target.refresh_layout = finder.castView(view, R.id.refresh_layout, "field 'refresh_layout'");
    view = finder.findRequiredView(source, R.id.list_visitor_fans, "field 'group_list'");
    target.group_list = finder.castView(view, R.id.list_visitor_fans, "field 'group_list'");
    view = finder.findRequiredView(source, R.id.title_tv_message, "field 'title_message'");
    target.title_message = finder.castView(view, R.id.title_tv_message, "field 'title_message'");
  }

  @Override
  public void unbind(T target) {
    target.search = null;
    target.refresh_layout = null;
    target.group_list = null;
    target.title_message = null;
  }
}

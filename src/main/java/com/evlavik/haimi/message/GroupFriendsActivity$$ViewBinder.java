/*
 * Binds the group member screen's views into a GroupFriendsActivity. bind finds each of four
 * required views by id in source and casts it into the matching target field, failing with the
 * given description when one is missing. unbind sets the same four fields back to null, and no
 * click listeners are attached here.
 */
package com.evlavik.haimi.message;

import android.view.View;

import butterknife.ButterKnife;

import com.evlavik.aiya.R;

public class GroupFriendsActivity$$ViewBinder<T extends GroupFriendsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list_friends, "field 'listFriends'");
    target.listFriends = finder.castView(view, R.id.list_friends, "field 'listFriends'");
    view = finder.findRequiredView(source, R.id.search_friends, "field 'search'");
    target.search = finder.castView(view, R.id.search_friends, "field 'search'");
    view = finder.findRequiredView(source, R.id.title_iv_right, "field 'title_right'");
    target.title_right = finder.castView(view, R.id.title_iv_right, "field 'title_right'");
    view = finder.findRequiredView(source, R.id.layout_sure, "field 'layout_sure'");
    target.layout_sure = finder.castView(view, R.id.layout_sure, "field 'layout_sure'");
  }

  @Override
  public void unbind(T target) {
    target.listFriends = null;
    target.search = null;
    target.title_right = null;
    target.layout_sure = null;
  }
}

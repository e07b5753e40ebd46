/*
 * Binds a SystemMessageActivity's pull-to-refresh layout and message list to the views with the
 * matching ids through ButterKnife's finder, casting each view to its field's type, and clears
 * both fields again on unbind.
 */
package com.evlavik.haimi.ui.activity.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.evlavik.aiya.R;
import com.evlavik.haimi.view.XRefreshLayout;

public class SystemMessageActivity$$ViewBinder<T extends com.evlavik.haimi.ui.activity.home.SystemMessageActivity> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.am_refresh_lyt, "field 'refreshLyt'");
    target.refreshLyt = finder.castView(view, R.id.am_refresh_lyt, "field 'refreshLyt'");
    view = finder.findRequiredView(source, R.id.am_msg_list, "field 'msgList'");
    target.msgList = finder.castView(view, R.id.am_msg_list, "field 'msgList'");
  }

  @Override
  public void unbind(final T target) {
    // Nulling the fields drops the activity's references to these views once binding ends.
    target.refreshLyt = null;
    target.msgList = null;
  }
}

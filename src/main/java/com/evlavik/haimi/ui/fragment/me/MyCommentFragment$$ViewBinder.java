/*
 * Binds the fragment's RecyclerView and refresh layout fields to views from the layout in bind,
 * and nulls both in unbind so the fragment holds no view references afterwards.
 */
package com.evlavik.haimi.ui.fragment.me;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.evlavik.aiya.R;
import com.evlavik.haimi.view.XRefreshLayout;

public class MyCommentFragment$$ViewBinder<T extends MyCommentFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the id is absent from the layout, and the quoted field name
    // appears in that error message.
    view = finder.findRequiredView(source, R.id.inv_recycle, "field 'commentList'");
    target.commentList = finder.castView(view, R.id.inv_recycle, "field 'commentList'");
    view = finder.findRequiredView(source, R.id.refresh_lyt, "field 'refreshLyt'");
    target.refreshLyt = finder.castView(view, R.id.refresh_lyt, "field 'refreshLyt'");
  }

  @Override
  public void unbind(T target) {
    target.commentList = null;
    target.refreshLyt = null;
  }
}

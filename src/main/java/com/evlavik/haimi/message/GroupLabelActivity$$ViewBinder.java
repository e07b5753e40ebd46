/*
 * Connects GroupLabelActivity's views through ButterKnife. bind finds the refresh layout, the
 * label RecyclerView and the right title button inside source, stores them on the target's fields,
 * and hooks the button's click to search. unbind clears the same three fields.
 */
package com.evlavik.haimi.message;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evlavik.aiya.R;
import com.evlavik.haimi.view.XRefreshLayout;

public class GroupLabelActivity$$ViewBinder<T extends GroupLabelActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the layout has no view with this id,
    // so renaming an id in the layout must be matched here.
    view = finder.findRequiredView(source, R.id.refresh_label, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refresh_label, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.list_label, "field 'list_label'");
    target.list_label = finder.castView(view, R.id.list_label, "field 'list_label'");
    view = finder.findRequiredView(source, R.id.title_iv_right, "field 'title_right' and method 'search'");
    target.title_right = finder.castView(view, R.id.title_iv_right, "field 'title_right'");
    // The debouncing listener ignores taps that come too soon after the last one, so a quick
    // double tap opens the search screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.search();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.refreshLayout = null;
    target.list_label = null;
    target.title_right = null;
  }
}

/*
 * Connects MyCollectionActivity's views through ButterKnife. bind looks up the list, the delete
 * label and the title-right label by id through the finder and stores them in the activity's
 * fields. It sends clicks on the two labels to the activity's onClick through debouncing
 * listeners, and unbind clears the three fields again.
 */
package com.evlavik.haimi.ui.activity.my;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evlavik.aiya.R;

public class MyCollectionActivity$$ViewBinder<T extends com.evlavik.haimi.ui.activity.my.MyCollectionActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ac_collect_list, "field 'collectList'");
    target.collectList = finder.castView(view, R.id.ac_collect_list, "field 'collectList'");
    // The view that is cast into deleteTv is the same view that gets the click listener, so the
    // field and the handler always refer to one view.
    view = finder.findRequiredView(source, R.id.ac_delete_tv, "field 'deleteTv' and method 'onClick'");
    target.deleteTv = finder.castView(view, R.id.ac_delete_tv, "field 'deleteTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title_right, "field 'editTv' and method 'onClick'");
    target.editTv = finder.castView(view, R.id.title_right, "field 'editTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared here; the click listeners set in bind stay attached to
    // the views.
    target.collectList = null;
    target.deleteTv = null;
    target.editTv = null;
  }
}

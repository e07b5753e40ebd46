/*
 * Binds HomeInviteActivity's card list into its recyclerView field and wires the dislike, like and
 * close images to disLike, like and close through debouncing click listeners. Only the list is
 * kept in a field, so unbind clears just that one reference.
 */
package com.evlavik.haimi.ui.activity.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evlavik.aiya.R;

public class HomeInviteActivity$$ViewBinder<T extends HomeInviteActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fh_recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.fh_recyclerView, "field 'recyclerView'");
    // Each lookup is required: a layout without one of these ids makes bind fail with the quoted
    // description.
    view = finder.findRequiredView(source, R.id.dislike_img, "method 'disLike'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.disLike();
      }
    });
    view = finder.findRequiredView(source, R.id.like_img, "method 'like'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.like();
      }
    });
    view = finder.findRequiredView(source, R.id.close_img, "method 'close'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.recyclerView = null;
  }
}

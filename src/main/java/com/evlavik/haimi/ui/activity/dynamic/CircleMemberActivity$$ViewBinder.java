/*
 * Connects CircleMemberActivity to its layout: bind looks up five views by id, each of which must
 * exist, casts them into the target's fields, and wires two of them to the delete and edit methods
 * through ButterKnife's debouncing click listener; unbind nulls the same five fields.
 */
package com.evlavik.haimi.ui.activity.dynamic;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evlavik.aiya.R;

public class CircleMemberActivity$$ViewBinder<T extends CircleMemberActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.am_bottom_lyt, "field 'bottomLyt'");
    target.bottomLyt = finder.castView(view, R.id.am_bottom_lyt, "field 'bottomLyt'");
    view = finder.findRequiredView(source, R.id.af_friend_list, "field 'friendList'");
    target.friendList = finder.castView(view, R.id.af_friend_list, "field 'friendList'");
    view = finder.findRequiredView(source, R.id.af_num_tv, "field 'numTv'");
    target.numTv = finder.castView(view, R.id.af_num_tv, "field 'numTv'");
    view = finder.findRequiredView(source, R.id.af_sure_tv, "field 'deleteTv' and method 'delete'");
    target.deleteTv = finder.castView(view, R.id.af_sure_tv, "field 'deleteTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.delete();
      }
    });
    // The title_right view is held as editTv and its clicks go to edit.
    view = finder.findRequiredView(source, R.id.title_right, "field 'editTv' and method 'edit'");
    target.editTv = finder.castView(view, R.id.title_right, "field 'editTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.edit();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // The listeners set in bind are not removed here.
    target.bottomLyt = null;
    target.friendList = null;
    target.numTv = null;
    target.deleteTv = null;
    target.editTv = null;
  }
}

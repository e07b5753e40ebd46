/*
 * Connects an UpdateMemberActivity to its layout. bind finds each required view by id in source,
 * casts it and stores it in the target's field. A click on the title's right-hand text goes to the
 * target's update method through a debouncing listener that drops fast repeat clicks. unbind sets
 * the three fields back to null.
 */
package com.evlavik.haimi.ui.activity.my;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evlavik.aiya.R;

public class UpdateMemberActivity$$ViewBinder<T extends UpdateMemberActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_right, "field 'title_right' and method 'update'");
    target.title_right = (TextView) finder.castView(view, R.id.title_right, "field 'title_right'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.update();
      }
    });
    view = finder.findRequiredView(source, R.id.list_member_pt, "field 'member_pt'");
    target.member_pt = (RecyclerView) finder.castView(view, R.id.list_member_pt, "field 'member_pt'");
    view = finder.findRequiredView(source, R.id.list_member_bj, "field 'member_bj'");
    target.member_bj = (RecyclerView) finder.castView(view, R.id.list_member_bj, "field 'member_bj'");
  }

  @Override
  public void unbind(T target) {
    target.title_right = null;
    target.member_pt = null;
    target.member_bj = null;
  }
}

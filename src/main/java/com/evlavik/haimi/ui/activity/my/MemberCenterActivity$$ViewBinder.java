/*
 * Wires MemberCenterActivity's layout to its fields and its click handler through ButterKnife.
 * bind looks up each required view in source by resource id and stores three of them in the
 * target's fields. It routes clicks from the title button, the member row and seven layout rows to
 * the target's single onClick. unbind clears the three field references but leaves the listeners
 * in place. bind needs the layout to be inflated first, since findRequiredView fails on an id it
 * cannot find.
 */
package com.evlavik.haimi.ui.activity.my;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evlavik.aiya.R;

public class MemberCenterActivity$$ViewBinder<T extends MemberCenterActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted description only feeds the error message that findRequiredView raises when the id
    // is absent from source.
    view = finder.findRequiredView(source, R.id.image_user_head, "field 'headImg'");
    target.headImg = finder.castView(view, R.id.image_user_head, "field 'headImg'");
    view = finder.findRequiredView(source, R.id.text_user_name, "field 'user_name'");
    target.user_name = finder.castView(view, R.id.text_user_name, "field 'user_name'");
    // title_right is both a field and a click source, so the same looked-up view is cast into the
    // field and also given a listener.
    view = finder.findRequiredView(source, R.id.title_right, "field 'title_right' and method 'onClick'");
    target.title_right = finder.castView(view, R.id.title_right, "field 'title_right'");
    // DebouncingOnClickListener swallows further clicks until it re-enables itself, which keeps a
    // quick double tap from starting two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // From here on the views are only click sources, so no field keeps them and unbind has nothing
    // to clear for them.
    view = finder.findRequiredView(source, R.id.onclick_member, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_1, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_2, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_3, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_4, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_5, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_6, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_7, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only field references are nulled; the listeners created in bind still capture the target until
   * the views themselves are released.
   */
  @Override public void unbind(T target) {
    target.headImg = null;
    target.user_name = null;
    target.title_right = null;
  }
}

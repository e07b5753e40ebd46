/*
 * Binds three views of the create-circle layout to the activity's fields and sends taps on the
 * avatar image and the create label to chooseHead and create. The taps go through
 * DebouncingOnClickListener, which drops clicks that arrive in quick succession. unbind clears the
 * same three fields.
 */
package com.evlavik.haimi.ui.activity.dynamic;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evlavik.aiya.R;

public class CreateCircleActivity$$ViewBinder<T extends com.evlavik.haimi.ui.activity.dynamic.CreateCircleActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The message names both the field and the click method, so a missing view reports everything
    // that depends on it.
    view = finder.findRequiredView(source, R.id.ac_head_img, "field 'headImg' and method 'chooseHead'");
    target.headImg = finder.castView(view, R.id.ac_head_img, "field 'headImg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseHead();
      }
    });
    view = finder.findRequiredView(source, R.id.ac_name_et, "field 'nameEt'");
    target.nameEt = finder.castView(view, R.id.ac_name_et, "field 'nameEt'");
    // The shared view variable now holds the create label, so the listener below attaches there
    // and not to the avatar.
    view = finder.findRequiredView(source, R.id.ac_create_tv, "field 'createTv' and method 'create'");
    target.createTv = finder.castView(view, R.id.ac_create_tv, "field 'createTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.create();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared here; the click listeners set in bind stay on the
    // views.
    target.headImg = null;
    target.nameEt = null;
    target.createTv = null;
  }
}

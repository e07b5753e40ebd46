/*
 * Binds the text box, counter, option grid and title-bar save button into the target activity's
 * fields. The save button also gets a debounced click listener that calls save. unbind clears the
 * four fields but leaves the listener attached.
 */
package com.evlavik.haimi.ui.activity.my;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evlavik.aiya.R;

public class SexViewActivity$$ViewBinder<T extends com.evlavik.haimi.ui.activity.my.SexViewActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.av_content_et, "field 'contentEt'");
    target.contentEt = finder.castView(view, R.id.av_content_et, "field 'contentEt'");
    view = finder.findRequiredView(source, R.id.av_num_tv, "field 'numTv'");
    target.numTv = finder.castView(view, R.id.av_num_tv, "field 'numTv'");
    view = finder.findRequiredView(source, R.id.av_grid, "field 'grid'");
    target.grid = finder.castView(view, R.id.av_grid, "field 'grid'");
    // The shared title_right view becomes both the saveTv field and the trigger for save.
    view = finder.findRequiredView(source, R.id.title_right, "field 'saveTv' and method 'save'");
    target.saveTv = finder.castView(view, R.id.title_right, "field 'saveTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.save();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.contentEt = null;
    target.numTv = null;
    target.grid = null;
    target.saveTv = null;
  }
}

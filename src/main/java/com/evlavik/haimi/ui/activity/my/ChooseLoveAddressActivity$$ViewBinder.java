/*
 * Connects a ChooseLoveAddressActivity to its layout. bind finds the edit field, grid and
 * title-bar action view by id, fails when one is missing, stores each cast view in the target and
 * routes taps on the action view to save. unbind releases those fields.
 */
package com.evlavik.haimi.ui.activity.my;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evlavik.aiya.R;

public class ChooseLoveAddressActivity$$ViewBinder<T extends com.evlavik.haimi.ui.activity.my.ChooseLoveAddressActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.aj_like_et, "field 'likeEt'");
    target.likeEt = finder.castView(view, R.id.aj_like_et, "field 'likeEt'");
    view = finder.findRequiredView(source, R.id.aj_like_grid, "field 'likeGrid'");
    target.likeGrid = finder.castView(view, R.id.aj_like_grid, "field 'likeGrid'");
    view = finder.findRequiredView(source, R.id.title_right, "field 'saveTv' and method 'save'");
    target.saveTv = finder.castView(view, R.id.title_right, "field 'saveTv'");
    // Quick repeat taps are filtered out, so one double tap does not post two saves.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.save();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Nulls only the bound fields; the view keeps its click listener.
    target.likeEt = null;
    target.likeGrid = null;
    target.saveTv = null;
  }
}

/*
 * Wires the skill-picking screen's views into its activity. bind looks up each required view by
 * id, casts it into the matching field and sends clicks on the title-bar view to save through a
 * debouncing listener. unbind nulls the same three fields so the activity stops holding the views.
 */
package com.evlavik.haimi.ui.activity.my;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evlavik.aiya.R;
import com.evlavik.haimi.view.ClearEditText;

public class ChooseGoodAtActivity$$ViewBinder<T extends ChooseGoodAtActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.aj_good_at_et, "field 'goodAtEt'");
    target.goodAtEt = finder.castView(view, R.id.aj_good_at_et, "field 'goodAtEt'");
    view = finder.findRequiredView(source, R.id.aj_good_at_grid, "field 'goodAtGrid'");
    target.goodAtGrid = finder.castView(view, R.id.aj_good_at_grid, "field 'goodAtGrid'");
    // One view is both the saveTv field and the save click target, so its lookup message names
    // both.
    view = finder.findRequiredView(source, R.id.title_right, "field 'saveTv' and method 'save'");
    target.saveTv = finder.castView(view, R.id.title_right, "field 'saveTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.save();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.goodAtEt = null;
    target.goodAtGrid = null;
    target.saveTv = null;
  }
}

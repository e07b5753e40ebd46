/*
 * Binds the license screen's image view and title-bar view into its activity. Clicks on the
 * title-bar view go to addPic and clicks on the complete view go to complete, each through a
 * debouncing listener. The complete view is bound only for its click and has no field, so unbind
 * clears just img and addTv.
 */
package com.evlavik.haimi.ui.activity.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evlavik.aiya.R;

public class ChooseLicenseActivity$$ViewBinder<T extends ChooseLicenseActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.al_img, "field 'img'");
    target.img = finder.castView(view, R.id.al_img, "field 'img'");
    view = finder.findRequiredView(source, R.id.title_right, "field 'addTv' and method 'addPic'");
    target.addTv = finder.castView(view, R.id.title_right, "field 'addTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addPic();
      }
    });
    view = finder.findRequiredView(source, R.id.al_complete_tv, "method 'complete'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.complete();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.img = null;
    target.addTv = null;
  }
}

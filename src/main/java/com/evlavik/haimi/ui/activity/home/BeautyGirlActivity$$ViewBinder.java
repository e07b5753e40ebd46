/*
 * Generated ButterKnife binder for the photo upload screen. It binds the title text, the preview
 * image and the review-status image to the activity's fields. It also wires debounced click
 * handlers: the head-image view opens the photo chooser and the action bar back button leaves the
 * screen.
 */
package com.evlavik.haimi.ui.activity.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evlavik.aiya.R;

public class BeautyGirlActivity$$ViewBinder<T extends BeautyGirlActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each of these ids is required; a layout without one makes the lookup fail during bind.
    view = finder.findRequiredView(source, R.id.title_tv_message, "field 'titleTvMessage'");
    target.titleTvMessage = finder.castView(view, R.id.title_tv_message, "field 'titleTvMessage'");
    view = finder.findRequiredView(source, R.id.ahb_head_img, "field 'ahbHeadImg'");
    target.ahbHeadImg = finder.castView(view, R.id.ahb_head_img, "field 'ahbHeadImg'");
    view = finder.findRequiredView(source, R.id.ahb_chcek_status_img, "field 'mChcekStatusImg'");
    target.mChcekStatusImg = finder.castView(view, R.id.ahb_chcek_status_img, "field 'mChcekStatusImg'");
    // The clickable head view is a different id from the preview image bound above; it is looked
    // up only to attach a listener and is not stored.
    view = finder.findRequiredView(source, R.id.api_head_img, "method 'chooseHead'");
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap does
    // not open the chooser sheet twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseHead();
      }
    });
    view = finder.findRequiredView(source, R.id.actionbar_back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the stored fields are cleared; the click listeners remain attached to their views.
    target.titleTvMessage = null;
    target.ahbHeadImg = null;
    target.mChcekStatusImg = null;
  }
}

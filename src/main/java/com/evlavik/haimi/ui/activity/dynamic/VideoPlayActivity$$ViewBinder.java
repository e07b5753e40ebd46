/*
 * Connects VideoPlayActivity's fields and clicks for ButterKnife. bind finds the title-bar right
 * view, the cover image and the start button by id and casts them into the target. It then gives
 * both the right view and the back button a debounced listener that passes the clicked view to
 * onViewClicked. unbind clears the three fields; the back button has no field, only the listener.
 */
package com.evlavik.haimi.ui.activity.dynamic;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evlavik.aiya.R;

public class VideoPlayActivity$$ViewBinder<T extends VideoPlayActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_right, "field 'titleRight' and method 'onViewClicked'");
    target.titleRight = finder.castView(view, R.id.title_right, "field 'titleRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onViewClicked tells the two click sources apart by the passed view's id.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.video_img, "field 'videoImg'");
    target.videoImg = finder.castView(view, R.id.video_img, "field 'videoImg'");
    view = finder.findRequiredView(source, R.id.libVideoRecorder_btn_start, "field 'videoStart'");
    target.videoStart = finder.castView(view, R.id.libVideoRecorder_btn_start, "field 'videoStart'");
    view = finder.findRequiredView(source, R.id.actionbar_back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.titleRight = null;
    target.videoImg = null;
    target.videoStart = null;
  }
}

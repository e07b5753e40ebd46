/*
 * Wires SongPlayActivity's views and click handlers. Each view id is looked up in the source, cast
 * to the type of the matching target field and assigned to it. Debounced click listeners are then
 * attached to the play image and the back image. bind has to run after the layout is inflated so
 * that every required view exists. unbind nulls the eight view fields again, and the activity's
 * request callbacks test those fields to tell whether its views are still alive.
 */
package com.evlavik.haimi.ui.activity.my;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evlavik.aiya.R;

public class SongPlayActivity$$ViewBinder<T extends com.evlavik.haimi.ui.activity.my.SongPlayActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ap_title_tv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.ap_title_tv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.ap_author_tv, "field 'authorTv'");
    target.authorTv = finder.castView(view, R.id.ap_author_tv, "field 'authorTv'");
    view = finder.findRequiredView(source, R.id.ap_play_time_tv, "field 'playTimeTv'");
    target.playTimeTv = finder.castView(view, R.id.ap_play_time_tv, "field 'playTimeTv'");
    view = finder.findRequiredView(source, R.id.ap_song_time_tv, "field 'songTimeTv'");
    target.songTimeTv = finder.castView(view, R.id.ap_song_time_tv, "field 'songTimeTv'");
    // The play image is both a field and a click target, so one lookup serves both, and the
    // description names both for the error raised when the view is missing.
    view = finder.findRequiredView(source, R.id.ap_play_img, "field 'playImg' and method 'playAndPause'");
    target.playImg = finder.castView(view, R.id.ap_play_img, "field 'playImg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.playAndPause();
      }
    });
    view = finder.findRequiredView(source, R.id.ap_seek_bar, "field 'seekBar'");
    target.seekBar = finder.castView(view, R.id.ap_seek_bar, "field 'seekBar'");
    view = finder.findRequiredView(source, R.id.ap_img, "field 'songImg'");
    target.songImg = finder.castView(view, R.id.ap_img, "field 'songImg'");
    view = finder.findRequiredView(source, R.id.ap_content_lyt, "field 'contentLyt'");
    target.contentLyt = finder.castView(view, R.id.ap_content_lyt, "field 'contentLyt'");
    // The back image is bound only as a click target and no field keeps it, so unbind has nothing
    // to clear for it.
    view = finder.findRequiredView(source, R.id.ap_back_img, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the view references are cleared; the listeners set in bind stay attached to the views.
    target.titleTv = null;
    target.authorTv = null;
    target.playTimeTv = null;
    target.songTimeTv = null;
    target.playImg = null;
    target.seekBar = null;
    target.songImg = null;
    target.contentLyt = null;
  }
}

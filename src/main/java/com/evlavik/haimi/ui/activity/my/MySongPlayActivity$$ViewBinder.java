/*
 * Wires the play screen's views into MySongPlayActivity: eight required views are found, cast and
 * stored in its fields, and two views also get click listeners. The play image calls playAndPause,
 * and the back image, which has no field, calls back. unbind clears the eight fields, but it does
 * not remove the click listeners set on the views.
 */
package com.evlavik.haimi.ui.activity.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evlavik.aiya.R;

public class MySongPlayActivity$$ViewBinder<T extends com.evlavik.haimi.ui.activity.my.MySongPlayActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ap_title_tv, "field 'titleTv'");
    target.titleTv = finder.<TextView>castView(view, R.id.ap_title_tv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.ap_author_tv, "field 'authorTv'");
    target.authorTv = finder.<TextView>castView(view, R.id.ap_author_tv, "field 'authorTv'");
    view = finder.findRequiredView(source, R.id.ap_play_time_tv, "field 'playTimeTv'");
    target.playTimeTv = finder.<TextView>castView(view, R.id.ap_play_time_tv, "field 'playTimeTv'");
    view = finder.findRequiredView(source, R.id.ap_song_time_tv, "field 'songTimeTv'");
    target.songTimeTv = finder.<TextView>castView(view, R.id.ap_song_time_tv, "field 'songTimeTv'");
    // A single lookup serves both the playImg field and its click listener, so the description
    // used in errors names both.
    view = finder.findRequiredView(source, R.id.ap_play_img, "field 'playImg' and method 'playAndPause'");
    target.playImg = finder.<ImageView>castView(view, R.id.ap_play_img, "field 'playImg'");
    // Butter Knife's debouncing listener drops a second click that arrives before the first has
    // been handled, so a quick double tap does not toggle playback twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.playAndPause();
      }
    });
    view = finder.findRequiredView(source, R.id.ap_seek_bar, "field 'seekBar'");
    target.seekBar = finder.<SeekBar>castView(view, R.id.ap_seek_bar, "field 'seekBar'");
    view = finder.findRequiredView(source, R.id.ap_img, "field 'songImg'");
    target.songImg = finder.<ImageView>castView(view, R.id.ap_img, "field 'songImg'");
    view = finder.findRequiredView(source, R.id.ap_content_lyt, "field 'contentLyt'");
    target.contentLyt = finder.<LinearLayout>castView(view, R.id.ap_content_lyt, "field 'contentLyt'");
    // The back image is looked up only to attach its listener; its description names a method and
    // no field.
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

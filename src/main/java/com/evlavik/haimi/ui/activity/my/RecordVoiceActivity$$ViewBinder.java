/*
 * Connects RecordVoiceActivity's view fields to views found in its layout and sends clicks on four
 * of them to the activity's play, save, record and songList methods. bind must run before the
 * activity reads any of the five view fields, and unbind nulls all five so the activity stops
 * holding the views. Each lookup uses findRequiredView, so a layout missing one of these ids fails
 * inside bind instead of leaving a null field. DebouncingOnClickListener drops a repeat click that
 * arrives before the previous one has been handled.
 */
package com.evlavik.haimi.ui.activity.my;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evlavik.aiya.R;

public class RecordVoiceActivity$$ViewBinder<T extends RecordVoiceActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // timeTv only displays the elapsed time, so it gets no click listener.
    view = finder.findRequiredView(source, R.id.av_time_tv, "field 'timeTv'");
    target.timeTv = finder.castView(view, R.id.av_time_tv, "field 'timeTv'");
    view = finder.findRequiredView(source, R.id.av_play_img, "field 'playImg' and method 'play'");
    target.playImg = finder.castView(view, R.id.av_play_img, "field 'playImg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.play();
      }
    });
    view = finder.findRequiredView(source, R.id.av_complete_tv, "field 'completeTv' and method 'save'");
    target.completeTv = finder.castView(view, R.id.av_complete_tv, "field 'completeTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.save();
      }
    });
    view = finder.findRequiredView(source, R.id.av_record_img, "field 'recordImg' and method 'record'");
    target.recordImg = finder.castView(view, R.id.av_record_img, "field 'recordImg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.record();
      }
    });
    // The title bar's right-hand button is bound under the name songImg and opens the song list.
    view = finder.findRequiredView(source, R.id.title_iv_right, "field 'songImg' and method 'songList'");
    target.songImg = finder.castView(view, R.id.title_iv_right, "field 'songImg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.songList();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.timeTv = null;
    target.playImg = null;
    target.completeTv = null;
    target.recordImg = null;
    target.songImg = null;
  }
}

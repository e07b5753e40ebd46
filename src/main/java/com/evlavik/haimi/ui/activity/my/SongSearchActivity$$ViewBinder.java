/*
 * Wires SongSearchActivity's search box, result list and refresh layout to its fields by view id,
 * and attaches a debounced click listener that calls cancel. unbind nulls the three fields, and
 * the activity's request callbacks test these to drop responses that arrive after teardown.
 */
package com.evlavik.haimi.ui.activity.my;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evlavik.aiya.R;

public class SongSearchActivity$$ViewBinder<T extends com.evlavik.haimi.ui.activity.my.SongSearchActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.as_search_et, "field 'searchEt'");
    target.searchEt = finder.castView(view, R.id.as_search_et, "field 'searchEt'");
    view = finder.findRequiredView(source, R.id.as_song_list, "field 'songList'");
    target.songList = finder.castView(view, R.id.as_song_list, "field 'songList'");
    view = finder.findRequiredView(source, R.id.as_refresh_lyt, "field 'refreshLyt'");
    target.refreshLyt = finder.castView(view, R.id.as_refresh_lyt, "field 'refreshLyt'");
    // The cancel text keeps no field, so unbind leaves it alone.
    view = finder.findRequiredView(source, R.id.as_cancel_tv, "method 'cancel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancel();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.searchEt = null;
    target.songList = null;
    target.refreshLyt = null;
  }
}

/*
 * Connects the love-song list screen's three views and its add button to their fields and handler.
 * bind() looks up each view in source by id, casts it and writes it straight into the activity's
 * package-visible fields. It then attaches a click listener to the title_right view that calls
 * add(). unbind() clears the same three fields.
 */
package com.evlavik.haimi.ui.activity.my;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evlavik.aiya.R;
import com.evlavik.haimi.view.XRefreshLayout;

public class LoveSongListActivity$$ViewBinder<T extends com.evlavik.haimi.ui.activity.my.LoveSongListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the id is not found; the quoted text names the field so the error
    // says which binding broke.
    view = finder.findRequiredView(source, R.id.al_refresh_lyt, "field 'refreshLyt'");
    target.refreshLyt = finder.<XRefreshLayout>castView(view, R.id.al_refresh_lyt, "field 'refreshLyt'");
    view = finder.findRequiredView(source, R.id.al_song_list, "field 'songList'");
    target.songList = finder.<RecyclerView>castView(view, R.id.al_song_list, "field 'songList'");
    view = finder.findRequiredView(source, R.id.title_right, "field 'addTv' and method 'add'");
    target.addTv = finder.<TextView>castView(view, R.id.title_right, "field 'addTv'");
    // ButterKnife's DebouncingOnClickListener drops clicks that arrive too close together, so a
    // fast double tap starts add() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.add();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields after unbind keeps the activity from holding views it no longer owns.
    target.refreshLyt = null;
    target.songList = null;
    target.addTv = null;
  }
}

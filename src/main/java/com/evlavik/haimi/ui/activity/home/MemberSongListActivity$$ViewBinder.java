/*
 * Connects a MemberSongListActivity to its layout: bind looks up the refresh layout and the song
 * list by id through the finder, casts each one and stores it in the activity's field, and unbind
 * sets both fields back to null.
 */
package com.evlavik.haimi.ui.activity.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.evlavik.aiya.R;
import com.evlavik.haimi.view.XRefreshLayout;

public class MemberSongListActivity$$ViewBinder<T extends MemberSongListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the field, so a failed lookup can report which field lacks its
    // view.
    view = finder.findRequiredView(source, R.id.al_refresh_lyt, "field 'refreshLyt'");
    target.refreshLyt = finder.castView(view, R.id.al_refresh_lyt, "field 'refreshLyt'");
    view = finder.findRequiredView(source, R.id.al_song_list, "field 'songList'");
    target.songList = finder.castView(view, R.id.al_song_list, "field 'songList'");
  }

  @Override
  public void unbind(T target) {
    target.refreshLyt = null;
    target.songList = null;
  }
}

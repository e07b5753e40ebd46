/*
 * Binds MemberLoveSongListActivity's views. bind fetches the required al_refresh_lyt and
 * al_song_list views from source and casts them into refreshLyt and songList. unbind nulls both
 * fields.
 */
package com.evlavik.haimi.ui.activity.home;

import android.view.View;

import butterknife.ButterKnife;

import com.evlavik.aiya.R;

public class MemberLoveSongListActivity$$ViewBinder<T extends com.evlavik.haimi.ui.activity.home.MemberLoveSongListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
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

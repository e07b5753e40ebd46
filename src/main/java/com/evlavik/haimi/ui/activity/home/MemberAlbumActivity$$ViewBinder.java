package com.evlavik.haimi.ui.activity.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.evlavik.aiya.R;

// Generated code from Butter Knife. Do not modify!
public class MemberAlbumActivity$$ViewBinder<T extends MemberAlbumActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.aa_pic_list, "field 'picList'");
    target.picList = finder.castView(view, R.id.aa_pic_list, "field 'picList'");
  }

  @Override public void unbind(T target) {
    target.picList = null;
  }
}

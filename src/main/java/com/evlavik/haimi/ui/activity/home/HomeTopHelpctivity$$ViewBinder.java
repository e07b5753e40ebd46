package com.evlavik.haimi.ui.activity.home;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evlavik.aiya.R;

// Generated code from Butter Knife. Do not modify!
public class HomeTopHelpctivity$$ViewBinder<T extends HomeTopHelpctivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ahh_content_tv, "field 'mContentTv'");
    target.mContentTv = finder.castView(view, R.id.ahh_content_tv, "field 'mContentTv'");
  }

  @Override public void unbind(T target) {
    target.mContentTv = null;
  }
}

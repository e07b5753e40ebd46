/*
 * Looks up the three required text views by id and casts them into SystemDetailsActivity's title,
 * time and content fields; unbind clears those fields.
 */
package com.evlavik.haimi.ui.activity.home;

import android.view.View;

import butterknife.ButterKnife;

import com.evlavik.aiya.R;

public class SystemDetailsActivity$$ViewBinder<T extends com.evlavik.haimi.ui.activity.home.SystemDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id fails with the quoted field description in the error.
    view = finder.findRequiredView(source, R.id.ad_title_tv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.ad_title_tv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.ad_time_tv, "field 'timeTv'");
    target.timeTv = finder.castView(view, R.id.ad_time_tv, "field 'timeTv'");
    view = finder.findRequiredView(source, R.id.ad_content_tv, "field 'contentTv'");
    target.contentTv = finder.castView(view, R.id.ad_content_tv, "field 'contentTv'");
  }

  @Override
  public void unbind(T target) {
    target.titleTv = null;
    target.timeTv = null;
    target.contentTv = null;
  }
}

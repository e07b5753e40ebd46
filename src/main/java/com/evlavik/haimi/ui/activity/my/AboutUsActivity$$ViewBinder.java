/*
 * Binds an AboutUsActivity's content and version text views to their ids through ButterKnife's
 * finder, and nulls both fields on unbind.
 */
package com.evlavik.haimi.ui.activity.my;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evlavik.aiya.R;

public class AboutUsActivity$$ViewBinder<T extends com.evlavik.haimi.ui.activity.my.AboutUsActivity> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.aa_content_tv, "field 'contentTv'");
    target.contentTv = finder.castView(view, R.id.aa_content_tv, "field 'contentTv'");
    view = finder.findRequiredView(source, R.id.version_tv, "field 'version_tv'");
    target.version_tv = finder.castView(view, R.id.version_tv, "field 'version_tv'");
  }

  @Override
  public void unbind(final T target) {
    // Clearing both fields drops the activity's references to the views after unbinding.
    target.contentTv = null;
    target.version_tv = null;
  }
}

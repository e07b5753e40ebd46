/*
 * Looks up the single content text view, casts it and stores it on StrongholdActActivity. unbind
 * nulls that field.
 */
package com.evlavik.haimi.ui.activity.stronghold;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evlavik.aiya.R;

public class StrongholdActActivity$$ViewBinder<T extends StrongholdActActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.aa_content_tv, "field 'contentTv'");
    target.contentTv = finder.<TextView>castView(view, R.id.aa_content_tv, "field 'contentTv'");
  }

  @Override
  public void unbind(T target) {
    target.contentTv = null;
  }
}

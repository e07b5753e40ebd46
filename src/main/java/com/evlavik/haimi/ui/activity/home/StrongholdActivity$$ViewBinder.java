/*
 * Connects StrongholdActivity's view fields to the views in its layout and routes clicks back to
 * the activity. bind looks up each required view by id, casts it into its field, and gives the
 * search image, the cancel text and the back button a DebouncingOnClickListener that calls
 * target.onClick. unbind nulls the six fields again but leaves the click listeners on the views.
 */
package com.evlavik.haimi.ui.activity.home;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evlavik.aiya.R;

public class StrongholdActivity$$ViewBinder<T extends com.evlavik.haimi.ui.activity.home.StrongholdActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted description names the field in the error raised when the id is missing from the
    // layout.
    view = finder.findRequiredView(source, R.id.as_type_lyt, "field 'typeLyt'");
    target.typeLyt = finder.castView(view, R.id.as_type_lyt, "field 'typeLyt'");
    view = finder.findRequiredView(source, R.id.as_content_view, "field 'contentPager'");
    target.contentPager = finder.castView(view, R.id.as_content_view, "field 'contentPager'");
    view = finder.findRequiredView(source, R.id.title_tv_message, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.title_tv_message, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.as_search_img, "field 'searchImg' and method 'onClick'");
    target.searchImg = finder.castView(view, R.id.as_search_img, "field 'searchImg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.as_search_et, "field 'searchEt'");
    target.searchEt = finder.castView(view, R.id.as_search_et, "field 'searchEt'");
    view = finder.findRequiredView(source, R.id.as_cancel_tv, "field 'cancelTv' and method 'onClick'");
    target.cancelTv = finder.castView(view, R.id.as_cancel_tv, "field 'cancelTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back button only gets a listener; the activity has no field for it.
    view = finder.findRequiredView(source, R.id.actionbar_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields stops the activity from holding view references after unbinding.
    target.typeLyt = null;
    target.contentPager = null;
    target.titleTv = null;
    target.searchImg = null;
    target.searchEt = null;
    target.cancelTv = null;
  }
}

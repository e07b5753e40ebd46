/*
 * Looks up the six views that ShowStrongholdActivity keeps in fields, casts each to its declared
 * type and stores it on the activity. The search button and the cancel text are stored as fields
 * and are also click targets. The back button is only a click target and has no field. All three
 * listeners pass the clicked view to the same onClick(View), which tells them apart by id. A
 * debouncing listener drops a click that arrives before the previous one has been handled. unbind
 * clears the six fields only.
 */
package com.evlavik.haimi.ui.activity.stronghold;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.androidkun.xtablayout.XTabLayout;
import com.evlavik.aiya.R;

public class ShowStrongholdActivity$$ViewBinder<T extends ShowStrongholdActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.as_type_lyt, "field 'typeLyt'");
    target.typeLyt = finder.<XTabLayout>castView(view, R.id.as_type_lyt, "field 'typeLyt'");
    view = finder.findRequiredView(source, R.id.as_content_view, "field 'contentPager'");
    target.contentPager = finder.<ViewPager>castView(view, R.id.as_content_view, "field 'contentPager'");
    view = finder.findRequiredView(source, R.id.title_tv_message, "field 'titleTv'");
    target.titleTv = finder.<TextView>castView(view, R.id.title_tv_message, "field 'titleTv'");
    // One lookup serves both the field and the click binding, so its description names both.
    view = finder.findRequiredView(source, R.id.as_search_img, "field 'searchImg' and method 'onClick'");
    target.searchImg = finder.<ImageButton>castView(view, R.id.as_search_img, "field 'searchImg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.as_search_et, "field 'searchEt'");
    target.searchEt = finder.<EditText>castView(view, R.id.as_search_et, "field 'searchEt'");
    view = finder.findRequiredView(source, R.id.as_cancel_tv, "field 'cancelTv' and method 'onClick'");
    target.cancelTv = finder.<TextView>castView(view, R.id.as_cancel_tv, "field 'cancelTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back button needs no field, so only its listener is set.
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
    target.typeLyt = null;
    target.contentPager = null;
    target.titleTv = null;
    target.searchImg = null;
    target.searchEt = null;
    target.cancelTv = null;
  }
}

/*
 * Connects FilterMemberActivity's views to its fields and click handlers. bind looks up each view
 * by id in source and casts it into the matching field on target. For the city, sex, age, height
 * and search views, it also installs a listener that calls the method of the same purpose on
 * target. unbind sets those fields back to null, so it belongs after a bind on the same target.
 */
package com.evlavik.haimi.ui.activity.home;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evlavik.aiya.R;

public class FilterMemberActivity$$ViewBinder<T extends FilterMemberActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent from source, so
    // every one of these views must exist in the layout.
    view = finder.findRequiredView(source, R.id.af_city_tv, "field 'cityTv' and method 'chooseCity'");
    target.cityTv = finder.castView(view, R.id.af_city_tv, "field 'cityTv'");
    // DebouncingOnClickListener drops a click that follows too quickly on an earlier one, so a
    // fast double tap calls chooseCity once instead of opening the chooser twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseCity();
      }
    });
    // sortRg and videoImg only become fields here; their change listeners are attached by the
    // activity itself in initViewsAndEvents.
    view = finder.findRequiredView(source, R.id.af_sort_rg, "field 'sortRg'");
    target.sortRg = finder.castView(view, R.id.af_sort_rg, "field 'sortRg'");
    view = finder.findRequiredView(source, R.id.af_sex_tv, "field 'sexTv' and method 'chooseSex'");
    target.sexTv = finder.castView(view, R.id.af_sex_tv, "field 'sexTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseSex();
      }
    });
    view = finder.findRequiredView(source, R.id.af_video_img, "field 'videoImg'");
    target.videoImg = finder.castView(view, R.id.af_video_img, "field 'videoImg'");
    view = finder.findRequiredView(source, R.id.af_age_tv, "field 'ageTv' and method 'chooseAge'");
    target.ageTv = finder.castView(view, R.id.af_age_tv, "field 'ageTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseAge();
      }
    });
    view = finder.findRequiredView(source, R.id.af_height_tv, "field 'heightTv' and method 'chooseHeight'");
    target.heightTv = finder.castView(view, R.id.af_height_tv, "field 'heightTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseHeight();
      }
    });
    // The search view gets a click listener but no field, which is why unbind has nothing to clear
    // for it.
    view = finder.findRequiredView(source, R.id.af_search_tv, "method 'search'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.search();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.cityTv = null;
    target.sortRg = null;
    target.sexTv = null;
    target.videoImg = null;
    target.ageTv = null;
    target.heightTv = null;
  }
}

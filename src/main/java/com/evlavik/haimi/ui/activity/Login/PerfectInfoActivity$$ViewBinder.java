/*
 * Connects the profile-completion screen's annotated fields to views in its layout and routes
 * their clicks to the screen's handlers. bind() looks up each view by id, assigns it to the
 * matching field on the target and, for six of the views, attaches a click listener that calls the
 * target's method. unbind() sets those nine fields back to null so the target no longer holds the
 * views.
 */
package com.evlavik.haimi.ui.activity.Login;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evlavik.aiya.R;

public class PerfectInfoActivity$$ViewBinder<T extends com.evlavik.haimi.ui.activity.Login.PerfectInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the id is absent from the layout, so
    // each of these ids must exist.
    view = finder.findRequiredView(source, R.id.api_head_img, "field 'headImg' and method 'chooseHead'");
    target.headImg = finder.castView(view, R.id.api_head_img, "field 'headImg'");
    // DebouncingOnClickListener drops clicks that arrive too close together, so a quick double tap
    // calls chooseHead only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseHead();
      }
    });
    view = finder.findRequiredView(source, R.id.api_nick_et, "field 'nickEt'");
    target.nickEt = finder.castView(view, R.id.api_nick_et, "field 'nickEt'");
    view = finder.findRequiredView(source, R.id.api_lxfs_et, "field 'lxfsEt'");
    target.lxfsEt = finder.castView(view, R.id.api_lxfs_et, "field 'lxfsEt'");
    view = finder.findRequiredView(source, R.id.api_constellations_Tv, "field 'constellationsTv' and method 'chooseConstellations'");
    target.constellationsTv = finder.castView(view, R.id.api_constellations_Tv, "field 'constellationsTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseConstellations();
      }
    });
    view = finder.findRequiredView(source, R.id.api_city_tv, "field 'cityTv' and method 'chooseCity'");
    target.cityTv = finder.castView(view, R.id.api_city_tv, "field 'cityTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseCity();
      }
    });
    view = finder.findRequiredView(source, R.id.api_sex_tv, "field 'sexTv' and method 'chooseSex'");
    target.sexTv = finder.castView(view, R.id.api_sex_tv, "field 'sexTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseSex();
      }
    });
    view = finder.findRequiredView(source, R.id.api_sm_tv, "field 'smTv' and method 'chooseSM'");
    target.smTv = finder.castView(view, R.id.api_sm_tv, "field 'smTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseSM();
      }
    });
    view = finder.findRequiredView(source, R.id.api_save_tv, "field 'saveTv' and method 'save'");
    target.saveTv = finder.castView(view, R.id.api_save_tv, "field 'saveTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.save();
      }
    });
    // The back button is bound only as a field, with no click handler, because the screen hides it
    // and blocks the back key.
    view = finder.findRequiredView(source, R.id.actionbar_back, "field 'actionbar_back'");
    target.actionbar_back = finder.castView(view, R.id.actionbar_back, "field 'actionbar_back'");
  }

  @Override
  public void unbind(T target) {
    // Clears exactly the nine fields that bind assigned, so no view references outlive the unbind.
    target.headImg = null;
    target.nickEt = null;
    target.lxfsEt = null;
    target.constellationsTv = null;
    target.cityTv = null;
    target.sexTv = null;
    target.smTv = null;
    target.saveTv = null;
    target.actionbar_back = null;
  }
}

/*
 * Generated ButterKnife binder that connects the store management screen's layout to its fields.
 * bind runs in a fixed pattern: it looks up each required view by ID, casts it into the matching
 * field of the target, and for the title link and the four preview links attaches a click listener
 * that forwards to the target's single onClick. unbind clears the same twelve fields so the
 * activity no longer holds its views.
 */
package com.evlavik.haimi.ui.activity.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evlavik.aiya.R;

public class StoreManagementActivity$$ViewBinder<T extends StoreManagementActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails on a missing ID, and the description string names the field and
    // method in that error, so a layout without any of these IDs stops binding.
    view = finder.findRequiredView(source, R.id.title_right, "field 'linkTv' and method 'onClick'");
    target.linkTv = finder.castView(view, R.id.title_right, "field 'linkTv'");
    // The debouncing listener drops clicks that arrive in quick succession, so one tap cannot
    // start the same action twice; every click still reaches target.onClick, which branches on the
    // view ID.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The image and the six text fields are display-only, so they get no listener.
    view = finder.findRequiredView(source, R.id.am_head_img, "field 'headImg'");
    target.headImg = finder.castView(view, R.id.am_head_img, "field 'headImg'");
    view = finder.findRequiredView(source, R.id.am_name_tv, "field 'nameTv'");
    target.nameTv = finder.castView(view, R.id.am_name_tv, "field 'nameTv'");
    view = finder.findRequiredView(source, R.id.am_address_tv, "field 'addressTv'");
    target.addressTv = finder.castView(view, R.id.am_address_tv, "field 'addressTv'");
    view = finder.findRequiredView(source, R.id.am_phone_tv, "field 'phoneTv'");
    target.phoneTv = finder.castView(view, R.id.am_phone_tv, "field 'phoneTv'");
    view = finder.findRequiredView(source, R.id.am_shop_type_tv, "field 'shopTypeTv'");
    target.shopTypeTv = finder.castView(view, R.id.am_shop_type_tv, "field 'shopTypeTv'");
    view = finder.findRequiredView(source, R.id.am_time_tv, "field 'timeTv'");
    target.timeTv = finder.castView(view, R.id.am_time_tv, "field 'timeTv'");
    view = finder.findRequiredView(source, R.id.am_fee_tv, "field 'feeTv'");
    target.feeTv = finder.castView(view, R.id.am_fee_tv, "field 'feeTv'");
    // The four preview links all share target.onClick; the view ID passed in picks which document
    // image opens.
    view = finder.findRequiredView(source, R.id.fire_preview, "field 'firePreview' and method 'onClick'");
    target.firePreview = finder.castView(view, R.id.fire_preview, "field 'firePreview'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.business_preview, "field 'businessPreview' and method 'onClick'");
    target.businessPreview = finder.castView(view, R.id.business_preview, "field 'businessPreview'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.license_preview, "field 'licensePreview' and method 'onClick'");
    target.licensePreview = finder.castView(view, R.id.license_preview, "field 'licensePreview'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.license1_preview, "field 'license1Preview' and method 'onClick'");
    target.license1Preview = finder.castView(view, R.id.license1_preview, "field 'license1Preview'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls every field set in bind. A view method called on the target after this would throw.
   */
  @Override
  public void unbind(T target) {
    target.linkTv = null;
    target.headImg = null;
    target.nameTv = null;
    target.addressTv = null;
    target.phoneTv = null;
    target.shopTypeTv = null;
    target.timeTv = null;
    target.feeTv = null;
    target.firePreview = null;
    target.businessPreview = null;
    target.licensePreview = null;
    target.license1Preview = null;
  }
}

/*
 * Binds the views of the business check-in screen to the activity's fields, routes their clicks to
 * its single onClick method, and clears those fields again on unbind. bind looks up each required
 * view by id in the source and casts it to the field's declared type. For clickable views it also
 * attaches a debouncing listener that forwards to target.onClick(v). unbind should run only once
 * the views are no longer used, because it nulls every field that bind set.
 */
package com.evlavik.haimi.ui.activity.my;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evlavik.aiya.R;

/**
 * Generic over T, so subclasses of the activity reuse the same binding. Every field assigned here
 * must stay non-private in the activity, since this class writes them directly from the same
 * package.
 */
public class BusinessUnderCheckInActivity$$ViewBinder<T extends BusinessUnderCheckInActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from source, so the layout must contain every
    // id listed here. The string is the description used in that failure message.
    view = finder.findRequiredView(source, R.id.ac_head_img, "field 'headImg'");
    // castView converts to the field's type taken from the assignment, an ImageView here. A layout
    // view of another type therefore fails during binding rather than later.
    target.headImg = finder.castView(view, R.id.ac_head_img, "field 'headImg'");
    view = finder.findRequiredView(source, R.id.ac_name_et, "field 'nameEt'");
    target.nameEt = finder.castView(view, R.id.ac_name_et, "field 'nameEt'");
    view = finder.findRequiredView(source, R.id.ac_address_tv, "field 'addressTv' and method 'onClick'");
    target.addressTv = finder.castView(view, R.id.ac_address_tv, "field 'addressTv'");
    // The debouncing listener drops a click that arrives before the previous one has been
    // dispatched, so a rapid double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All clickable views share one handler, and the activity tells them apart with
        // view.getId().
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ac_city_tv, "field 'cityTv' and method 'onClick'");
    target.cityTv = finder.castView(view, R.id.ac_city_tv, "field 'cityTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ac_phone_et, "field 'phoneEt'");
    target.phoneEt = finder.castView(view, R.id.ac_phone_et, "field 'phoneEt'");
    view = finder.findRequiredView(source, R.id.ac_shop_type_tv, "field 'shopTypeTv' and method 'onClick'");
    target.shopTypeTv = finder.castView(view, R.id.ac_shop_type_tv, "field 'shopTypeTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ac_time_tv, "field 'timeTv' and method 'onClick'");
    target.timeTv = finder.castView(view, R.id.ac_time_tv, "field 'timeTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ac_fee_et, "field 'feeEt'");
    target.feeEt = finder.castView(view, R.id.ac_fee_et, "field 'feeEt'");
    view = finder.findRequiredView(source, R.id.ac_details_address_et, "field 'detailsAddressEt'");
    target.detailsAddressEt = finder.castView(view, R.id.ac_details_address_et, "field 'detailsAddressEt'");
    view = finder.findRequiredView(source, R.id.ac_fire_permit_tv, "field 'firePermitTv' and method 'onClick'");
    target.firePermitTv = finder.castView(view, R.id.ac_fire_permit_tv, "field 'firePermitTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ac_business_license, "field 'licenseTv' and method 'onClick'");
    target.licenseTv = finder.castView(view, R.id.ac_business_license, "field 'licenseTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The names cross over: ac_license goes to licensesTv, while ac_business_license went to
    // licenseTv. Match by id, not by name, when editing.
    view = finder.findRequiredView(source, R.id.ac_license, "field 'licensesTv' and method 'onClick'");
    target.licensesTv = finder.castView(view, R.id.ac_license, "field 'licensesTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ac_license_1, "field 'license1Tv' and method 'onClick'");
    target.license1Tv = finder.castView(view, R.id.ac_license_1, "field 'license1Tv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ac_protocol_tv, "field 'protocolTv' and method 'onClick'");
    target.protocolTv = finder.castView(view, R.id.ac_protocol_tv, "field 'protocolTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The checkbox and its surrounding layout get no click handler. The activity reads the
    // checkbox state only when the next button is pressed.
    view = finder.findRequiredView(source, R.id.ac_protocol_box, "field 'protocolBox'");
    target.protocolBox = finder.castView(view, R.id.ac_protocol_box, "field 'protocolBox'");
    view = finder.findRequiredView(source, R.id.ac_protocol_lyt, "field 'protocolLyt'");
    target.protocolLyt = finder.castView(view, R.id.ac_protocol_lyt, "field 'protocolLyt'");
    view = finder.findRequiredView(source, R.id.next_tv, "field 'nextTv' and method 'onClick'");
    target.nextTv = finder.castView(view, R.id.next_tv, "field 'nextTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // ac_head_lyt gets only a click listener and no field, because the activity declares no
    // binding for it. Its taps reach onClick as the head-image case.
    view = finder.findRequiredView(source, R.id.ac_head_lyt, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Clears the same seventeen fields that bind assigned. ac_head_lyt has no field, so nothing is
    // cleared for it.
    target.headImg = null;
    target.nameEt = null;
    target.addressTv = null;
    target.cityTv = null;
    target.phoneEt = null;
    target.shopTypeTv = null;
    target.timeTv = null;
    target.feeEt = null;
    target.detailsAddressEt = null;
    target.firePermitTv = null;
    target.licenseTv = null;
    target.licensesTv = null;
    target.license1Tv = null;
    target.protocolTv = null;
    target.protocolBox = null;
    target.protocolLyt = null;
    target.nextTv = null;
  }
}

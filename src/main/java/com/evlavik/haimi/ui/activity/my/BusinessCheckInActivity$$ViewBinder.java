/*
 * Connects BusinessCheckInActivity to its inflated layout. bind looks up each view by resource ID
 * and casts it into the matching field of the activity. Eleven of those views also get a click
 * listener that forwards to the activity's single onClick(View), which then switches on the view's
 * ID. unbind later sets the seventeen bound fields back to null. The IDs here must stay in step
 * with the @Bind and @OnClick annotations on the activity, because both sides name the same
 * resources.
 */
package com.evlavik.haimi.ui.activity.my;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evlavik.aiya.R;

public class BusinessCheckInActivity$$ViewBinder<T extends BusinessCheckInActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup must succeed, or binding stops with an exception whose message includes the quoted
   * description string.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the ID is absent from the layout, and castView fails when the
    // view does not match the field's declared type. Renaming a layout ID or changing a widget
    // class must therefore be mirrored here.
    view = finder.findRequiredView(source, R.id.ac_head_img, "field 'headImg'");
    target.headImg = finder.castView(view, R.id.ac_head_img, "field 'headImg'");
    view = finder.findRequiredView(source, R.id.ac_name_et, "field 'nameEt'");
    target.nameEt = finder.castView(view, R.id.ac_name_et, "field 'nameEt'");
    // This view both fills a field and gets a listener, so its description names both uses.
    view = finder.findRequiredView(source, R.id.ac_address_tv, "field 'addressTv' and method 'onClick'");
    target.addressTv = finder.castView(view, R.id.ac_address_tv, "field 'addressTv'");
    // The listener only passes the clicked view to target.onClick. DebouncingOnClickListener
    // ignores further clicks on any such listener until a re-enable task posted to the main thread
    // has run, which keeps a double tap from starting two screens or requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ac_city_tv, "field 'cityTv' and method 'onClick'");
    target.cityTv = finder.castView(view, R.id.ac_city_tv, "field 'cityTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ac_phone_et, "field 'phoneEt'");
    target.phoneEt = finder.castView(view, R.id.ac_phone_et, "field 'phoneEt'");
    view = finder.findRequiredView(source, R.id.ac_shop_type_tv, "field 'shopTypeTv' and method 'onClick'");
    target.shopTypeTv = finder.castView(view, R.id.ac_shop_type_tv, "field 'shopTypeTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ac_time_tv, "field 'timeTv' and method 'onClick'");
    target.timeTv = finder.castView(view, R.id.ac_time_tv, "field 'timeTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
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
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ac_business_license, "field 'licenseTv' and method 'onClick'");
    target.licenseTv = finder.castView(view, R.id.ac_business_license, "field 'licenseTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ac_license, "field 'licensesTv' and method 'onClick'");
    target.licensesTv = finder.castView(view, R.id.ac_license, "field 'licensesTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ac_license_1, "field 'license1Tv' and method 'onClick'");
    target.license1Tv = finder.castView(view, R.id.ac_license_1, "field 'license1Tv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ac_protocol_tv, "field 'protocolTv' and method 'onClick'");
    target.protocolTv = finder.castView(view, R.id.ac_protocol_tv, "field 'protocolTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The protocol row and checkbox get no listener. The activity reads protocolBox.isChecked() at
    // submit time and hides protocolLyt after a successful check-in.
    view = finder.findRequiredView(source, R.id.ac_protocol_lyt, "field 'protocolLyt'");
    target.protocolLyt = finder.castView(view, R.id.ac_protocol_lyt, "field 'protocolLyt'");
    view = finder.findRequiredView(source, R.id.ac_protocol_box, "field 'protocolBox'");
    target.protocolBox = finder.castView(view, R.id.ac_protocol_box, "field 'protocolBox'");
    view = finder.findRequiredView(source, R.id.next_tv, "field 'nextTv' and method 'onClick'");
    target.nextTv = finder.castView(view, R.id.next_tv, "field 'nextTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // ac_head_lyt gets a listener but no field, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.ac_head_lyt, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears every field set in bind so the activity stops referencing its views; the listeners stay
   * attached to the views themselves.
   */
  @Override public void unbind(T target) {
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
    target.protocolLyt = null;
    target.protocolBox = null;
    target.nextTv = null;
  }
}

/*
 * Binds a PaySuccessActivity to its layout. Four views are cast into fields of the target. The
 * share view and the QR code image each get a debounced listener that calls target.share() or
 * target.showQrCode(). Those two views are not stored in fields, which is why unbind clears only
 * four fields.
 */
package com.evlavik.haimi.ui.activity.stronghold;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evlavik.aiya.R;

public class PaySuccessActivity$$ViewBinder<T extends PaySuccessActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.aps_address_list, "field 'addressList'");
    target.addressList = finder.castView(view, R.id.aps_address_list, "field 'addressList'");
    view = finder.findRequiredView(source, R.id.as_name_tv, "field 'shopNameTv'");
    target.shopNameTv = finder.castView(view, R.id.as_name_tv, "field 'shopNameTv'");
    view = finder.findRequiredView(source, R.id.as_code_tv, "field 'codeTv'");
    target.codeTv = finder.castView(view, R.id.as_code_tv, "field 'codeTv'");
    view = finder.findRequiredView(source, R.id.as_return_tv, "field 'returnTv'");
    target.returnTv = finder.castView(view, R.id.as_return_tv, "field 'returnTv'");
    // This view is looked up only so a listener can be attached. findRequiredView still fails if
    // the id is missing from the layout.
    view = finder.findRequiredView(source, R.id.as_share_tv, "method 'share'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.share();
      }
    });
    view = finder.findRequiredView(source, R.id.as_qr_code_img, "method 'showQrCode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showQrCode();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.addressList = null;
    target.shopNameTv = null;
    target.codeTv = null;
    target.returnTv = null;
  }
}

/*
 * Binds the add/edit address form's views to the fragment's fields and routes its clicks into the
 * fragment. bind looks up each required view by id, casts it into the matching field, and gives
 * the back button, city field and save button a click listener that calls the fragment's goBack or
 * onViewClicked. unbind nulls the same nine fields so the fragment stops holding views once its
 * layout is torn down. bind must therefore run before any of those fields are read.
 */
package com.evlavik.haimi.ui.fragment.OrderManager;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evlavik.aiya.R;

public class OrderManagerAddAdressFragment$$ViewBinder<T extends com.evlavik.haimi.ui.fragment.OrderManager.OrderManagerAddAdressFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string only appears in the error thrown when the id is missing from the
    // layout; the same view is reused just below for the click listener.
    view = finder.findRequiredView(source, R.id.actionbar_back, "field 'actionbarBack' and method 'goBack'");
    target.actionbarBack = finder.castView(view, R.id.actionbar_back, "field 'actionbarBack'");
    // A debouncing listener drops a second tap that comes in right after the first, so a double
    // tap does not call goBack twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goBack();
      }
    });
    view = finder.findRequiredView(source, R.id.title_tv_message, "field 'titleTvMessage'");
    target.titleTvMessage = finder.castView(view, R.id.title_tv_message, "field 'titleTvMessage'");
    view = finder.findRequiredView(source, R.id.fomc_add_name_et, "field 'fomcAddNameEt'");
    target.fomcAddNameEt = finder.castView(view, R.id.fomc_add_name_et, "field 'fomcAddNameEt'");
    view = finder.findRequiredView(source, R.id.fomc_add_phone_et, "field 'fomcAddPhoneEt'");
    target.fomcAddPhoneEt = finder.castView(view, R.id.fomc_add_phone_et, "field 'fomcAddPhoneEt'");
    // The city field is both a stored field and a click target; the clicked view is passed on so
    // onViewClicked can branch on its id.
    view = finder.findRequiredView(source, R.id.fomc_add_city_et, "field 'fomcAddCityEt' and method 'onViewClicked'");
    target.fomcAddCityEt = finder.castView(view, R.id.fomc_add_city_et, "field 'fomcAddCityEt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fomc_add_addresslast_et, "field 'fomcAddAddresslastEt'");
    target.fomcAddAddresslastEt = finder.castView(view, R.id.fomc_add_addresslast_et, "field 'fomcAddAddresslastEt'");
    view = finder.findRequiredView(source, R.id.fomc_add_code_et, "field 'fomcAddCodeEt'");
    target.fomcAddCodeEt = finder.castView(view, R.id.fomc_add_code_et, "field 'fomcAddCodeEt'");
    view = finder.findRequiredView(source, R.id.fomc_add_default_cb, "field 'fomcAddDefaultCb'");
    target.fomcAddDefaultCb = finder.castView(view, R.id.fomc_add_default_cb, "field 'fomcAddDefaultCb'");
    // Save shares onViewClicked with the city field, and the view id decides which branch runs.
    view = finder.findRequiredView(source, R.id.fomc_add_save_tv, "field 'saveBtn' and method 'onViewClicked'");
    target.saveBtn = finder.castView(view, R.id.fomc_add_save_tv, "field 'saveBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only the field references are cleared; the click listeners stay attached to the views
   * themselves.
   */
  @Override
  public void unbind(T target) {
    target.actionbarBack = null;
    target.titleTvMessage = null;
    target.fomcAddNameEt = null;
    target.fomcAddPhoneEt = null;
    target.fomcAddCityEt = null;
    target.fomcAddAddresslastEt = null;
    target.fomcAddCodeEt = null;
    target.fomcAddDefaultCb = null;
    target.saveBtn = null;
  }
}

/*
 * Binds the address picker's toolbar, list, manage button and refresh layout to the fragment's
 * fields and wires their clicks. The back button calls the no-argument onViewClicked, while the
 * manage button and the add-address view call the View overload, which branches on the id. The
 * add-address view only gets a listener and is not stored, so unbind clears five fields.
 */
package com.evlavik.haimi.ui.fragment.OrderManager;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evlavik.aiya.R;

public class OrderManagerChooseAddressFragment$$ViewBinder<T extends com.evlavik.haimi.ui.fragment.OrderManager.OrderManagerChooseAddressFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.actionbar_back, "field 'actionbarBack' and method 'onViewClicked'");
    target.actionbarBack = finder.castView(view, R.id.actionbar_back, "field 'actionbarBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The no-argument overload only goes back, so the back button needs no id check.
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.title_tv_message, "field 'titleTvMessage'");
    target.titleTvMessage = finder.castView(view, R.id.title_tv_message, "field 'titleTvMessage'");
    view = finder.findRequiredView(source, R.id.fomc_recyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.fomc_recyclerView, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.title_right, "field 'titleRight' and method 'onViewClicked'");
    target.titleRight = finder.castView(view, R.id.title_right, "field 'titleRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fh_refresh_lyt, "field 'refreshLyt'");
    target.refreshLyt = finder.castView(view, R.id.fh_refresh_lyt, "field 'refreshLyt'");
    // This view is looked up only to attach the listener; no field keeps it.
    view = finder.findRequiredView(source, R.id.fomc_add_address_tv, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.actionbarBack = null;
    target.titleTvMessage = null;
    target.mRecyclerView = null;
    target.titleRight = null;
    target.refreshLyt = null;
  }
}

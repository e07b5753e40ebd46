/*
 * Copies the recycler view and refresh layout out of a source view into a MyOrderFourthFragment's
 * fields by id, failing through findRequiredView, with the quoted field name in its message, when
 * either id is absent.
 */
package com.evlavik.haimi.ui.fragment.OrderManager;

import android.view.View;

import com.evlavik.aiya.R;

public class MyOrderFourthFragment$$ViewBinder<T extends com.evlavik.haimi.ui.fragment.OrderManager.MyOrderFourthFragment> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fmol_recyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.fmol_recyclerView, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.fc_refresh_lyt, "field 'refreshLyt'");
    target.refreshLyt = finder.castView(view, R.id.fc_refresh_lyt, "field 'refreshLyt'");
  }

  /**
   * After this both fields are null, so the fragment holds no view from the destroyed layout.
   */
  @Override public void unbind(T target) {
    target.mRecyclerView = null;
    target.refreshLyt = null;
  }
}

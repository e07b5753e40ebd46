/*
 * Wires the fragment's order list and pull-to-refresh layout from its inflated view, and clears
 * both fields on unbind so the fragment stops holding those views.
 */
package com.evlavik.haimi.ui.fragment.me;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.evlavik.aiya.R;
import com.evlavik.haimi.view.XRefreshLayout;

public class MyOrderFragment$$ViewBinder<T extends com.evlavik.haimi.ui.fragment.me.MyOrderFragment>
    implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field name if the layout lacks this id, so a renamed
    // id breaks binding at once.
    view = finder.findRequiredView(source, R.id.inv_recycle, "field 'orderList'");
    target.orderList = finder.castView(view, R.id.inv_recycle, "field 'orderList'");
    view = finder.findRequiredView(source, R.id.refresh_lyt, "field 'refreshLyt'");
    target.refreshLyt = finder.castView(view, R.id.refresh_lyt, "field 'refreshLyt'");
  }

  @Override
  public void unbind(T target) {
    target.orderList = null;
    target.refreshLyt = null;
  }
}

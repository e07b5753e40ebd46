/*
 * Finds the fragment's refresh layout and list in the inflated root by id, casts them, and stores
 * them in the fragment's fields. unbind sets both fields back to null.
 */
package com.evlavik.haimi.ui.fragment.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.evlavik.aiya.R;
import com.evlavik.haimi.view.XRefreshLayout;

public class HomeTopBestKingFragment$$ViewBinder<T extends HomeTopBestKingFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description if the id is missing from source,
    // so the field is never left null.
    view = finder.findRequiredView(source, R.id.fhdk_refresh_lyt, "field 'refreshLyt'");
    target.refreshLyt = finder.castView(view, R.id.fhdk_refresh_lyt, "field 'refreshLyt'");
    view = finder.findRequiredView(source, R.id.fhdk_recyclerView, "field 'fhTopNiceRecyclerView'");
    target.fhTopNiceRecyclerView = finder.castView(view, R.id.fhdk_recyclerView, "field 'fhTopNiceRecyclerView'");
  }

  @Override public void unbind(T target) {
    target.refreshLyt = null;
    target.fhTopNiceRecyclerView = null;
  }
}

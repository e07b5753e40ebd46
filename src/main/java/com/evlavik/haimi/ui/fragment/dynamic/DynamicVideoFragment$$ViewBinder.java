/*
 * Binds DynamicVideoFragment's two view fields to the refresh layout and grid found in the source
 * view, failing if either id is absent, and clears them on unbind so the fragment holds no stale
 * views.
 */
package com.evlavik.haimi.ui.fragment.dynamic;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.evlavik.aiya.R;
import com.evlavik.haimi.view.XRefreshLayout;

public class DynamicVideoFragment$$ViewBinder<T extends DynamicVideoFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fh_refresh_lyt, "field 'refreshLyt'");
    target.refreshLyt = finder.castView(view, R.id.fh_refresh_lyt, "field 'refreshLyt'");
    view = finder.findRequiredView(source, R.id.fh_recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.fh_recyclerView, "field 'recyclerView'");
  }

  /**
   * Only nulls the two fields; the views themselves and any listeners on them are left untouched.
   */
  @Override
  public void unbind(T target) {
    target.refreshLyt = null;
    target.recyclerView = null;
  }
}

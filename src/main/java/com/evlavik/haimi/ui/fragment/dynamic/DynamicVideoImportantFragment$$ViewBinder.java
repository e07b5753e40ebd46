/*
 * Binds DynamicVideoImportantFragment's refresh layout, grid and title text fields to required
 * views in the source, and wires the back button to onViewClicked through a debouncing listener.
 */
package com.evlavik.haimi.ui.fragment.dynamic;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evlavik.aiya.R;
import com.evlavik.haimi.view.XRefreshLayout;

public class DynamicVideoImportantFragment$$ViewBinder<T extends DynamicVideoImportantFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fh_refresh_lyt, "field 'refreshLyt'");
    target.refreshLyt = finder.castView(view, R.id.fh_refresh_lyt, "field 'refreshLyt'");
    view = finder.findRequiredView(source, R.id.fh_recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.fh_recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.title_tv_message, "field 'titleTvMessage'");
    target.titleTvMessage = finder.castView(view, R.id.title_tv_message, "field 'titleTvMessage'");
    // Only the back button's click is bound here; the button itself is not stored on the target,
    // and the debouncing listener ignores rapid repeat taps.
    view = finder.findRequiredView(source, R.id.actionbar_back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  /**
   * Clears the three view fields; the back button keeps its click listener, which still points at
   * the target.
   */
  @Override
  public void unbind(T target) {
    target.refreshLyt = null;
    target.recyclerView = null;
    target.titleTvMessage = null;
  }
}

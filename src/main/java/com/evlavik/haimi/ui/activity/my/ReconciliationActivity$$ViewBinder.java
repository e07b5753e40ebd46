/*
 * Binds the turnover-detail screen's recycler, refresh layout and title-bar right text view to the
 * activity. Debounced clicks on that text view go to the activity's onClick along with the clicked
 * view, so onClick can switch on its id. unbind clears the three fields.
 */
package com.evlavik.haimi.ui.activity.my;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evlavik.aiya.R;
import com.evlavik.haimi.view.XRefreshLayout;

public class ReconciliationActivity$$ViewBinder<T extends ReconciliationActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ar_recycler, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.ar_recycler, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.ar_refresh_lyt, "field 'refreshLyt'");
    target.refreshLyt = finder.castView(view, R.id.ar_refresh_lyt, "field 'refreshLyt'");
    // The title_right view acts as the withdraw button, and its id is the one onClick matches on.
    view = finder.findRequiredView(source, R.id.title_right, "field 'withdrawTv' and method 'onClick'");
    target.withdrawTv = finder.castView(view, R.id.title_right, "field 'withdrawTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.recyclerView = null;
    target.refreshLyt = null;
    target.withdrawTv = null;
  }
}

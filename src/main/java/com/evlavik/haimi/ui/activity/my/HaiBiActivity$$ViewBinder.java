/*
 * Connects HaiBiActivity's annotated fields to the views in its layout and routes taps on the
 * title-bar right button to the activity's onClick. bind has to run once the content view exists,
 * and unbind clears the same three fields so the activity stops holding the views.
 */
package com.evlavik.haimi.ui.activity.my;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evlavik.aiya.R;
import com.evlavik.haimi.view.XRefreshLayout;

public class HaiBiActivity$$ViewBinder<T extends com.evlavik.haimi.ui.activity.my.HaiBiActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_iv_right, "field 'helpImg' and method 'onClick'");
    target.helpImg = finder.castView(view, R.id.title_iv_right, "field 'helpImg'");
    // Debounced, so taps that arrive before the listener re-enables itself are dropped and one
    // quick double tap calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mx_recycle, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.mx_recycle, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.ah_refresh_lyt, "field 'refreshLyt'");
    target.refreshLyt = finder.castView(view, R.id.ah_refresh_lyt, "field 'refreshLyt'");
  }

  @Override
  public void unbind(T target) {
    target.helpImg = null;
    target.recyclerView = null;
    target.refreshLyt = null;
  }
}

/*
 * Wires the views of a HomeHotFragment layout into the fragment's fields and click handlers, and
 * releases them again. bind must run on the inflated layout before the fragment uses those fields.
 * unbind nulls the six view fields so the fragment no longer refers to the views.
 */
package com.evlavik.haimi.ui.fragment.home;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evlavik.aiya.R;

public class HomeHotFragment$$ViewBinder<T extends HomeHotFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the id is absent, and castView assigns the view to the field's
    // declared type; the description string only names the target in that error.
    view = finder.findRequiredView(source, R.id.fh_refresh_lyt, "field 'refreshLyt'");
    target.refreshLyt = finder.castView(view, R.id.fh_refresh_lyt, "field 'refreshLyt'");
    view = finder.findRequiredView(source, R.id.fh_ad_view, "field 'adView'");
    target.adView = finder.castView(view, R.id.fh_ad_view, "field 'adView'");
    view = finder.findRequiredView(source, R.id.fh_filter_type_tv, "field 'filterTypeTv'");
    target.filterTypeTv = finder.castView(view, R.id.fh_filter_type_tv, "field 'filterTypeTv'");
    view = finder.findRequiredView(source, R.id.fh_appBar, "field 'mAppBarLyt'");
    target.mAppBarLyt = finder.castView(view, R.id.fh_appBar, "field 'mAppBarLyt'");
    view = finder.findRequiredView(source, R.id.fh_recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.fh_recyclerView, "field 'recyclerView'");
    // One lookup serves both the clearFilterImg field and the clearFilter click handler, so the
    // same view is cast and given a listener.
    view = finder.findRequiredView(source, R.id.fh_clear_filter_img, "field 'clearFilterImg' and method 'clearFilter'");
    target.clearFilterImg = finder.castView(view, R.id.fh_clear_filter_img, "field 'clearFilterImg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearFilter();
      }
    });
    // Only a click listener is bound for this id; no field holds the view, so unbind has nothing
    // to clear for it.
    view = finder.findRequiredView(source, R.id.fh_filter_tv, "method 'filter'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.filter();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // The click listeners stay on the views; only the fragment's references to them are dropped.
    target.refreshLyt = null;
    target.adView = null;
    target.filterTypeTv = null;
    target.mAppBarLyt = null;
    target.recyclerView = null;
    target.clearFilterImg = null;
  }
}

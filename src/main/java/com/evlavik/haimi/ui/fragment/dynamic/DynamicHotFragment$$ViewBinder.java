/*
 * Binds the fragment's six layout views to its fields by resource id and wires the two filter text
 * views to their click handlers. bind finds each view in the given source, casts it to the field's
 * type and assigns it; the description strings only appear in failure messages. unbind clears the
 * same six fields, so the fragment holds no view references once it is unbound.
 */
package com.evlavik.haimi.ui.fragment.dynamic;

import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.evlavik.aiya.R;
import com.evlavik.haimi.view.XRefreshLayout;

public class DynamicHotFragment$$ViewBinder<T extends DynamicHotFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fh_refresh_lyt, "field 'refreshLyt'");
    target.refreshLyt = finder.castView(view, R.id.fh_refresh_lyt, "field 'refreshLyt'");
    view = finder.findRequiredView(source, R.id.fh_ad_view, "field 'adView'");
    target.adView = finder.castView(view, R.id.fh_ad_view, "field 'adView'");
    view = finder.findRequiredView(source, R.id.fh_filter_type_tv, "field 'filterTypeTv' and method 'sexfilter'");
    target.filterTypeTv = finder.castView(view, R.id.fh_filter_type_tv, "field 'filterTypeTv'");
    // The debouncing listener ignores further taps while an earlier click is still being handled,
    // so a quick double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.sexfilter();
      }
    });
    view = finder.findRequiredView(source, R.id.fh_appBar, "field 'mAppBarLyt'");
    target.mAppBarLyt = finder.castView(view, R.id.fh_appBar, "field 'mAppBarLyt'");
    view = finder.findRequiredView(source, R.id.fh_recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.fh_recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.fh_filter_tv, "field 'cityTv' and method 'filter'");
    target.cityTv = finder.castView(view, R.id.fh_filter_tv, "field 'cityTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.filter();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Every field assigned in bind is cleared here, so a field added to bind needs a matching
    // line.
    target.refreshLyt = null;
    target.adView = null;
    target.filterTypeTv = null;
    target.mAppBarLyt = null;
    target.recyclerView = null;
    target.cityTv = null;
  }
}

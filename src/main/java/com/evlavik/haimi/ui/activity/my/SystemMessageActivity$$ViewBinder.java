/*
 * Connects a SystemMessageActivity to its layout. bind looks up each required view by id in
 * source, casts it to the field's type and stores it on the target. It also routes clicks on the
 * title's right-hand text and on the back button to the target's onViewClicked. unbind sets the
 * four view fields back to null, so bind must run first and the activity must not use those fields
 * after unbind.
 */
package com.evlavik.haimi.ui.activity.my;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evlavik.aiya.R;
import com.evlavik.haimi.view.XRefreshLayout;
import com.evlavik.haimi.view.deleteRecycleView.DeleteRecyclerView;

public class SystemMessageActivity$$ViewBinder<T extends SystemMessageActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fc_refresh_lyt, "field 'refreshLyt'");
    target.refreshLyt = (XRefreshLayout) finder.castView(view, R.id.fc_refresh_lyt, "field 'refreshLyt'");
    view = finder.findRequiredView(source, R.id.fhc_list, "field 'recyclerView'");
    target.recyclerView = (DeleteRecyclerView) finder.castView(view, R.id.fhc_list, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.title_tv_message, "field 'titleTvMessage'");
    target.titleTvMessage = (TextView) finder.castView(view, R.id.title_tv_message, "field 'titleTvMessage'");
    // This view is both a field and a click source. The debouncing listener drops a repeat click
    // that comes before the previous one is handled, and both buttons end in onViewClicked, which
    // branches on the view id.
    view = finder.findRequiredView(source, R.id.title_right, "field 'titleRight' and method 'onViewClicked'");
    target.titleRight = (TextView) finder.castView(view, R.id.title_right, "field 'titleRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.actionbar_back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.refreshLyt = null;
    target.recyclerView = null;
    target.titleTvMessage = null;
    target.titleRight = null;
  }
}

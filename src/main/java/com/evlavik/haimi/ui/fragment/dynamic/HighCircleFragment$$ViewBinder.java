/*
 * Connects the fragment's views for ButterKnife. bind finds the refresh layout and the list by id,
 * casts them onto the target's fields, and sends a debounced click on the all-groups layout to
 * allGroup. unbind nulls the two view fields so the fragment stops holding them.
 */
package com.evlavik.haimi.ui.fragment.dynamic;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evlavik.aiya.R;
import com.evlavik.haimi.view.XRefreshLayout;

public class HighCircleFragment$$ViewBinder<T extends HighCircleFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is missing from source, and its message uses the
    // description string.
    view = finder.findRequiredView(source, R.id.fc_refresh_lyt, "field 'refreshLyt'");
    target.refreshLyt = finder.<XRefreshLayout>castView(view, R.id.fc_refresh_lyt, "field 'refreshLyt'");
    view = finder.findRequiredView(source, R.id.fc_list, "field 'list'");
    target.list = finder.<RecyclerView>castView(view, R.id.fc_list, "field 'list'");
    // The clicked view is kept only by its listener, not in a field, so unbind leaves it alone.
    view = finder.findRequiredView(source, R.id.layout_group_all, "method 'allGroup'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.allGroup();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.refreshLyt = null;
    target.list = null;
  }
}

/*
 * Wires DynamicFKFragment's views once its layout exists: bind looks up the refresh layout, the
 * list and the title text by resource id and casts each into the target's field. It also attaches
 * a debounced click handler to the back button that calls onViewClicked. unbind later clears the
 * three fields again.
 */
package com.evlavik.haimi.ui.fragment.dynamic;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evlavik.aiya.R;
import com.evlavik.haimi.view.XRefreshLayout;

public class DynamicFKFragment$$ViewBinder<T extends DynamicFKFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so a missing id fails here instead of leaving a null field. The
    // quoted text names the field for that failure message.
    view = finder.findRequiredView(source, R.id.fc_refresh_lyt, "field 'refreshLyt'");
    target.refreshLyt = finder.castView(view, R.id.fc_refresh_lyt, "field 'refreshLyt'");
    view = finder.findRequiredView(source, R.id.fhc_list, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.fhc_list, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.title_tv_message, "field 'titleTvMessage'");
    target.titleTvMessage = finder.castView(view, R.id.title_tv_message, "field 'titleTvMessage'");
    view = finder.findRequiredView(source, R.id.actionbar_back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the three view fields are cleared; the click listener set in bind is not removed here.
    target.refreshLyt = null;
    target.recyclerView = null;
    target.titleTvMessage = null;
  }
}

/*
 * Binds the job screen's edit box, grid and title-bar view into its activity. The title-bar view
 * also forwards clicks to save through a debouncing listener, and unbind clears all three fields.
 */
package com.evlavik.haimi.ui.activity.my;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evlavik.aiya.R;

public class ChooseJobActivity$$ViewBinder<T extends ChooseJobActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.aj_job_et, "field 'jobEt'");
    target.jobEt = finder.castView(view, R.id.aj_job_et, "field 'jobEt'");
    view = finder.findRequiredView(source, R.id.aj_job_grid, "field 'jobGrid'");
    target.jobGrid = finder.castView(view, R.id.aj_job_grid, "field 'jobGrid'");
    // This single view fills saveTv and is also the click target for save, which is why its lookup
    // message mentions both.
    view = finder.findRequiredView(source, R.id.title_right, "field 'saveTv' and method 'save'");
    target.saveTv = finder.castView(view, R.id.title_right, "field 'saveTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.save();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.jobEt = null;
    target.jobGrid = null;
    target.saveTv = null;
  }
}

/*
 * Wires ReportActivity's views for ButterKnife: bind finds the content field, the picture grid and
 * the title-bar right view by id and casts each into the target's fields, then attaches a
 * debounced click that calls submit. unbind clears the three fields so the target no longer holds
 * the views.
 */
package com.evlavik.haimi.ui.activity.dynamic;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evlavik.aiya.R;

public class ReportActivity$$ViewBinder<T extends ReportActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ar_content_et, "field 'contentEt'");
    target.contentEt = finder.castView(view, R.id.ar_content_et, "field 'contentEt'");
    view = finder.findRequiredView(source, R.id.ar_pic_grid, "field 'picGrid'");
    target.picGrid = finder.castView(view, R.id.ar_pic_grid, "field 'picGrid'");
    // The title-bar view serves both as the reportTv field and as the submit trigger, so one
    // lookup feeds both.
    view = finder.findRequiredView(source, R.id.title_right, "field 'reportTv' and method 'submit'");
    target.reportTv = finder.castView(view, R.id.title_right, "field 'reportTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
  }

  @Override public void unbind(T target) {
    target.contentEt = null;
    target.picGrid = null;
    target.reportTv = null;
  }
}

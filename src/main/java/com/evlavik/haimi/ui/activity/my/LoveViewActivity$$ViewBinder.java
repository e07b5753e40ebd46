/*
 * Connects the love-view screen's text field, counter, preset list and save button to its fields
 * and handler. bind() finds each view in source by id, casts it and assigns it to the activity's
 * package-visible fields, then makes a click on title_right call save(). unbind() nulls all four
 * fields.
 */
package com.evlavik.haimi.ui.activity.my;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evlavik.aiya.R;

public class LoveViewActivity$$ViewBinder<T extends com.evlavik.haimi.ui.activity.my.LoveViewActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id fails the bind, and the quoted field name appears in that error.
    view = finder.findRequiredView(source, R.id.av_content_et, "field 'contentEt'");
    target.contentEt = finder.<EditText>castView(view, R.id.av_content_et, "field 'contentEt'");
    view = finder.findRequiredView(source, R.id.av_num_tv, "field 'numTv'");
    target.numTv = finder.<TextView>castView(view, R.id.av_num_tv, "field 'numTv'");
    view = finder.findRequiredView(source, R.id.av_list, "field 'listView'");
    target.listView = finder.<ListView>castView(view, R.id.av_list, "field 'listView'");
    view = finder.findRequiredView(source, R.id.title_right, "field 'saveTv' and method 'save'");
    target.saveTv = finder.<TextView>castView(view, R.id.title_right, "field 'saveTv'");
    // The debouncing listener ignores rapid repeat taps, so one burst of taps triggers save()
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.save();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Clearing the references after unbind leaves no field pointing at a torn-down view.
    target.contentEt = null;
    target.numTv = null;
    target.listView = null;
    target.saveTv = null;
  }
}

/*
 * Binds the real-name screen's two input fields and submit text view to the activity. Clicks on
 * the submit view go to submit() through a debouncing listener, which ignores a click that follows
 * too closely on an earlier one. unbind clears the three fields but leaves the click listener on
 * the view.
 */
package com.evlavik.haimi.ui.activity.my;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evlavik.aiya.R;
import com.evlavik.haimi.view.ClearEditText;

public class RealNameActivity$$ViewBinder<T extends RealNameActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.name_et, "field 'nameEt'");
    target.nameEt = finder.castView(view, R.id.name_et, "field 'nameEt'");
    view = finder.findRequiredView(source, R.id.code_et, "field 'codeEt'");
    target.codeEt = finder.castView(view, R.id.code_et, "field 'codeEt'");
    // One lookup serves both the field and the click handler, so the description passed to the
    // finder names both.
    view = finder.findRequiredView(source, R.id.submit_tv, "field 'submitTv' and method 'submit'");
    target.submitTv = finder.castView(view, R.id.submit_tv, "field 'submitTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.submit();
      }
    });
  }

  @Override public void unbind(T target) {
    target.nameEt = null;
    target.codeEt = null;
    target.submitTv = null;
  }
}

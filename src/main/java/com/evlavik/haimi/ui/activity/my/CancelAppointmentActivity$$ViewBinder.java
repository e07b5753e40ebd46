/*
 * Binds the cancel screen's views to CancelAppointmentActivity. The title-right view becomes
 * submitTv and calls submit() when clicked, and the reason input becomes reasonEt. bind needs the
 * layout already inflated so that findRequiredView can find both ids.
 */
package com.evlavik.haimi.ui.activity.my;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evlavik.aiya.R;

public class CancelAppointmentActivity$$ViewBinder<T extends CancelAppointmentActivity> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_right, "field 'submitTv' and method 'submit'");
    target.submitTv = finder.castView(view, R.id.title_right, "field 'submitTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.submit();
      }
    });
    view = finder.findRequiredView(source, R.id.aa_reason_et, "field 'reasonEt'");
    target.reasonEt = finder.castView(view, R.id.aa_reason_et, "field 'reasonEt'");
  }

  /**
   * Nulls both fields so the activity keeps no view references after unbinding.
   */
  @Override public void unbind(T target) {
    target.submitTv = null;
    target.reasonEt = null;
  }
}

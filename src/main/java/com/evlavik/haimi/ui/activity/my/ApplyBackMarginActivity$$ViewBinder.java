/*
 * Connects ApplyBackMarginActivity's reason box, submit view and account list to views in its
 * layout. Taps on the submit view call submit, through a debouncing listener, and unbind clears
 * all three references afterward.
 */
package com.evlavik.haimi.ui.activity.my;

import android.view.View;

import com.evlavik.aiya.R;

public class ApplyBackMarginActivity$$ViewBinder<T extends com.evlavik.haimi.ui.activity.my.ApplyBackMarginActivity> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.am_reason_et, "field 'reasonEt'");
        target.reasonEt = finder.castView(view, R.id.am_reason_et, "field 'reasonEt'");
        view = finder.findRequiredView(source, R.id.am_submit_tv, "field 'submitTv' and method 'submit'");
        target.submitTv = finder.castView(view, R.id.am_submit_tv, "field 'submitTv'");
        // The debouncing listener ignores a click that arrives while an earlier one is still being
        // handled. This keeps a double tap from sending two applications.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.submit();
            }
        });
        view = finder.findRequiredView(source, R.id.hd_recycle, "field 'hdRecycle'");
        target.hdRecycle = finder.castView(view, R.id.hd_recycle, "field 'hdRecycle'");
    }

    /**
     * Each bound field is set to null so that the activity no longer refers to the views.
     */
    @Override
    public void unbind(T target) {
        target.reasonEt = null;
        target.submitTv = null;
        target.hdRecycle = null;
    }
}

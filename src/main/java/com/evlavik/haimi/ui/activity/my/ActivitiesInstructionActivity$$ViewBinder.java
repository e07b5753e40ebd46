/*
 * Connects ActivitiesInstructionActivity's two annotated fields to views in the inflated layout
 * and routes taps on the title bar's right view to its onClick handler. unbind clears both
 * references.
 */
package com.evlavik.haimi.ui.activity.my;

import android.view.View;

import com.evlavik.aiya.R;

public class ActivitiesInstructionActivity$$ViewBinder<T extends com.evlavik.haimi.ui.activity.my.ActivitiesInstructionActivity> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.title_right, "field 'saveTv' and method 'onClick'");
        target.saveTv = finder.castView(view, R.id.title_right, "field 'saveTv'");
        // A debouncing listener ignores a click that arrives while an earlier one is still being
        // handled, so a quick double tap does not start two saves.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.onClick();
            }
        });
        view = finder.findRequiredView(source, R.id.ai_info_et, "field 'infoEt'");
        target.infoEt = finder.castView(view, R.id.ai_info_et, "field 'infoEt'");
    }

    /**
     * Nulling the fields drops the activity's hold on the views once it is unbound.
     */
    @Override
    public void unbind(T target) {
        target.saveTv = null;
        target.infoEt = null;
    }
}

/*
 * Connects BodyActivity's choice grid and the title bar's save view to views in its layout. Taps
 * on the save view reach save through a listener that ignores a click arriving while an earlier
 * one is still being handled. unbind clears both fields.
 */
package com.evlavik.haimi.ui.activity.my;

import android.view.View;

import com.evlavik.aiya.R;

public class BodyActivity$$ViewBinder<T extends com.evlavik.haimi.ui.activity.my.BodyActivity> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.ab_body_grid, "field 'bodyGrid'");
        target.bodyGrid = finder.castView(view, R.id.ab_body_grid, "field 'bodyGrid'");
        view = finder.findRequiredView(source, R.id.title_right, "field 'saveTv' and method 'save'");
        target.saveTv = finder.castView(view, R.id.title_right, "field 'saveTv'");
        // Debouncing stops a quick double tap from calling save twice in a row.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.save();
            }
        });
    }

    /**
     * Nulling both fields frees the activity's hold on the grid and the save view.
     */
    @Override
    public void unbind(T target) {
        target.bodyGrid = null;
        target.saveTv = null;
    }
}

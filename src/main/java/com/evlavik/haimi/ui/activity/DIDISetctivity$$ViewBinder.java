/*
 * Connects DIDISetctivity to its layout. It finds three check boxes by id, stores them in the
 * activity's fields, and gives the title's left view a click listener that calls onViewClicked.
 * unbind clears only the check box fields; the click listener stays on its view.
 */
package com.evlavik.haimi.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evlavik.aiya.R;

public class DIDISetctivity$$ViewBinder<T extends com.evlavik.haimi.ui.activity.DIDISetctivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.ads_hf_cb, "field 'mHfCb'");
        target.mHfCb = finder.castView(view, R.id.ads_hf_cb, "field 'mHfCb'");
        view = finder.findRequiredView(source, R.id.ads_yy_cb, "field 'mYyCb'");
        target.mYyCb = finder.castView(view, R.id.ads_yy_cb, "field 'mYyCb'");
        view = finder.findRequiredView(source, R.id.ads_sp_cb, "field 'mSpCb'");
        target.mSpCb = finder.castView(view, R.id.ads_sp_cb, "field 'mSpCb'");
        view = finder.findRequiredView(source, R.id.title_left, "method 'onViewClicked'");
        // The debouncing listener ignores a click that arrives before the previous one has
        // finished being handled.
        view.setOnClickListener(
            new DebouncingOnClickListener() {
            
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
            });
    }

    @Override
    public void unbind(T target) {
        target.mHfCb = null;
        target.mYyCb = null;
        target.mSpCb = null;
    }
}

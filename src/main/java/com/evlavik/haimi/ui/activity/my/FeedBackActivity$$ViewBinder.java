/*
 * Binds the feedback screen. bind finds the content field and the submit button by id and stores
 * them on the target. It wires the button's clicks to submit() through a
 * DebouncingOnClickListener, which drops clicks that arrive in quick succession. unbind clears
 * both fields.
 */
package com.evlavik.haimi.ui.activity.my;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evlavik.aiya.R;

public class FeedBackActivity$$ViewBinder<T extends com.evlavik.haimi.ui.activity.my.FeedBackActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.af_content_et, "field 'contentEt'");
        target.contentEt = finder.castView(view, R.id.af_content_et, "field 'contentEt'");
        view = finder.findRequiredView(source, R.id.title_right, "field 'submitTv' and method 'submit'");
        target.submitTv = finder.castView(view, R.id.title_right, "field 'submitTv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.submit();
            }
        });
    }

    @Override public void unbind(T target) {
        target.contentEt = null;
        target.submitTv = null;
    }
}

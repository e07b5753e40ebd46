/*
 * Wires ConversationActivity's two title-bar views. It finds the group image button and the
 * settings text by id and stores them in the activity's fields. Clicks on both go to the same
 * setting method, which branches on the clicked view's id. unbind clears the two fields.
 */
package com.evlavik.haimi.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evlavik.aiya.R;

public class ConversationActivity$$ViewBinder<T extends com.evlavik.haimi.ui.activity.ConversationActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView raises an error naming the given field and method if the layout has no
        // view with this id.
        view = finder.findRequiredView(source, R.id.title_iv_right, "field 'groupImg' and method 'setting'");
        target.groupImg = finder.castView(view, R.id.title_iv_right, "field 'groupImg'");
        view.setOnClickListener(
            new DebouncingOnClickListener() {
            
            @Override
            public void doClick(View p0) {
                target.setting(p0);
            }
            });
        view = finder.findRequiredView(source, R.id.title_right, "field 'optionTv' and method 'setting'");
        target.optionTv = finder.castView(view, R.id.title_right, "field 'optionTv'");
        view.setOnClickListener(
            new DebouncingOnClickListener() {
            
            @Override
            public void doClick(View p0) {
                target.setting(p0);
            }
            });
    }

    @Override
    public void unbind(T target) {
        target.groupImg = null;
        target.optionTv = null;
    }
}

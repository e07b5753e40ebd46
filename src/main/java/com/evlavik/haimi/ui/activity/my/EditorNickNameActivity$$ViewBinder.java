/*
 * Connects the nickname editor's views to the activity. bind looks up the save button, the text
 * field and the tips label in the source by resource id, stores each in a field of the target, and
 * routes clicks on the save button to save(). unbind clears those fields again.
 */
package com.evlavik.haimi.ui.activity.my;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evlavik.aiya.R;

public class EditorNickNameActivity$$ViewBinder<T extends com.evlavik.haimi.ui.activity.my.EditorNickNameActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The description string goes into the error findRequiredView raises when the id is
        // absent, so a missing view fails here at bind time and not later on first use.
        view = finder.findRequiredView(source, R.id.title_right, "field 'completeTv' and method 'save'");
        target.completeTv = finder.castView(view, R.id.title_right, "field 'completeTv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.save();
            }
        });
        view = finder.findRequiredView(source, R.id.up_nickname_edt, "field 'nameEt'");
        target.nameEt = finder.castView(view, R.id.up_nickname_edt, "field 'nameEt'");
        view = finder.findRequiredView(source, R.id.tips, "field 'tips'");
        target.tips = finder.castView(view, R.id.tips, "field 'tips'");
    }

    @Override public void unbind(T target) {
        target.completeTv = null;
        target.nameEt = null;
        target.tips = null;
    }
}

/*
 * Binds the edit text, list and title-bar view of an IsomerismActivity by id, and routes clicks on
 * the title-bar view to its save method. The click handler is ButterKnife's
 * DebouncingOnClickListener, which ignores rapid repeated taps so a quick double tap does not call
 * save twice.
 */
package com.evlavik.haimi.ui.activity.my;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evlavik.aiya.R;

public class IsomerismActivity$$ViewBinder<T extends IsomerismActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.av_content_et, "field 'contentEt'");
        target.contentEt = finder.castView(view, R.id.av_content_et, "field 'contentEt'");
        view = finder.findRequiredView(source, R.id.av_list, "field 'listView'");
        target.listView = finder.castView(view, R.id.av_list, "field 'listView'");
        view = finder.findRequiredView(source, R.id.title_right, "field 'saveTv' and method 'save'");
        target.saveTv = finder.castView(view, R.id.title_right, "field 'saveTv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.save();
            }
        });
    }

    /**
     * Only the three fields are cleared; the click listener set in bind stays attached to the
     * view.
     */
    @Override
    public void unbind(T target) {
        target.contentEt = null;
        target.listView = null;
        target.saveTv = null;
    }
}

/*
 * Binds MyAlbumActivity's grid and upload text to its fields, sends taps on the upload text to
 * upload, and sets both fields back to null on unbind.
 */
package com.evlavik.haimi.ui.activity.my;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evlavik.aiya.R;

public class MyAlbumActivity$$ViewBinder<T extends MyAlbumActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.aa_pic_list, "field 'picList'");
        target.picList = finder.castView(view, R.id.aa_pic_list, "field 'picList'");
        // One lookup serves both the field and the click handler, so a missing view fails here for
        // both. The listener drops repeated quick taps before it calls upload.
        view = finder.findRequiredView(source, R.id.aa_upload_tv, "field 'uploadTv' and method 'upload'");
        target.uploadTv = finder.castView(view, R.id.aa_upload_tv, "field 'uploadTv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.upload();
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.picList = null;
        target.uploadTv = null;
    }
}

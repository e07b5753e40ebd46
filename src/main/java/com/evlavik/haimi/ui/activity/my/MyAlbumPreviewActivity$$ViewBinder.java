/*
 * Binds MyAlbumPreviewActivity's pager, page counter and title-bar action text to its fields,
 * sends clicks on that text to option, and sets the three fields back to null on unbind.
 */
package com.evlavik.haimi.ui.activity.my;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evlavik.aiya.R;

public class MyAlbumPreviewActivity$$ViewBinder<T extends MyAlbumPreviewActivity> implements ButterKnife.ViewBinder<T>{

        @Override
        public void bind(final ButterKnife.Finder finder, final T target, Object source) {
            View view;
            view = finder.findRequiredView(source, R.id.gallery, "field 'gallery'");
            target.gallery = finder.castView(view, R.id.gallery, "field 'gallery'");
            view = finder.findRequiredView(source, R.id.index_text, "field 'indexText'");
            target.indexText = finder.castView(view, R.id.index_text, "field 'indexText'");
            // The title-bar view is looked up once and used both as optionsTv and as the click
            // source. Repeated quick taps are dropped before option runs.
            view = finder.findRequiredView(source, R.id.title_right, "field 'optionsTv' and method 'option'");
            target.optionsTv = finder.castView(view, R.id.title_right, "field 'optionsTv'");
            view.setOnClickListener(new DebouncingOnClickListener() {
                    @Override
                public void doClick(View p0) {
                    target.option();
                    }
                });
        }

        /**
         * After unbind these fields are null, so code that reads them must run only while the
         * activity is bound.
         */
        @Override
        public void unbind(T target) {
            target.gallery = null;
            target.indexText = null;
            target.optionsTv = null;
        }
    }

/*
 * Binds the song details screen's views to the activity's fields and routes taps on the submit
 * view to the activity's submitTv method. bind fills the five fields from source by id, and unbind
 * sets each of them back to null.
 */
package com.evlavik.haimi.ui.activity.my;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evlavik.aiya.R;

public class SongDetailsActivity$$ViewBinder<T extends SongDetailsActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.ad_option_lyt, "field 'optionLyt'");
        target.optionLyt = finder.castView(view, R.id.ad_option_lyt, "field 'optionLyt'");
        view = finder.findRequiredView(source, R.id.ad_title_tv, "field 'titleTv'");
        target.titleTv = finder.castView(view, R.id.ad_title_tv, "field 'titleTv'");
        view = finder.findRequiredView(source, R.id.ad_info_tv, "field 'infoTv'");
        target.infoTv = finder.castView(view, R.id.ad_info_tv, "field 'infoTv'");
        // The description names both a field and a method because this one view is assigned to
        // submitTv and also given the click listener. That listener is debounced, so one tap calls
        // submitTv once.
        view = finder.findRequiredView(source, R.id.ad_submit_tv, "field 'submitTv' and method 'submitTv'");
        target.submitTv = finder.castView(view, R.id.ad_submit_tv, "field 'submitTv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.submitTv();
            }
        });
        view = finder.findRequiredView(source, R.id.ad_web, "field 'webView'");
        target.webView = finder.castView(view, R.id.ad_web, "field 'webView'");
    }

    @Override
    public void unbind(T target) {
        target.optionLyt = null;
        target.titleTv = null;
        target.infoTv = null;
        target.submitTv = null;
        target.webView = null;
    }
}

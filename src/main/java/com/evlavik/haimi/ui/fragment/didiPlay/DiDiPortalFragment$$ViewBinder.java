/*
 * Looks up DiDiPortalFragment's title text, tab strip, pager and three title-bar buttons and
 * stores them in its fields. Debounced click listeners on the right, back and left buttons call
 * help, onViewClicked and onBarLeft. unbind nulls all six fields so the fragment keeps no view
 * references after teardown.
 */
package com.evlavik.haimi.ui.fragment.didiPlay;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evlavik.aiya.R;
import com.evlavik.haimi.view.DisabledScrollViewPager;

public class DiDiPortalFragment$$ViewBinder<T extends DiDiPortalFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws at bind time when an id is missing from the layout, so all six
        // ids must exist in fragment_didi_portal.
        view = finder.findRequiredView(source, R.id.title_tv_message, "field 'titleTvMessage'");
        target.titleTvMessage = finder.castView(view, R.id.title_tv_message, "field 'titleTvMessage'");
        view = finder.findRequiredView(source, R.id.sliding_tabs, "field 'tabLayout'");
        target.tabLayout = finder.castView(view, R.id.sliding_tabs, "field 'tabLayout'");
        view = finder.findRequiredView(source, R.id.am_content_lyt, "field 'contentLyt'");
        target.contentLyt = finder.castView(view, R.id.am_content_lyt, "field 'contentLyt'");
        view = finder.findRequiredView(source, R.id.title_right, "field 'titleRight' and method 'help'");
        target.titleRight = finder.castView(view, R.id.title_right, "field 'titleRight'");
        // Wraps the same view just cast into titleRight; the debouncing listener drops rapid
        // repeat taps, so one burst calls help once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.help();
            }
        });
        view = finder.findRequiredView(source, R.id.actionbar_back, "field 'actionbarBack' and method 'onViewClicked'");
        target.actionbarBack = finder.castView(view, R.id.actionbar_back, "field 'actionbarBack'");
        // Calls the no-argument onViewClicked of DiDiPortalFragment, so the tapped view is not
        // passed on.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        view = finder.findRequiredView(source, R.id.title_left, "field 'titleLeft' and method 'onBarLeft'");
        target.titleLeft = finder.castView(view, R.id.title_left, "field 'titleLeft'");
        // The left button's taps go to onBarLeft, which decides between the order settings and
        // login.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBarLeft();
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.titleTvMessage = null;
        target.tabLayout = null;
        target.contentLyt = null;
        target.titleRight = null;
        target.actionbarBack = null;
        target.titleLeft = null;
    }
}

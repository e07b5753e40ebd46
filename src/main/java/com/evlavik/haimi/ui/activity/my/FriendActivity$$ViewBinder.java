/*
 * Binds the friend screen. bind looks up two tab labels, their underline views and the badge
 * image, and assigns them to the target. It also attaches click listeners to the two tab layouts
 * and the back button. Those three views are looked up only to receive listeners and are not
 * stored, so unbind nulls just the five stored fields; the listeners stay on their views.
 */
package com.evlavik.haimi.ui.activity.my;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evlavik.aiya.R;

public class FriendActivity$$ViewBinder<T extends com.evlavik.haimi.ui.activity.my.FriendActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.fd_friend_tv, "field 'friendTv'");
        target.friendTv = finder.castView(view, R.id.fd_friend_tv, "field 'friendTv'");
        view = finder.findRequiredView(source, R.id.fd_friend_view, "field 'friendView'");
        // A plain View field needs no cast, so the found view is assigned as is.
        target.friendView = view;
        view = finder.findRequiredView(source, R.id.fd_apply_tv, "field 'applyTv'");
        target.applyTv = finder.castView(view, R.id.fd_apply_tv, "field 'applyTv'");
        view = finder.findRequiredView(source, R.id.fd_apply_img, "field 'applyImg'");
        target.applyImg = finder.castView(view, R.id.fd_apply_img, "field 'applyImg'");
        view = finder.findRequiredView(source, R.id.fd_apply_view, "field 'applyView'");
        target.applyView = view;
        // Only a listener is attached here, so the view is not kept in any field.
        view = finder.findRequiredView(source, R.id.fd_friend_lyt, "method 'frined'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.frined();
            }
        });
        view = finder.findRequiredView(source, R.id.fd_apply_lyt, "method 'apply'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.apply();
            }
        });
        view = finder.findRequiredView(source, R.id.actionbar_back, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                // The clicked view is passed on so onClick can check its id.
                target.onClick(p0);
            }
        });
    }

    @Override public void unbind(T target) {
        target.friendTv = null;
        target.friendView = null;
        target.applyTv = null;
        target.applyImg = null;
        target.applyView = null;
    }
}

/*
 * Binds the refresh layout and the list view of the member-dynamic layout to the activity's
 * refreshLyt and dynamicList fields through the Finder, which reports the named field when an id
 * is missing, and clears both fields again on unbind.
 */
package com.evlavik.haimi.ui.activity.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.evlavik.aiya.R;
import com.evlavik.haimi.view.XRefreshLayout;

public class MemberDynamicActivity$$ViewBinder<T extends MemberDynamicActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // 刷新界面
        view = (View) finder.findRequiredView(source, R.id.ad_refresh_lyt, "field 'refreshLyt'");
        target.refreshLyt = (XRefreshLayout) finder.castView(view, R.id.ad_refresh_lyt, "field 'refreshLyt'");
        view = (View) finder.findRequiredView(source, R.id.ad_dynamic_list, "field 'dynamicList'");
        target.dynamicList = (RecyclerView) finder.castView(view, R.id.ad_dynamic_list, "field 'dynamicList'");
    }

    @Override
    public void unbind(final T target) {
        // Nulling both fields drops the activity's view references, so any later use sees null.
        target.refreshLyt = null;
        target.dynamicList = null;
    }
}

/*
 * Butter Knife binder for the visitor and fans screen. bind finds four required views by id (the
 * title, the list, the search box and the refresh layout) and casts each one into the matching
 * activity field. unbind sets all four back to null.
 */
package com.evlavik.haimi.ui.activity.my;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evlavik.aiya.R;
import com.evlavik.haimi.view.ClearEditText;
import com.evlavik.haimi.view.XRefreshLayout;

public class VisitorAndFansActivity$$ViewBinder<T extends VisitorAndFansActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // Each lookup names its field in the quoted text, which appears in the error raised when
        // the view is missing or has the wrong type.
        View view = (View) finder.findRequiredView(source, R.id.title_tv_message, "field 'title'");
        target.title = (TextView) finder.castView(view, R.id.title_tv_message, "field 'title'");
        view = (View) finder.findRequiredView(source, R.id.list_visitor_fans, "field 'recyclerView'");
        target.recyclerView = (RecyclerView) finder.castView(view, R.id.list_visitor_fans, "field 'recyclerView'");
        view = (View) finder.findRequiredView(source, R.id.edit_search_fans, "field 'search'");
        target.search = (ClearEditText) finder.castView(view, R.id.edit_search_fans, "field 'search'");
        view = (View) finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'");
        target.refreshLayout = (XRefreshLayout) finder.castView(view, R.id.refresh_layout, "field 'refreshLayout'");
    }

    /**
     * Clearing the fields drops the activity's references to the views it bound.
     */
    @Override
    public void unbind(T target) {
        target.title = null;
        target.recyclerView = null;
        target.search = null;
        target.refreshLayout = null;
    }
}

/*
 * Binds the two views of the membership purchase record screen into the activity's fields and
 * clears them again. bind looks up each required view by id and casts it to the field's type, and
 * unbind sets both fields back to null.
 */
package com.evlavik.haimi.ui.activity.my;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.evlavik.aiya.R;
import com.evlavik.haimi.view.XRefreshLayout;

public class UpdateRecordActivity$$ViewBinder<T extends UpdateRecordActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // The quoted text names the field in the error Butter Knife raises when the id is missing
        // or the cast fails.
        View view = (View) finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'");
        target.refreshLayout = (XRefreshLayout) finder.castView(view, R.id.refresh_layout, "field 'refreshLayout'");
        view = (View) finder.findRequiredView(source, R.id.list_update_record, "field 'list_record'");
        target.list_record = (RecyclerView) finder.castView(view, R.id.list_update_record, "field 'list_record'");
    }

    @Override
    public void unbind(T target) {
        target.refreshLayout = null;
        target.list_record = null;
    }
}

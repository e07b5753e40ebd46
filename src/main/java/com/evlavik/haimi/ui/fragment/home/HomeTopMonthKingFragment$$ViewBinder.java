/*
 * Fills the fragment's two view fields from the views with matching ids in its layout, and clears
 * them again. ButterKnife runs bind when the fragment binds its root view, and unbind when that
 * view is destroyed.
 */
package com.evlavik.haimi.ui.fragment.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.evlavik.aiya.R;
import com.evlavik.haimi.view.XRefreshLayout;

public class HomeTopMonthKingFragment$$ViewBinder<T extends com.evlavik.haimi.ui.fragment.home.HomeTopMonthKingFragment> implements butterknife.ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails, naming the quoted field, if the id is absent. castView then
        // casts the found view to the field's declared type.
        view = finder.findRequiredView(source, R.id.fhdk_refresh_lyt, "field 'refreshLyt'");
        target.refreshLyt = finder.castView(view, R.id.fhdk_refresh_lyt, "field 'refreshLyt'");
        view = finder.findRequiredView(source, R.id.fhdk_recyclerView, "field 'fhTopNiceRecyclerView'");
        target.fhTopNiceRecyclerView = finder.castView(view, R.id.fhdk_recyclerView, "field 'fhTopNiceRecyclerView'");
    }

    @Override
    public void unbind(final T target) {
        // Dropping both references keeps the destroyed view hierarchy from being held by a
        // fragment that stays alive.
        target.refreshLyt = null;
        target.fhTopNiceRecyclerView = null;
    }
}

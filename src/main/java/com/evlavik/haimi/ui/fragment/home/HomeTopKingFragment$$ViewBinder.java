/*
 * Binds the four views of HomeTopKingFragment from a layout source: each required view is found by
 * id, cast and stored on the target, and the two header text views also get click listeners that
 * forward to onViewClicked. unbind clears the same four fields, so the fragment drops its view
 * references after its view is torn down.
 */
package com.evlavik.haimi.ui.fragment.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evlavik.aiya.R;

public class HomeTopKingFragment$$ViewBinder<T extends HomeTopKingFragment>
        implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when the id is missing from the layout; the description string
        // names the field and method so that failure points at the binding that broke.
        view = finder.findRequiredView(source, R.id.fh_top_nice, "field 'fhTopNice' and method 'onViewClicked'");
        target.fhTopNice = finder.castView(view, R.id.fh_top_nice, "field 'fhTopNice'");
        // DebouncingOnClickListener drops extra taps that arrive before its reset runs on the main
        // thread, so a double tap opens one screen, not two.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.fh_top_nice_recyclerView, "field 'fhTopNiceRecyclerView'");
        target.fhTopNiceRecyclerView = finder.castView(view, R.id.fh_top_nice_recyclerView, "field 'fhTopNiceRecyclerView'");
        view = finder.findRequiredView(source, R.id.fh_top_rich, "field 'fhTopRich' and method 'onViewClicked'");
        target.fhTopRich = finder.castView(view, R.id.fh_top_rich, "field 'fhTopRich'");
        // Both headers share onViewClicked, which tells them apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.fh_top_rich_recyclerView, "field 'fhTopRichRecyclerView'");
        target.fhTopRichRecyclerView = finder.castView(view, R.id.fh_top_rich_recyclerView, "field 'fhTopRichRecyclerView'");
    }

    /**
     * Only the fields are cleared; the click listeners stay on the views, which are discarded with
     * the view hierarchy.
     */
    @Override public void unbind(T target) {
        target.fhTopNice = null;
        target.fhTopNiceRecyclerView = null;
        target.fhTopRich = null;
        target.fhTopRichRecyclerView = null;
    }
}

/*
 * Looks up the fee label and the image in the fragment's layout and stores them in the fragment's
 * fields. Debounced taps on the image go to onViewClicked. unbind nulls both fields so the
 * fragment holds no view references after its view is gone.
 */
package com.evlavik.haimi.ui.fragment.didiPlay;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evlavik.aiya.R;

public class DiDiPageOneFragment$$ViewBinder<T extends DiDiPageOneFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.fdpo_feenum_tv, "field 'mFeenumTv'");
        target.mFeenumTv = finder.castView(view, R.id.fdpo_feenum_tv, "field 'mFeenumTv'");
        // This one looked-up view fills mDidiIv and also receives the click listener, so the field
        // and the tap handler refer to the same widget.
        view = finder.findRequiredView(source, R.id.fdpo_didi_iv, "field 'mDidiIv' and method 'onViewClicked'");
        target.mDidiIv = finder.castView(view, R.id.fdpo_didi_iv, "field 'mDidiIv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.mFeenumTv = null;
        target.mDidiIv = null;
    }
}

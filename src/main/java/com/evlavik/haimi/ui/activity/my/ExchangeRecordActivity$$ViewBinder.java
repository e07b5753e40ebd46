/*
 * Binds the exchange-record screen. bind finds the refresh layout and the list by id in the source
 * and assigns them to the target's fields. unbind sets both back to null, so the activity keeps no
 * view references after unbinding.
 */
package com.evlavik.haimi.ui.activity.my;

import android.view.View;

import butterknife.ButterKnife;

import com.evlavik.aiya.R;

public class ExchangeRecordActivity$$ViewBinder<T extends com.evlavik.haimi.ui.activity.my.ExchangeRecordActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'");
        target.refreshLayout = finder.castView(view, R.id.refresh_layout, "field 'refreshLayout'");
        view = finder.findRequiredView(source, R.id.exchange_record, "field 'exchangeRecord'");
        target.exchangeRecord = finder.castView(view, R.id.exchange_record, "field 'exchangeRecord'");
    }

    @Override public void unbind(T target) {
        target.refreshLayout = null;
        target.exchangeRecord = null;
    }
}

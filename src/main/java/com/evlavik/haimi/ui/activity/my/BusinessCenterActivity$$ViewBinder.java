/*
 * Connects the activity's layout to its code: four views are looked up and stored in the
 * activity's fields, and nine views get click listeners that all forward to the activity's single
 * onClick(View), which dispatches on the view id. bind runs once the layout exists, and unbind
 * runs when the views are released. The quoted string passed with each lookup appears only in the
 * exception message when a required view is missing or has the wrong type.
 */
package com.evlavik.haimi.ui.activity.my;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evlavik.aiya.R;
import com.evlavik.haimi.view.XRefreshLayout;

public class BusinessCenterActivity$$ViewBinder<T extends BusinessCenterActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // view is reused as a scratch slot for each field lookup, so castView can check the found
        // view against the field's declared type before it is assigned.
        View view;
        ((View) finder.findRequiredView(source, R.id.code_confirm_tv, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.ac_refresh_lyt, "field 'refreshLyt'");
        // castView throws instead of assigning when the found view is not an XRefreshLayout, so a
        // type mismatch in the layout fails at bind time rather than at first use of refreshLyt.
        target.refreshLyt = (XRefreshLayout) finder.castView(view, R.id.ac_refresh_lyt, "field 'refreshLyt'");
        ((View) finder.findRequiredView(source, R.id.margin_tv, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        ((View) finder.findRequiredView(source, R.id.store_detail, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        ((View) finder.findRequiredView(source, R.id.add_goods_lin, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        ((View) finder.findRequiredView(source, R.id.ac_album_tv, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.ac_money_tv, "field 'moneyTv'");
        target.moneyTv = (TextView) finder.castView(view, R.id.ac_money_tv, "field 'moneyTv'");
        ((View) finder.findRequiredView(source, R.id.goods_manage_tv, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        ((View) finder.findRequiredView(source, R.id.order_manager_tv, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.order_num_tv, "field 'orderNumTv'");
        target.orderNumTv = (TextView) finder.castView(view, R.id.order_num_tv, "field 'orderNumTv'");
        ((View) finder.findRequiredView(source, R.id.recon_tv, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.revenue_tv, "field 'revenueTv'");
        target.revenueTv = (TextView) finder.castView(view, R.id.revenue_tv, "field 'revenueTv'");
        ((View) finder.findRequiredView(source, R.id.act_instu_tv, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the four field references are cleared; the listeners set in bind stay attached to
        // their views and still capture the target.
        target.refreshLyt = null;
        target.moneyTv = null;
        target.orderNumTv = null;
        target.revenueTv = null;
    }
}

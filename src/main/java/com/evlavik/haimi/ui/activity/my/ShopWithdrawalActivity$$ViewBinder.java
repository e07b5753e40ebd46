/*
 * Binds the views of the shop withdrawal screen to the activity's fields and wires up its confirm
 * button. bind looks up each view by id in source, casts it to the field's type and assigns it to
 * target. The confirm button also gets a click listener that calls the activity's withdraw method.
 * unbind clears the same fields, so the activity holds no view references after release.
 */
package com.evlavik.haimi.ui.activity.my;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evlavik.aiya.R;
import com.evlavik.haimi.view.ClearEditText;

public class ShopWithdrawalActivity$$ViewBinder<T extends ShopWithdrawalActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws when the id is missing from source, and the quoted description
        // names the field in that error, so a layout without one of these ids fails here rather
        // than later with a null field.
        view = finder.findRequiredView(source, R.id.hd_recycle, "field 'hdRecycle'");
        target.hdRecycle = finder.castView(view, R.id.hd_recycle, "field 'hdRecycle'");
        view = finder.findRequiredView(source, R.id.aw_head_img, "field 'headImg'");
        target.headImg = finder.castView(view, R.id.aw_head_img, "field 'headImg'");
        view = finder.findRequiredView(source, R.id.aw_name_tv, "field 'nameTv'");
        target.nameTv = finder.castView(view, R.id.aw_name_tv, "field 'nameTv'");
        view = finder.findRequiredView(source, R.id.aw_shop_type_tv, "field 'shopTypeTv'");
        target.shopTypeTv = finder.castView(view, R.id.aw_shop_type_tv, "field 'shopTypeTv'");
        view = finder.findRequiredView(source, R.id.aw_money_tv, "field 'moneyTv'");
        target.moneyTv = finder.castView(view, R.id.aw_money_tv, "field 'moneyTv'");
        view = finder.findRequiredView(source, R.id.aw_money_et, "field 'moneyEt'");
        target.moneyEt = finder.castView(view, R.id.aw_money_et, "field 'moneyEt'");
        view = finder.findRequiredView(source, R.id.aw_poundage_tv, "field 'poundageTv'");
        target.poundageTv = finder.castView(view, R.id.aw_poundage_tv, "field 'poundageTv'");
        view = finder.findRequiredView(source, R.id.sure_charge_tv, "field 'sureTv' and method 'withdraw'");
        target.sureTv = finder.castView(view, R.id.sure_charge_tv, "field 'sureTv'");
        // DebouncingOnClickListener ignores clicks that arrive before it re-enables itself on the
        // main thread, so one tap calls withdraw once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.withdraw();
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Each field set in bind is reset here, so a binding added to or removed from bind must
        // also be added to or removed from this list.
        target.hdRecycle = null;
        target.headImg = null;
        target.nameTv = null;
        target.shopTypeTv = null;
        target.moneyTv = null;
        target.moneyEt = null;
        target.poundageTv = null;
        target.sureTv = null;
    }
}

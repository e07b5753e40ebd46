/*
 * Wires the member gift screen's two gift grids, its refresh layout and the title's right-hand
 * text view from the layout into the target's fields, and nulls all four on unbind.
 */
package com.evlavik.haimi.ui.activity.dynamic;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evlavik.aiya.R;
import com.evlavik.haimi.view.XRefreshLayout;

public class AnyMemberGiftActivity$$ViewBinder<T extends AnyMemberGiftActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Views are looked up in the order listed; a missing id or a view of the wrong type fails with
     * the quoted field name and leaves the later fields unset.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.ag_gift_list, "field 'giftList'");
        target.giftList = (RecyclerView) finder.castView(view, R.id.ag_gift_list, "field 'giftList'");
        view = (View) finder.findRequiredView(source, R.id.ag_refresh_lyt, "field 'refreshLyt'");
        target.refreshLyt = (XRefreshLayout) finder.castView(view, R.id.ag_refresh_lyt, "field 'refreshLyt'");
        view = (View) finder.findRequiredView(source, R.id.hy_gift_list, "field 'gift_hy_list'");
        target.gift_hy_list = (RecyclerView) finder.castView(view, R.id.hy_gift_list, "field 'gift_hy_list'");
        view = (View) finder.findRequiredView(source, R.id.title_right, "field 'ming'");
        target.ming = (TextView) finder.castView(view, R.id.title_right, "field 'ming'");
    }

    /**
     * Clearing the fields keeps the target from holding views after unbinding.
     */
    @Override
    public void unbind(T target) {
        target.giftList = null;
        target.refreshLyt = null;
        target.gift_hy_list = null;
        target.ming = null;
    }
}

/*
 * Looks up seventeen views in a given source by resource id, casts each one to its field's type
 * and stores it on an InvitationDetailActivity. Unbinding clears those same fields again. Each
 * lookup is required, so a layout missing any of these ids fails at bind time rather than leaving
 * a null field for later code to hit. The fields are written directly, so the activity keeps them
 * package-private in the same package.
 */
package com.evlavik.haimi.ui.activity.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evlavik.aiya.R;

/**
 * T is bounded by InvitationDetailActivity, so bind and unbind can reach its view fields without
 * casting the target.
 */
public class InvitationDetailActivity$$ViewBinder<T extends InvitationDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // One View variable is reused for every lookup. Each pair of lines first finds the view,
        // throwing with the quoted field description if the id is absent. It then casts the view
        // to the field's declared type, so an id that points at the wrong kind of widget also
        // fails here with the same description.
        View view;
        // The third argument is used only to build the error message. Its field name must match
        // the field assigned on the next line for that message to point at the right place.
        view = finder.findRequiredView(source, R.id.ad_head_img, "field 'headImg'");
        target.headImg = finder.castView(view, R.id.ad_head_img, "field 'headImg'");
        view = finder.findRequiredView(source, R.id.ad_name_tv, "field 'nameTv'");
        target.nameTv = finder.castView(view, R.id.ad_name_tv, "field 'nameTv'");
        view = finder.findRequiredView(source, R.id.ad_age_sex_tv, "field 'ageSexTv'");
        target.ageSexTv = finder.castView(view, R.id.ad_age_sex_tv, "field 'ageSexTv'");
        view = finder.findRequiredView(source, R.id.ad_state_tv, "field 'stateTv'");
        target.stateTv = finder.castView(view, R.id.ad_state_tv, "field 'stateTv'");
        view = finder.findRequiredView(source, R.id.ad_ceate_time_tv, "field 'createTimeTv'");
        target.createTimeTv = finder.castView(view, R.id.ad_ceate_time_tv, "field 'createTimeTv'");
        view = finder.findRequiredView(source, R.id.ad_shop_name_tv, "field 'shopNameTv'");
        target.shopNameTv = finder.castView(view, R.id.ad_shop_name_tv, "field 'shopNameTv'");
        view = finder.findRequiredView(source, R.id.ad_act_time_tv, "field 'actTimeTv'");
        target.actTimeTv = finder.castView(view, R.id.ad_act_time_tv, "field 'actTimeTv'");
        view = finder.findRequiredView(source, R.id.ad_hour_tv, "field 'hourTv'");
        target.hourTv = finder.castView(view, R.id.ad_hour_tv, "field 'hourTv'");
        view = finder.findRequiredView(source, R.id.ad_money_tv, "field 'moneyTv'");
        target.moneyTv = finder.castView(view, R.id.ad_money_tv, "field 'moneyTv'");
        view = finder.findRequiredView(source, R.id.ad_info_tv, "field 'infoTv'");
        target.infoTv = finder.castView(view, R.id.ad_info_tv, "field 'infoTv'");
        view = finder.findRequiredView(source, R.id.ad_start_time_tv, "field 'startTimeTv'");
        target.startTimeTv = finder.castView(view, R.id.ad_start_time_tv, "field 'startTimeTv'");
        view = finder.findRequiredView(source, R.id.ad_end_time_tv, "field 'endTimeTv'");
        target.endTimeTv = finder.castView(view, R.id.ad_end_time_tv, "field 'endTimeTv'");
        view = finder.findRequiredView(source, R.id.ad_real_hour_tv, "field 'realHourTv'");
        target.realHourTv = finder.castView(view, R.id.ad_real_hour_tv, "field 'realHourTv'");
        view = finder.findRequiredView(source, R.id.ad_real_money_tv, "field 'realMoneyTv'");
        target.realMoneyTv = finder.castView(view, R.id.ad_real_money_tv, "field 'realMoneyTv'");
        view = finder.findRequiredView(source, R.id.ad_return_tv, "field 'returnTv'");
        target.returnTv = finder.castView(view, R.id.ad_return_tv, "field 'returnTv'");
        view = finder.findRequiredView(source, R.id.ad_cancel_time_tv, "field 'cancelTimeTv'");
        target.cancelTimeTv = finder.castView(view, R.id.ad_cancel_time_tv, "field 'cancelTimeTv'");
        view = finder.findRequiredView(source, R.id.ad_cancel_reason_tv, "field 'cancelReasonTv'");
        target.cancelReasonTv = finder.castView(view, R.id.ad_cancel_reason_tv, "field 'cancelReasonTv'");
    }

    /**
     * Nulls every field bound above so the activity stops holding the views after unbinding. The
     * fields set in bind and the ones cleared here must stay in step whenever a view is added or
     * removed.
     */
    @Override
    public void unbind(T target) {
        target.headImg = null;
        target.nameTv = null;
        target.ageSexTv = null;
        target.stateTv = null;
        target.createTimeTv = null;
        target.shopNameTv = null;
        target.actTimeTv = null;
        target.hourTv = null;
        target.moneyTv = null;
        target.infoTv = null;
        target.startTimeTv = null;
        target.endTimeTv = null;
        target.realHourTv = null;
        target.realMoneyTv = null;
        target.returnTv = null;
        target.cancelTimeTv = null;
        target.cancelReasonTv = null;
    }
}

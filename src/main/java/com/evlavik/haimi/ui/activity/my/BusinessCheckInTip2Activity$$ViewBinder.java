/*
 * Binds three views of the payment screen into the activity's fields, and makes the confirm view
 * call sure() when clicked; that one found view serves as both the field and the listener host.
 * unbind clears the three fields but leaves the listener attached.
 */
package com.evlavik.haimi.ui.activity.my;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evlavik.aiya.R;

public class BusinessCheckInTip2Activity$$ViewBinder<T extends BusinessCheckInTip2Activity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.ab_money_tv, "field 'moneyTv'");
        target.moneyTv = (TextView) finder.castView(view, R.id.ab_money_tv, "field 'moneyTv'");
        view = (View) finder.findRequiredView(source, R.id.ab_pay_type_rg, "field 'payTypeRg'");
        target.payTypeRg = (RadioGroup) finder.castView(view, R.id.ab_pay_type_rg, "field 'payTypeRg'");
        // The description names both the field and the method, so a missing view reports both uses
        // in the exception.
        view = (View) finder.findRequiredView(source, R.id.ab_sure_tv, "field 'sureTv' and method 'sure'");
        target.sureTv = (TextView) finder.castView(view, R.id.ab_sure_tv, "field 'sureTv'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.sure();
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.moneyTv = null;
        target.payTypeRg = null;
        target.sureTv = null;
    }
}

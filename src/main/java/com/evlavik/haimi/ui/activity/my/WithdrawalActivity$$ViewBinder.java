/*
 * Connects the withdrawal screen's views to WithdrawalActivity. bind looks up each required view
 * by id in source, casts it into the matching field of target, and attaches debounced click
 * handlers that call withdraw and money_all. unbind clears the same six fields.
 */
package com.evlavik.haimi.ui.activity.my;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evlavik.aiya.R;
import com.evlavik.haimi.view.ClearEditText;

public class WithdrawalActivity$$ViewBinder<T extends com.evlavik.haimi.ui.activity.my.WithdrawalActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.aw_money_et, "field 'moneyEt'");
    target.moneyEt = (ClearEditText) finder.castView(view, R.id.aw_money_et, "field 'moneyEt'");
    view = finder.findRequiredView(source, R.id.aw_poundage_tv, "field 'poundageTv'");
    target.poundageTv = (TextView) finder.castView(view, R.id.aw_poundage_tv, "field 'poundageTv'");
    // One view is both the sureTv field and the trigger for withdraw, so its lookup description
    // names both.
    view = finder.findRequiredView(source, R.id.sure_charge_tv, "field 'sureTv' and method 'withdraw'");
    target.sureTv = (TextView) finder.castView(view, R.id.sure_charge_tv, "field 'sureTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.withdraw();
      }
    });
    view = finder.findRequiredView(source, R.id.group_pay, "field 'group_pay'");
    target.group_pay = (RadioGroup) finder.castView(view, R.id.group_pay, "field 'group_pay'");
    view = finder.findRequiredView(source, R.id.wechat_pay, "field 'whchat_pay'");
    target.whchat_pay = (RadioButton) finder.castView(view, R.id.wechat_pay, "field 'whchat_pay'");
    view = finder.findRequiredView(source, R.id.ali_pay, "field 'ali_pay'");
    target.ali_pay = (RadioButton) finder.castView(view, R.id.ali_pay, "field 'ali_pay'");
    // The fill-all button is looked up only to attach its click handler and is not stored in a
    // field, which is why unbind does not touch it.
    view = finder.findRequiredView(source, R.id.money_all, "method 'money_all'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.money_all();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.moneyEt = null;
    target.poundageTv = null;
    target.sureTv = null;
    target.group_pay = null;
    target.whchat_pay = null;
    target.ali_pay = null;
  }
}

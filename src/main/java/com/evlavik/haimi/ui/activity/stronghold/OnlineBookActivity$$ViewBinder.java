/*
 * Connects an OnlineBookActivity to the views of its inflated layout. bind looks up each required
 * view by id, casts it into the matching field of the target, and gives the pay view a click
 * listener that calls target.pay(). unbind clears the same six fields so the activity no longer
 * holds the views.
 */
package com.evlavik.haimi.ui.activity.stronghold;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evlavik.aiya.R;

public class OnlineBookActivity$$ViewBinder<T extends OnlineBookActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error if the id is not in the layout, and the description
    // names the field that could not be bound.
    view = finder.findRequiredView(source, R.id.ab_img, "field 'img'");
    target.img = finder.castView(view, R.id.ab_img, "field 'img'");
    view = finder.findRequiredView(source, R.id.ab_title_tv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.ab_title_tv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.ab_time_tv, "field 'timeTv'");
    target.timeTv = finder.castView(view, R.id.ab_time_tv, "field 'timeTv'");
    view = finder.findRequiredView(source, R.id.ab_money_tv, "field 'moneyTv'");
    target.moneyTv = finder.castView(view, R.id.ab_money_tv, "field 'moneyTv'");
    view = finder.findRequiredView(source, R.id.ab_pay_money_tv, "field 'payMoneyTv'");
    target.payMoneyTv = finder.castView(view, R.id.ab_pay_money_tv, "field 'payMoneyTv'");
    view = finder.findRequiredView(source, R.id.ab_pay_tv, "field 'payTv' and method 'pay'");
    target.payTv = finder.castView(view, R.id.ab_pay_tv, "field 'payTv'");
    // The debouncing listener drops rapid repeat clicks, so a quick double tap does not call pay
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pay();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.img = null;
    target.titleTv = null;
    target.timeTv = null;
    target.moneyTv = null;
    target.payMoneyTv = null;
    target.payTv = null;
  }
}

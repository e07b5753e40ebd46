/*
 * Finds the three views that ServiceDetailsActivity keeps in fields, casts each to its declared
 * type and stores it on the activity. It also attaches a click listener to the order button that
 * calls the activity's order(). The button itself is never stored. unbind later clears the three
 * fields.
 */
package com.evlavik.haimi.ui.activity.stronghold;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evlavik.aiya.R;

public class ServiceDetailsActivity$$ViewBinder<T extends ServiceDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The text argument names the member in the error that is raised when the id is absent from
    // the layout or the view has the wrong type.
    view = finder.findRequiredView(source, R.id.ad_pic_list, "field 'picList'");
    target.picList = finder.<RecyclerView>castView(view, R.id.ad_pic_list, "field 'picList'");
    view = finder.findRequiredView(source, R.id.ad_money_tv, "field 'moneyTv'");
    target.moneyTv = finder.<TextView>castView(view, R.id.ad_money_tv, "field 'moneyTv'");
    view = finder.findRequiredView(source, R.id.ad_old_money_tv, "field 'oldMoneyTv'");
    target.oldMoneyTv = finder.<TextView>castView(view, R.id.ad_old_money_tv, "field 'oldMoneyTv'");
    view = finder.findRequiredView(source, R.id.ad_order_tv, "method 'order'");
    // The debouncing listener drops a click that arrives before the previous click has been
    // handled, so a double tap runs order() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.order();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the three fields are nulled, so the activity stops holding those views. The order
    // listener stays on its view.
    target.picList = null;
    target.moneyTv = null;
    target.oldMoneyTv = null;
  }
}

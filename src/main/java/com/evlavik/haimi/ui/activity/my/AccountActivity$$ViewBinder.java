/*
 * Binds an AccountActivity's list, title-right text, balance text and refresh layout to their ids,
 * and routes clicks on four views to the activity's onClick. Each listener is ButterKnife's
 * DebouncingOnClickListener, which ignores clicks that follow one another too quickly. unbind
 * nulls only the four fields; the click listeners stay on their views.
 */
package com.evlavik.haimi.ui.activity.my;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evlavik.aiya.R;
import com.evlavik.haimi.view.XRefreshLayout;

public class AccountActivity$$ViewBinder<T extends com.evlavik.haimi.ui.activity.my.AccountActivity> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.aa_accent_recycle, "field 'accentRecycle'");
    target.accentRecycle = finder.castView(view, R.id.aa_accent_recycle, "field 'accentRecycle'");
    // title_right is both a stored field and a click target, so it gets a listener as well.
    view = finder.findRequiredView(source, R.id.title_right, "field 'editTv' and method 'onClick'");
    target.editTv = finder.castView(view, R.id.title_right, "field 'editTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener forwards the clicked view to onClick, which picks the action by view id.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.account_money, "field 'account_money'");
    target.account_money = finder.castView(view, R.id.account_money, "field 'account_money'");
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refresh_layout, "field 'refreshLayout'");
    // date_choose, text_recharge and text_forward are looked up only to attach listeners and are
    // not stored on the activity.
    view = finder.findRequiredView(source, R.id.date_choose, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.text_recharge, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.text_forward, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(final T target) {
    // Only these fields are cleared; the listeners set in bind remain attached to the views.
    target.accentRecycle = null;
    target.editTv = null;
    target.account_money = null;
    target.refreshLayout = null;
  }
}

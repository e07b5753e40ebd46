/*
 * Wires MemberGiftActivity to its layout. bind looks up each required view by id in source and
 * casts it into the matching field of target. It also attaches debounced click listeners that call
 * ming() and get(). unbind clears the view fields so target stops holding them. bind must run
 * after the layout is set and before any field is used.
 */
package com.evlavik.haimi.ui.activity.home;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evlavik.aiya.R;

public class MemberGiftActivity$$ViewBinder<T extends com.evlavik.haimi.ui.activity.home.MemberGiftActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ag_gift_list, "field 'giftList'");
    target.giftList = finder.castView(view, R.id.ag_gift_list, "field 'giftList'");
    view = finder.findRequiredView(source, R.id.ag_refresh_lyt, "field 'refreshLyt'");
    target.refreshLyt = finder.castView(view, R.id.ag_refresh_lyt, "field 'refreshLyt'");
    view = finder.findRequiredView(source, R.id.hy_gift_list, "field 'gift_hy_list'");
    target.gift_hy_list = finder.castView(view, R.id.hy_gift_list, "field 'gift_hy_list'");
    // The title_right view is both the ming field and the click trigger for ming(), so one lookup
    // feeds both.
    view = finder.findRequiredView(source, R.id.title_right, "field 'ming' and method 'ming'");
    target.ming = finder.castView(view, R.id.title_right, "field 'ming'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ming();
      }
    });
    // get_money is looked up only to attach a listener and no field keeps it, so unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.get_money, "method 'get'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.get();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.giftList = null;
    target.refreshLyt = null;
    target.gift_hy_list = null;
    target.ming = null;
  }
}

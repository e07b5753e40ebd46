/*
 * Connects the activity's view fields and click handlers to the views in its layout. bind looks up
 * each required view by id through the Finder and casts it to the field's type. It also wraps
 * click handling in DebouncingOnClickListener instances that forward to the target's onClick or
 * oneClick. unbind clears the same view fields, while the listeners stay attached to the views.
 * ButterKnife uses each description string in the exception it throws when a required view is
 * missing or has the wrong type.
 */
package com.evlavik.haimi.ui.activity.my;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evlavik.aiya.R;
import com.evlavik.haimi.view.XRefreshLayout;

public class HaiDouActivity$$ViewBinder<T extends HaiDouActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // title_right is both the changeMoney field and a click source, so a single lookup feeds the
    // cast and the listener.
    view = (View) finder.findRequiredView(source, R.id.title_right, "field 'changeMoney' and method 'onClick'");
    target.changeMoney = (TextView) finder.castView(view, R.id.title_right, "field 'changeMoney'");
    // The debouncing listener ignores further clicks until the main thread re-enables it, so a
    // double tap reaches the target only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.mx_recycle, "field 'recyclerView'");
    target.recyclerView = (RecyclerView) finder.castView(view, R.id.mx_recycle, "field 'recyclerView'");
    view = (View) finder.findRequiredView(source, R.id.al_refresh_lyt, "field 'refreshLyt'");
    target.refreshLyt = (XRefreshLayout) finder.castView(view, R.id.al_refresh_lyt, "field 'refreshLyt'");
    view = (View) finder.findRequiredView(source, R.id.gift_shou, "field 'gift_shou'");
    target.gift_shou = (TextView) finder.castView(view, R.id.gift_shou, "field 'gift_shou'");
    view = (View) finder.findRequiredView(source, R.id.gift_song, "field 'gift_song'");
    target.gift_song = (TextView) finder.castView(view, R.id.gift_song, "field 'gift_song'");
    view = (View) finder.findRequiredView(source, R.id.gift_xitong, "field 'gift_xitong'");
    target.gift_xitong = (TextView) finder.castView(view, R.id.gift_xitong, "field 'gift_xitong'");
    view = (View) finder.findRequiredView(source, R.id.text_content, "field 'text_content'");
    target.text_content = (TextView) finder.castView(view, R.id.text_content, "field 'text_content'");
    view = (View) finder.findRequiredView(source, R.id.gift_user, "field 'gift_user'");
    target.gift_user = (TextView) finder.castView(view, R.id.gift_user, "field 'gift_user'");
    view = (View) finder.findRequiredView(source, R.id.hh_money_tv, "field 'money_tv'");
    target.money_tv = (TextView) finder.castView(view, R.id.hh_money_tv, "field 'money_tv'");
    view = (View) finder.findRequiredView(source, R.id.gift_sum_money, "field 'sum_money'");
    target.sum_money = (TextView) finder.castView(view, R.id.gift_sum_money, "field 'sum_money'");
    view = (View) finder.findRequiredView(source, R.id.layout_content, "field 'layout_content'");
    target.layout_content = (LinearLayout) finder.castView(view, R.id.layout_content, "field 'layout_content'");
    // The three tab containers have no field on the target; they only get a listener, and onClick
    // tells them apart by view id.
    view = (View) finder.findRequiredView(source, R.id.layout_shou, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.layout_song, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.layout_xitong, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // title_iv_right routes to oneClick rather than onClick, keeping the account-info button out
    // of the tab switch.
    view = (View) finder.findRequiredView(source, R.id.title_iv_right, "method 'oneClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.oneClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Clears exactly the eleven fields assigned in bind; the tab underline views are looked up by
    // the activity itself and are not touched here.
    target.changeMoney = null;
    target.recyclerView = null;
    target.refreshLyt = null;
    target.gift_shou = null;
    target.gift_song = null;
    target.gift_xitong = null;
    target.text_content = null;
    target.gift_user = null;
    target.money_tv = null;
    target.sum_money = null;
    target.layout_content = null;
  }
}

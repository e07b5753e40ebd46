/*
 * Binds the cart screen's eight widgets to the fragment's fields by looking each one up by id in
 * the source view. Five of them (back, the title-right action, the select-all checkbox, delete and
 * pay) are wired to the fragment's single onViewClicked dispatcher, which branches on the clicked
 * view's id. unbind clears the same eight fields so the fragment drops its references to the old
 * view.
 */
package com.evlavik.haimi.ui.fragment.home;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evlavik.aiya.R;

/**
 * Class:购物车
 */
public class HomeShoppingCarFragment$$ViewBinder<T extends HomeShoppingCarFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call fails at bind time if the id is missing from the source view, and
   * its quoted description is what the failure message reports; every bound field and the method
   * that uses it are therefore needed in the layout.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each listener must be attached right after its own
    // findRequiredView call and before the next lookup replaces it.
    View view;
    view = finder.findRequiredView(source, R.id.actionbar_back, "field 'actionbarBack' and method 'onViewClicked'");
    target.actionbarBack = finder.castView(view, R.id.actionbar_back, "field 'actionbarBack'");
    // The debouncing listener drops rapid repeat taps, so one tap on a button sends a single
    // delete or navigation.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title_tv_message, "field 'titleTvMessage'");
    target.titleTvMessage = finder.castView(view, R.id.title_tv_message, "field 'titleTvMessage'");
    view = finder.findRequiredView(source, R.id.title_right, "field 'titleRight' and method 'onViewClicked'");
    target.titleRight = finder.castView(view, R.id.title_right, "field 'titleRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.listview, "field 'listView'");
    target.listView = finder.castView(view, R.id.listview, "field 'listView'");
    view = finder.findRequiredView(source, R.id.all_chekbox, "field 'allChekbox' and method 'onViewClicked'");
    target.allChekbox = finder.castView(view, R.id.all_chekbox, "field 'allChekbox'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_total_price, "field 'tvTotalPrice'");
    target.tvTotalPrice = finder.castView(view, R.id.tv_total_price, "field 'tvTotalPrice'");
    view = finder.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'onViewClicked'");
    target.tvDelete = finder.castView(view, R.id.tv_delete, "field 'tvDelete'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_go_to_pay, "field 'tvGoToPay' and method 'onViewClicked'");
    target.tvGoToPay = finder.castView(view, R.id.tv_go_to_pay, "field 'tvGoToPay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only the fields are nulled; listeners stay on the old views until those views are discarded.
   */
  @Override
  public void unbind(T target) {
    target.actionbarBack = null;
    target.titleTvMessage = null;
    target.titleRight = null;
    target.listView = null;
    target.allChekbox = null;
    target.tvTotalPrice = null;
    target.tvDelete = null;
    target.tvGoToPay = null;
  }
}

/*
 * Connects GiftActivity's annotated fields and click handlers to the inflated layout. bind looks
 * up each required view by id, casts it into the matching activity field, and attaches click
 * listeners that forward to the activity's onClick. unbind clears the same fields. Every lookup is
 * required, so bind only works once the layout holding all these ids is in place.
 */
package com.evlavik.haimi.ui.activity.my;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evlavik.aiya.R;
import com.evlavik.haimi.view.XRefreshLayout;

public class GiftActivity$$ViewBinder<T extends GiftActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each description string is used only in the error raised when a view is absent from source, so
   * it names the field or method that needed the view.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_right, "field 'title_right' and method 'onClick'");
    target.title_right = finder.castView(view, R.id.title_right, "field 'title_right'");
    // title_right is both a field and a click target. The debouncing listener drops taps that come
    // in quick succession and forwards the rest to onClick, which picks its action by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.text_gift_money, "field 'gift_money'");
    target.gift_money = finder.castView(view, R.id.text_gift_money, "field 'gift_money'");
    view = finder.findRequiredView(source, R.id.list_gift, "field 'list_gift'");
    target.list_gift = finder.castView(view, R.id.list_gift, "field 'list_gift'");
    view = finder.findRequiredView(source, R.id.refreshLyt, "field 'refreshLyt'");
    target.refreshLyt = finder.castView(view, R.id.refreshLyt, "field 'refreshLyt'");
    view = finder.findRequiredView(source, R.id.text_can, "field 'text_can'");
    target.text_can = finder.castView(view, R.id.text_can, "field 'text_can'");
    view = finder.findRequiredView(source, R.id.text_end, "field 'text_end'");
    target.text_end = finder.castView(view, R.id.text_end, "field 'text_end'");
    view = finder.findRequiredView(source, R.id.text_loading, "field 'text_loading'");
    target.text_loading = finder.castView(view, R.id.text_loading, "field 'text_loading'");
    view = finder.findRequiredView(source, R.id.text_ru_loading, "field 'text_ru_loading'");
    target.text_ru_loading = finder.castView(view, R.id.text_ru_loading, "field 'text_ru_loading'");
    view = finder.findRequiredView(source, R.id.my_gift_sum, "field 'my_gift_sum'");
    target.my_gift_sum = finder.castView(view, R.id.my_gift_sum, "field 'my_gift_sum'");
    // get_money and layout_record are bound for clicks only and have no field, so unbind has
    // nothing to clear for them.
    view = finder.findRequiredView(source, R.id.get_money, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_record, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls the nine fields set in bind, so the activity holds no view references after unbinding.
   * The click listeners remain on the views themselves.
   */
  @Override
  public void unbind(T target) {
    target.title_right = null;
    target.gift_money = null;
    target.list_gift = null;
    target.refreshLyt = null;
    target.text_can = null;
    target.text_end = null;
    target.text_loading = null;
    target.text_ru_loading = null;
    target.my_gift_sum = null;
  }
}

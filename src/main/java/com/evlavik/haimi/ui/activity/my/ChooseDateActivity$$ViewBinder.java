/*
 * Connects ChooseDateActivity's fields and click handling to the views of its layout. Each
 * required view is looked up by id and cast to its field type. Clicks on the month text, the start
 * and end texts, the title-right complete button and both delete images all go to the single
 * onClick(View), which switches on the clicked view's id. The delete images get only a click
 * listener and no field, and unbind nulls the nine fields bound here.
 */
package com.evlavik.haimi.ui.activity.my;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evlavik.aiya.R;
import com.evlavik.haimi.view.MyTimePickerView;

public class ChooseDateActivity$$ViewBinder<T extends ChooseDateActivity> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws, naming the field, if the id is missing from the layout, so a
    // renamed id breaks binding at startup instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.ad_month_lyt, "field 'monthLyt'");
    target.monthLyt = finder.castView(view, R.id.ad_month_lyt, "field 'monthLyt'");
    view = finder.findRequiredView(source, R.id.ad_day_lyt, "field 'dayLyt'");
    target.dayLyt = finder.castView(view, R.id.ad_day_lyt, "field 'dayLyt'");
    view = finder.findRequiredView(source, R.id.ad_type_rg, "field 'typeRg'");
    target.typeRg = finder.castView(view, R.id.ad_type_rg, "field 'typeRg'");
    view = finder.findRequiredView(source, R.id.ad_month_tv, "field 'monthTv' and method 'onClick'");
    target.monthTv = finder.castView(view, R.id.ad_month_tv, "field 'monthTv'");
    // The same listener body is repeated for each clickable view; p0 is passed through so onClick
    // can tell the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ad_month_picker, "field 'monthPicker'");
    target.monthPicker = finder.castView(view, R.id.ad_month_picker, "field 'monthPicker'");
    view = finder.findRequiredView(source, R.id.ad_start_tv, "field 'startTv' and method 'onClick'");
    target.startTv = finder.castView(view, R.id.ad_start_tv, "field 'startTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ad_end_tv, "field 'endTv' and method 'onClick'");
    target.endTv = finder.castView(view, R.id.ad_end_tv, "field 'endTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ad_day_picker, "field 'dayPicker'");
    target.dayPicker = finder.castView(view, R.id.ad_day_picker, "field 'dayPicker'");
    view = finder.findRequiredView(source, R.id.title_right, "field 'completeTv' and method 'onClick'");
    target.completeTv = finder.castView(view, R.id.title_right, "field 'completeTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound for clicks only, so unbind has no field to clear for this view or for the day delete
    // image.
    view = finder.findRequiredView(source, R.id.ad_month_delete_img, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ad_day_delete_img, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls every bound field so the activity holds no view references after unbinding.
   */
  @Override public void unbind(T target) {
    target.monthLyt = null;
    target.dayLyt = null;
    target.typeRg = null;
    target.monthTv = null;
    target.monthPicker = null;
    target.startTv = null;
    target.endTv = null;
    target.dayPicker = null;
    target.completeTv = null;
  }
}

/*
 * Connects an AddGoodsActivity instance to the views of its inflated layout. bind looks up each
 * required view by id and casts it into the matching activity field. For four views it also
 * installs a click listener that forwards to the activity's onClick, which then branches on the
 * view id. unbind clears the same sixteen fields afterwards, and until bind has run every bound
 * field of the activity is still null.
 */
package com.evlavik.haimi.ui.activity.my;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evlavik.aiya.R;
import com.evlavik.haimi.view.NoScrollListView;

public class AddGoodsActivity$$ViewBinder<T extends com.evlavik.haimi.ui.activity.my.AddGoodsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch variable is reused for every lookup. Each pair of lines finds the view, failing
    // with the quoted description if the id is absent, then casts it to the field's declared type.
    View view;
    view = finder.findRequiredView(source, R.id.ag_head_img, "field 'headImg'");
    target.headImg = finder.castView(view, R.id.ag_head_img, "field 'headImg'");
    view = finder.findRequiredView(source, R.id.ag_name_et, "field 'nameEt'");
    target.nameEt = finder.castView(view, R.id.ag_name_et, "field 'nameEt'");
    view = finder.findRequiredView(source, R.id.ag_price_et, "field 'priceEt'");
    target.priceEt = finder.castView(view, R.id.ag_price_et, "field 'priceEt'");
    view = finder.findRequiredView(source, R.id.ag_old_price_et, "field 'oldPriceEt'");
    target.oldPriceEt = finder.castView(view, R.id.ag_old_price_et, "field 'oldPriceEt'");
    // The description names both the field and onClick because this view is stored in a field and
    // also wired for clicks.
    view = finder.findRequiredView(source, R.id.ag_time_tv, "field 'timeTv' and method 'onClick'");
    target.timeTv = finder.castView(view, R.id.ag_time_tv, "field 'timeTv'");
    // The debouncing listener drops clicks that arrive in quick succession, so one tap reaches
    // onClick once even if the user taps twice rapidly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ag_recomment_box, "field 'recommentBox'");
    target.recommentBox = finder.castView(view, R.id.ag_recomment_box, "field 'recommentBox'");
    view = finder.findRequiredView(source, R.id.service_option_list, "field 'optionList'");
    target.optionList = finder.castView(view, R.id.service_option_list, "field 'optionList'");
    view = finder.findRequiredView(source, R.id.add_option_tv, "field 'addOptionTv' and method 'onClick'");
    target.addOptionTv = finder.castView(view, R.id.add_option_tv, "field 'addOptionTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.service_valid_date_et, "field 'validDateEt'");
    target.validDateEt = finder.castView(view, R.id.service_valid_date_et, "field 'validDateEt'");
    view = finder.findRequiredView(source, R.id.service_without_date_et, "field 'withoutDateEt'");
    target.withoutDateEt = finder.castView(view, R.id.service_without_date_et, "field 'withoutDateEt'");
    view = finder.findRequiredView(source, R.id.service_appointment_et, "field 'appointmentEt'");
    target.appointmentEt = finder.castView(view, R.id.service_appointment_et, "field 'appointmentEt'");
    view = finder.findRequiredView(source, R.id.service_rule_et, "field 'ruleEt'");
    target.ruleEt = finder.castView(view, R.id.service_rule_et, "field 'ruleEt'");
    view = finder.findRequiredView(source, R.id.service_info_et, "field 'infoEt'");
    target.infoEt = finder.castView(view, R.id.service_info_et, "field 'infoEt'");
    view = finder.findRequiredView(source, R.id.service_warm_tips_et, "field 'warmTipsEt'");
    target.warmTipsEt = finder.castView(view, R.id.service_warm_tips_et, "field 'warmTipsEt'");
    view = finder.findRequiredView(source, R.id.ag_pic_grid, "field 'picGrid'");
    target.picGrid = finder.castView(view, R.id.ag_pic_grid, "field 'picGrid'");
    // title_right is the confirm button, whose click starts validation and upload. Debouncing
    // keeps a rapid double tap from reaching onClick twice before the activity marks the button
    // unclickable.
    view = finder.findRequiredView(source, R.id.title_right, "field 'sureTv' and method 'onClick'");
    target.sureTv = finder.castView(view, R.id.title_right, "field 'sureTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This layout is bound only for its click, with no field, so unbind has nothing to clear for
    // it.
    view = finder.findRequiredView(source, R.id.ag_head_lyt, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Sets back to null every field assigned in bind, so the activity no longer references the
   * views. The click listeners stay attached to the views themselves.
   */
  @Override
  public void unbind(T target) {
    target.headImg = null;
    target.nameEt = null;
    target.priceEt = null;
    target.oldPriceEt = null;
    target.timeTv = null;
    target.recommentBox = null;
    target.optionList = null;
    target.addOptionTv = null;
    target.validDateEt = null;
    target.withoutDateEt = null;
    target.appointmentEt = null;
    target.ruleEt = null;
    target.infoEt = null;
    target.warmTipsEt = null;
    target.picGrid = null;
    target.sureTv = null;
  }
}

/*
 * Wires the recharge screen's views into the activity's fields through ButterKnife. bind looks up
 * each id in the source, casts it to the field's type and stores it, then attaches click listeners
 * to the confirm text and the advert image. Both listeners forward to the activity's single
 * onClick. unbind clears the same seven fields, so it pairs with bind over the activity's
 * lifetime.
 */
package com.evlavik.haimi.ui.activity.my;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evlavik.aiya.R;

public class HaiDouRechargeActivity$$ViewBinder<T extends HaiDouRechargeActivity> implements ButterKnife.ViewBinder<T>{

  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent from the layout, so
    // every view listed here must exist. castView then narrows the plain View to the field's type.
    view = finder.findRequiredView(source, R.id.ar_head_img, "field 'headImg'");
    target.headImg = finder.castView(view, R.id.ar_head_img, "field 'headImg'");
    view = finder.findRequiredView(source, R.id.ar_name_tv, "field 'nameTv'");
    target.nameTv = finder.castView(view, R.id.ar_name_tv, "field 'nameTv'");
    view = finder.findRequiredView(source, R.id.ar_age_sex_tv, "field 'ageSexTv'");
    target.ageSexTv = finder.castView(view, R.id.ar_age_sex_tv, "field 'ageSexTv'");
    view = finder.findRequiredView(source, R.id.ar_money_tv, "field 'moneyTv'");
    target.moneyTv = finder.castView(view, R.id.ar_money_tv, "field 'moneyTv'");
    view = finder.findRequiredView(source, R.id.ar_sure_tv, "field 'sureTv' and method 'onClick'");
    target.sureTv = finder.castView(view, R.id.ar_sure_tv, "field 'sureTv'");
    ((View)view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.advise_img, "field 'adviseImg' and method 'onClick'");
    target.adviseImg = finder.castView(view, R.id.advise_img, "field 'adviseImg'");
    ((View)view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.hd_recycle, "field 'hdRecycle'");
    target.hdRecycle = finder.castView(view, R.id.hd_recycle, "field 'hdRecycle'");
  }

  @Override
  public void unbind(T target) {
    // Nulling each field releases the activity's hold on views from a torn-down layout. Fields
    // left set after unbind would still point at those views.
    target.headImg = null;
    target.nameTv = null;
    target.ageSexTv = null;
    target.moneyTv = null;
    target.sureTv = null;
    target.adviseImg = null;
    target.hdRecycle = null;
  }
}

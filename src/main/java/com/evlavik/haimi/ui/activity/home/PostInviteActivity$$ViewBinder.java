/*
 * Connects a PostInviteActivity to its layout: bind finds each view by id, casts it and stores it
 * in the matching field, and attaches debounced click listeners that forward to the activity. The
 * address, time, protocol, add and delete views all go to the shared onClick, which branches on
 * the view id, while the submit view calls submit. unbind clears the eight stored fields.
 */
package com.evlavik.haimi.ui.activity.home;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evlavik.aiya.R;

public class PostInviteActivity$$ViewBinder<T extends PostInviteActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each view is stored in its field before its listener is attached, so the field is set by the
    // time any click arrives.
    view = finder.findRequiredView(source, R.id.ai_address_tv, "field 'addressTv' and method 'onClick'");
    target.addressTv = finder.castView(view, R.id.ai_address_tv, "field 'addressTv'");
    // The clicked view is passed through so onClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ai_time_tv, "field 'timeTv' and method 'onClick'");
    target.timeTv = finder.castView(view, R.id.ai_time_tv, "field 'timeTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ai_hour_tv, "field 'hourTv'");
    target.hourTv = finder.castView(view, R.id.ai_hour_tv, "field 'hourTv'");
    view = finder.findRequiredView(source, R.id.ai_money_tv, "field 'moneyTv'");
    target.moneyTv = finder.castView(view, R.id.ai_money_tv, "field 'moneyTv'");
    view = finder.findRequiredView(source, R.id.ai_info_et, "field 'infoEt'");
    target.infoEt = finder.castView(view, R.id.ai_info_et, "field 'infoEt'");
    // Submit has its own handler that takes no argument instead of going through the shared
    // onClick.
    view = finder.findRequiredView(source, R.id.ai_submit_tv, "field 'submitTv' and method 'submit'");
    target.submitTv = finder.castView(view, R.id.ai_submit_tv, "field 'submitTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
    view = finder.findRequiredView(source, R.id.ai_agree_box, "field 'agreeBox'");
    target.agreeBox = finder.castView(view, R.id.ai_agree_box, "field 'agreeBox'");
    view = finder.findRequiredView(source, R.id.ai_protocol_tv, "field 'protocolTv' and method 'onClick'");
    target.protocolTv = finder.castView(view, R.id.ai_protocol_tv, "field 'protocolTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The add and delete controls are looked up only to attach listeners; no field holds them, so
    // unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.ai_add_tv, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ai_delete_tv, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are reset; the listeners set in bind stay on the views.
    target.addressTv = null;
    target.timeTv = null;
    target.hourTv = null;
    target.moneyTv = null;
    target.infoEt = null;
    target.submitTv = null;
    target.agreeBox = null;
    target.protocolTv = null;
  }
}

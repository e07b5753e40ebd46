/*
 * Binds ModifyAccountActivity's WeChat and Alipay text views and its title button to fields.
 * Clicks on the title button reach update() through a debouncing listener, and unbind clears the
 * three fields.
 */
package com.evlavik.haimi.ui.activity.my;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evlavik.aiya.R;

public class ModifyAccountActivity$$ViewBinder<T extends ModifyAccountActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.am_ali_et, "field 'aliEt'");
    target.aliEt = finder.castView(view, R.id.am_ali_et, "field 'aliEt'");
    view = finder.findRequiredView(source, R.id.am_wechat_et, "field 'wechatEt'");
    target.wechatEt = finder.castView(view, R.id.am_wechat_et, "field 'wechatEt'");
    // title_right is stored as a field and also gets the click listener, so one lookup serves
    // both.
    view = finder.findRequiredView(source, R.id.title_right, "field 'title_right' and method 'update'");
    target.title_right = finder.castView(view, R.id.title_right, "field 'title_right'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.update();
      }
    });
  }

  /**
   * Listeners set in bind are not removed; only the field references are dropped.
   */
  @Override public void unbind(T target) {
    target.aliEt = null;
    target.wechatEt = null;
    target.title_right = null;
  }
}

/*
 * Binds MessageSettingActivity's views by id into its fields and sends clicks from five of the
 * views to its single onClick method, which tells them apart by id. unbind clears the fields
 * again. bind must run against a source that holds all seven ids, because each lookup is a
 * required one.
 */
package com.evlavik.haimi.message;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evlavik.aiya.R;

// Generated code from Butter Knife. Do not modify!
public class MessageSettingActivity$$ViewBinder<T extends MessageSettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each findRequiredView fails with the quoted description when the id is absent from the
    // source. A layout change that drops one of these ids therefore breaks binding instead of
    // leaving a null field.
    view = finder.findRequiredView(source, R.id.image_user_head, "field 'head'");
    target.head = finder.castView(view, R.id.image_user_head, "field 'head'");
    view = finder.findRequiredView(source, R.id.text_user_name, "field 'user_name'");
    target.user_name = finder.castView(view, R.id.text_user_name, "field 'user_name'");
    view = finder.findRequiredView(source, R.id.button_top, "field 'is_top' and method 'onClick'");
    target.is_top = finder.castView(view, R.id.button_top, "field 'is_top'");
    // DebouncingOnClickListener swallows rapid repeat taps instead of passing each one on. Every
    // listener here forwards to the same target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.button_shield, "field 'disturb' and method 'onClick'");
    target.disturb = finder.castView(view, R.id.button_shield, "field 'disturb'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.button_friends, "field 'friends' and method 'onClick'");
    target.friends = finder.castView(view, R.id.button_friends, "field 'friends'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The two layouts only get a click listener and no field holds them, so unbind has nothing to
    // clear for them.
    view = finder.findRequiredView(source, R.id.layout_user_message, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_user_report, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the five bound fields are nulled; the click listeners stay set on the views.
   */
  @Override public void unbind(T target) {
    target.head = null;
    target.user_name = null;
    target.is_top = null;
    target.disturb = null;
    target.friends = null;
  }
}

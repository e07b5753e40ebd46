/*
 * Wires the group-creation screen's views into a GroupFoundActivity. bind finds each view by id in
 * source and stores it in the matching target field, and sends clicks on the submit button, the
 * group image and two layouts to the target's single onClick method. unbind clears the stored
 * fields again.
 */
package com.evlavik.haimi.message;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evlavik.aiya.R;

public class GroupFoundActivity$$ViewBinder<T extends GroupFoundActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from source, and the text names the field and
    // method so that failure says what was being bound. The one view variable is reused for every
    // lookup below.
    view = finder.findRequiredView(source, R.id.button_success, "field 'button_success' and method 'onClick'");
    target.button_success = finder.castView(view, R.id.button_success, "field 'button_success'");
    // DebouncingOnClickListener drops a click that comes right after another it has just passed
    // on, so rapid repeated taps do not all reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.image_group, "field 'image_group' and method 'onClick'");
    target.image_group = finder.castView(view, R.id.image_group, "field 'image_group'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.text_group_time, "field 'group_time'");
    target.group_time = finder.castView(view, R.id.text_group_time, "field 'group_time'");
    view = finder.findRequiredView(source, R.id.text_group_label, "field 'group_label'");
    target.group_label = finder.castView(view, R.id.text_group_label, "field 'group_label'");
    view = finder.findRequiredView(source, R.id.edit_group_name, "field 'group_name'");
    target.group_name = finder.castView(view, R.id.edit_group_name, "field 'group_name'");
    view = finder.findRequiredView(source, R.id.edit_group_message, "field 'group_message'");
    target.group_message = finder.castView(view, R.id.edit_group_message, "field 'group_message'");
    // The two layouts get only a click listener and no field, so unbind has nothing to clear for
    // them.
    view = finder.findRequiredView(source, R.id.layout_group_label, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_group_friends, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the fields are cleared here; the listeners set in bind stay on the views.
   */
  @Override
  public void unbind(T target) {
    target.button_success = null;
    target.image_group = null;
    target.group_time = null;
    target.group_label = null;
    target.group_name = null;
    target.group_message = null;
  }
}

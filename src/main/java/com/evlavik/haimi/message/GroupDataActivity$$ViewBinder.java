/*
 * Binds the group profile screen's eleven views to fields of the target activity by resource id. A
 * required view that is missing fails the bind. It routes debounced clicks on the members row and
 * the join-request row into the activity's single onClick, and unbind clears every bound field.
 */
package com.evlavik.haimi.message;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evlavik.aiya.R;

public class GroupDataActivity$$ViewBinder<T extends GroupDataActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.image_group, "field 'imageGroup'");
    target.imageGroup = finder.castView(view, R.id.image_group, "field 'imageGroup'");
    view = finder.findRequiredView(source, R.id.group_name, "field 'name'");
    target.name = finder.castView(view, R.id.group_name, "field 'name'");
    view = finder.findRequiredView(source, R.id.group_number, "field 'group_number'");
    target.group_number = finder.castView(view, R.id.group_number, "field 'group_number'");
    view = finder.findRequiredView(source, R.id.group_man, "field 'group_man'");
    target.group_man = finder.castView(view, R.id.group_man, "field 'group_man'");
    view = finder.findRequiredView(source, R.id.group_family_num, "field 'group_family_num'");
    target.group_family_num = finder.castView(view, R.id.group_family_num, "field 'group_family_num'");
    view = finder.findRequiredView(source, R.id.group_message, "field 'group_message'");
    target.group_message = finder.castView(view, R.id.group_message, "field 'group_message'");
    view = finder.findRequiredView(source, R.id.group_label, "field 'group_label'");
    target.group_label = finder.castView(view, R.id.group_label, "field 'group_label'");
    view = finder.findRequiredView(source, R.id.group_time, "field 'group_time'");
    target.group_time = finder.castView(view, R.id.group_time, "field 'group_time'");
    view = finder.findRequiredView(source, R.id.button_group, "field 'button_group'");
    target.button_group = finder.castView(view, R.id.button_group, "field 'button_group'");
    // The description names both the field and the click method, so an error for this id reports
    // both.
    view = finder.findRequiredView(source, R.id.group_family, "field 'group_family' and method 'onClick'");
    target.group_family = finder.castView(view, R.id.group_family, "field 'group_family'");
    // The clicked view is passed on so the activity's onClick can branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.group_apply, "field 'group_apply' and method 'onClick'");
    target.group_apply = finder.castView(view, R.id.group_apply, "field 'group_apply'");
    // Shares the same onClick as the members row; only the view id tells the two apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Nulling each field drops the activity's references to the views after unbind.
    target.imageGroup = null;
    target.name = null;
    target.group_number = null;
    target.group_man = null;
    target.group_family_num = null;
    target.group_message = null;
    target.group_label = null;
    target.group_time = null;
    target.button_group = null;
    target.group_family = null;
    target.group_apply = null;
  }
}

/*
 * Connects CircleInfoActivity to its inflated layout: bind looks up each view by id, casts it into
 * the matching field of the target, and attaches click listeners that call the activity's handler
 * methods, while unbind clears the fields again. Each lookup goes through findRequiredView, so a
 * layout lacking any of these ids makes binding fail instead of leaving a field null.
 */
package com.evlavik.haimi.ui.activity.dynamic;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evlavik.aiya.R;

public class CircleInfoActivity$$ViewBinder<T extends CircleInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ai_head_Img, "field 'headImg'");
    target.headImg = finder.castView(view, R.id.ai_head_Img, "field 'headImg'");
    view = finder.findRequiredView(source, R.id.ai_name_tv, "field 'nameTv'");
    target.nameTv = finder.castView(view, R.id.ai_name_tv, "field 'nameTv'");
    view = finder.findRequiredView(source, R.id.ai_create_name_tv, "field 'createNameTv' and method 'creatorInfo'");
    target.createNameTv = finder.castView(view, R.id.ai_create_name_tv, "field 'createNameTv'");
    // DebouncingOnClickListener is ButterKnife's listener that ignores a repeat click arriving in
    // quick succession, so one tap calls creatorInfo once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.creatorInfo();
      }
    });
    view = finder.findRequiredView(source, R.id.ai_member_num_tv, "field 'memberNumTv'");
    target.memberNumTv = finder.castView(view, R.id.ai_member_num_tv, "field 'memberNumTv'");
    view = finder.findRequiredView(source, R.id.ai_member_tv, "field 'memberTv' and method 'memberOption'");
    target.memberTv = finder.castView(view, R.id.ai_member_tv, "field 'memberTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.memberOption();
      }
    });
    view = finder.findRequiredView(source, R.id.ai_exit_tv, "field 'exitTv' and method 'exitCircle'");
    target.exitTv = finder.castView(view, R.id.ai_exit_tv, "field 'exitTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.exitCircle();
      }
    });
    // The invite view has no field in the activity; it is looked up only so the click handler can
    // be attached.
    view = finder.findRequiredView(source, R.id.ai_invite_tv, "method 'invite'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.invite();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.headImg = null;
    target.nameTv = null;
    target.createNameTv = null;
    target.memberNumTv = null;
    target.memberTv = null;
    target.exitTv = null;
  }
}

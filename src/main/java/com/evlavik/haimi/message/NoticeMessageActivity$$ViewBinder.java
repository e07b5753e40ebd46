/*
 * Binds NoticeMessageActivity's refresh layout, its list, two tab labels and their two underline
 * views into fields, and forwards clicks on the two labels to the activity's onClick. unbind nulls
 * all six fields again. Every lookup is required, so the layout must contain all six ids.
 */
package com.evlavik.haimi.message;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evlavik.aiya.R;
import com.evlavik.haimi.view.XRefreshLayout;

// Generated code from Butter Knife. Do not modify!
public class NoticeMessageActivity$$ViewBinder<T extends NoticeMessageActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.refresh_notice, "field 'refresh_notice'");
    target.refresh_notice = finder.castView(view, R.id.refresh_notice, "field 'refresh_notice'");
    view = finder.findRequiredView(source, R.id.list_notice, "field 'list_notice'");
    target.list_notice = finder.castView(view, R.id.list_notice, "field 'list_notice'");
    // Only the two labels get listeners. Both go to the same target.onClick, which tells them
    // apart by id.
    view = finder.findRequiredView(source, R.id.text_new, "field 'text_new' and method 'onClick'");
    target.text_new = finder.castView(view, R.id.text_new, "field 'text_new'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The underline views are stored as plain View, so no cast is needed.
    view = finder.findRequiredView(source, R.id.view_new, "field 'view_new'");
    target.view_new = view;
    view = finder.findRequiredView(source, R.id.text_money, "field 'text_money' and method 'onClick'");
    target.text_money = finder.castView(view, R.id.text_money, "field 'text_money'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.view_money, "field 'view_money'");
    target.view_money = view;
  }

  @Override public void unbind(T target) {
    target.refresh_notice = null;
    target.list_notice = null;
    target.text_new = null;
    target.view_new = null;
    target.text_money = null;
    target.view_money = null;
  }
}

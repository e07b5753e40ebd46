/*
 * Connects MyCommentActivity's views through ButterKnife. bind finds two tab labels, their
 * underline views and a marker image by id and stores them in the activity's fields. It then
 * attaches debouncing click listeners so that the two tab layouts call meComment and commentMe and
 * the back view calls onClick. The two layouts and the back view only receive listeners and are
 * never stored, so unbind clears just the five fields.
 */
package com.evlavik.haimi.ui.activity.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evlavik.aiya.R;

public class MyCommentActivity$$ViewBinder<T extends com.evlavik.haimi.ui.activity.my.MyCommentActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fd_me_comment_tv, "field 'meCommentTv'");
    target.meCommentTv = finder.castView(view, R.id.fd_me_comment_tv, "field 'meCommentTv'");
    view = finder.findRequiredView(source, R.id.fd_me_comment_view, "field 'meCommentView'");
    // The underline views are stored as plain View, so they need no cast.
    target.meCommentView = view;
    view = finder.findRequiredView(source, R.id.fd_comment_me_tv, "field 'commentMeTv'");
    target.commentMeTv = finder.castView(view, R.id.fd_comment_me_tv, "field 'commentMeTv'");
    view = finder.findRequiredView(source, R.id.fd_comment_me_img, "field 'commentMeImg'");
    target.commentMeImg = finder.castView(view, R.id.fd_comment_me_img, "field 'commentMeImg'");
    view = finder.findRequiredView(source, R.id.fd_comment_me_view, "field 'commentMeView'");
    target.commentMeView = view;
    // Views that only get a listener are still looked up with findRequiredView, so a layout
    // missing any of these ids makes binding fail.
    view = finder.findRequiredView(source, R.id.fd_me_comment_lyt, "method 'meComment'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.meComment();
      }
    });
    view = finder.findRequiredView(source, R.id.fd_comment_me_lyt, "method 'commentMe'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commentMe();
      }
    });
    view = finder.findRequiredView(source, R.id.actionbar_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.meCommentTv = null;
    target.meCommentView = null;
    target.commentMeTv = null;
    target.commentMeImg = null;
    target.commentMeView = null;
  }
}

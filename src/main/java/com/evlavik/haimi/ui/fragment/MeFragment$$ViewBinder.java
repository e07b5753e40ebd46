/*
 * Connects the views of a MeFragment's layout for the ButterKnife library. bind looks up each id
 * in the source and stores six of them in the fragment's fields. It also attaches a click
 * forwarder to sixteen ids, and each forwarder calls the same target.onClick, so one switch on the
 * view id handles every tap. unbind clears only those six fields and leaves the listeners on the
 * views. bind must run before the fragment touches any of the fields, and after unbind those
 * fields are null again.
 */
package com.evlavik.haimi.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evlavik.aiya.R;

/**
 * The type parameter lets the same binder fill a MeFragment or any subclass of it, since it only
 * touches fields and the method declared on MeFragment.
 */
public class MeFragment$$ViewBinder<T extends MeFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * source is what the Finder searches for ids. Every lookup here is required, so a layout lacking
   * one of these ids fails at bind time with the quoted description naming the field or method,
   * instead of leaving a null to crash later.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.head_img, "field 'headImg'");
    // castView converts to the declared field type, here ImageView. A layout that uses a different
    // view class for this id fails here with the same description.
    target.headImg = finder.castView(view, R.id.head_img, "field 'headImg'");
    view = finder.findRequiredView(source, R.id.name_tv, "field 'nameTv'");
    target.nameTv = finder.castView(view, R.id.name_tv, "field 'nameTv'");
    view = finder.findRequiredView(source, R.id.haimi_no_tv, "field 'haimiNoTv'");
    target.haimiNoTv = finder.castView(view, R.id.haimi_no_tv, "field 'haimiNoTv'");
    // button_yin is both kept in a field and made clickable, so its lookup description names the
    // field and the method together.
    view = finder.findRequiredView(source, R.id.button_yin, "field 'fw_chang' and method 'onClick'");
    target.fw_chang = finder.castView(view, R.id.button_yin, "field 'fw_chang'");
    // DebouncingOnClickListener drops a tap that arrives before the previous one has been reset,
    // so a fast double tap does not open two screens or send two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_ysfw, "field 'ysfw'");
    target.ysfw = finder.castView(view, R.id.layout_ysfw, "field 'ysfw'");
    view = finder.findRequiredView(source, R.id.itb_hy_img, "field 'itb_hy_img'");
    target.itb_hy_img = finder.castView(view, R.id.itb_hy_img, "field 'itb_hy_img'");
    // From here on the ids are click-only: the view is found and given a listener but not stored
    // on the target.
    view = finder.findRequiredView(source, R.id.head_lyt, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_czzx, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_hyzx, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_zh, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_my_order, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_share, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_more_setting, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_lxkf, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_aqsz, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_haibi, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_venue_order, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_collect, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_friend, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_comment, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_business, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the six stored references are nulled so the fragment stops holding views after teardown.
   * The click listeners set in bind are not removed.
   */
  @Override public void unbind(T target) {
    target.headImg = null;
    target.nameTv = null;
    target.haimiNoTv = null;
    target.fw_chang = null;
    target.ysfw = null;
    target.itb_hy_img = null;
  }
}

/*
 * Wires HomeFragment's views and click handlers to the inflated layout and clears them again. bind
 * looks up each id through the Finder, casts it to the field's type and writes it into the
 * fragment's fields. Each clickable view calls its own no-argument method: the hot layout calls
 * dynamic, the follow layout calls circle, the video layout calls shopMarket and the message icon
 * calls photoUPdate. fh_content and fh_type_lyt are bound as fields only and get no listener.
 * unbind nulls the twelve fields, while the listeners stay on their views.
 */
package com.evlavik.haimi.ui.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evlavik.aiya.R;

/**
 * Generic in T so any subclass of HomeFragment can use the same binder.
 */
public class HomeFragment$$ViewBinder<T extends HomeFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fh_hot_tv, "field 'fhHotTv'");
    target.fhHotTv = finder.castView(view, R.id.fh_hot_tv, "field 'fhHotTv'");
    view = finder.findRequiredView(source, R.id.fh_hot_view, "field 'fhHotView'");
    target.fhHotView = view;
    view = finder.findRequiredView(source, R.id.fh_hot_lyt, "field 'fhHotLyt' and method 'dynamic'");
    target.fhHotLyt = finder.castView(view, R.id.fh_hot_lyt, "field 'fhHotLyt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View p0) {
        // The handlers take no view, so each listener is tied to one method and the clicked view
        // p0 is dropped.
        target.dynamic();
      }
    });
    view = finder.findRequiredView(source, R.id.fh_gz_tv, "field 'fhGzTv'");
    target.fhGzTv = finder.castView(view, R.id.fh_gz_tv, "field 'fhGzTv'");
    view = finder.findRequiredView(source, R.id.fh_gz_view, "field 'fhGzView'");
    target.fhGzView = view;
    view = finder.findRequiredView(source, R.id.fh_gz_lyt, "field 'fhGzLyt' and method 'circle'");
    target.fhGzLyt = finder.castView(view, R.id.fh_gz_lyt, "field 'fhGzLyt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View p0) {
        target.circle();
      }
    });
    view = finder.findRequiredView(source, R.id.fh_video_tv, "field 'fhVideoTv'");
    target.fhVideoTv = finder.castView(view, R.id.fh_video_tv, "field 'fhVideoTv'");
    view = finder.findRequiredView(source, R.id.fh_video_view, "field 'fhVideoView'");
    target.fhVideoView = view;
    view = finder.findRequiredView(source, R.id.fh_video_lyt, "field 'fhVideoLyt' and method 'shopMarket'");
    target.fhVideoLyt = finder.castView(view, R.id.fh_video_lyt, "field 'fhVideoLyt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View p0) {
        target.shopMarket();
      }
    });
    // The message icon is both a field, whose visibility HomeFragment toggles with the login
    // state, and a click target.
    view = finder.findRequiredView(source, R.id.fh_msg_img, "field 'fhMsgImg' and method 'photoUPdate'");
    target.fhMsgImg = finder.castView(view, R.id.fh_msg_img, "field 'fhMsgImg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View p0) {
        target.photoUPdate();
      }
    });
    view = finder.findRequiredView(source, R.id.fh_content, "field 'contentPager'");
    target.contentPager = finder.castView(view, R.id.fh_content, "field 'contentPager'");
    // The type row gets no listener; its children get click handlers later, when requestShopTypes
    // fills it.
    view = finder.findRequiredView(source, R.id.fh_type_lyt, "field 'fhTypeLyt'");
    target.fhTypeLyt = finder.castView(view, R.id.fh_type_lyt, "field 'fhTypeLyt'");
  }

  /**
   * Nulling fhTypeLyt is what makes the shop-type callback skip its work when it answers after the
   * view is gone.
   */
  @Override
  public void unbind(T target) {
    target.fhHotTv = null;
    target.fhHotView = null;
    target.fhHotLyt = null;
    target.fhGzTv = null;
    target.fhGzView = null;
    target.fhGzLyt = null;
    target.fhVideoTv = null;
    target.fhVideoView = null;
    target.fhVideoLyt = null;
    target.fhMsgImg = null;
    target.contentPager = null;
    target.fhTypeLyt = null;
  }
}

/*
 * Wires DynamicFragment's views and click handlers to the inflated layout and releases them again.
 * bind looks up each id through the Finder against the given source, casts the view to the field's
 * type and writes it straight into the fragment's fields. The six DebouncingOnClickListeners all
 * pass the clicked view on unchanged, so onViewClicked must tell them apart by view id. bind must
 * run before the fragment touches any of these fields. After unbind, the thirteen fields are null
 * again.
 */
package com.evlavik.haimi.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evlavik.aiya.R;
import com.evlavik.haimi.view.DisabledScrollViewPager;

/**
 * Binds DynamicFragment's views by id and routes clicks on the four tab layouts and two icons to
 * onViewClicked. findRequiredView fails at bind time if an id is missing from the layout.
 */
public class DynamicFragment$$ViewBinder<T extends DynamicFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each result is cast or stored before the next
    // lookup replaces it.
    View view;
    view = finder.findRequiredView(source, R.id.fd_hot_tv, "field 'fdHotTv'");
    target.fdHotTv = finder.castView(view, R.id.fd_hot_tv, "field 'fdHotTv'");
    view = finder.findRequiredView(source, R.id.fd_hot_view, "field 'fdHotView'");
    // The underline views are kept as plain View, so they need no cast.
    target.fdHotView = view;
    view = finder.findRequiredView(source, R.id.fd_hot_lyt, "field 'fdHotLyt' and method 'onViewClicked'");
    target.fdHotLyt = finder.castView(view, R.id.fd_hot_lyt, "field 'fdHotLyt'");
    // The listener goes on the same view just stored in fdHotLyt, so the view handed to
    // onViewClicked is the layout itself and its id is fd_hot_lyt.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View p0) {
        // target is final so the anonymous listener can capture it; the clicked view is forwarded
        // unchanged.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fd_gz_tv, "field 'fdGzTv'");
    target.fdGzTv = finder.castView(view, R.id.fd_gz_tv, "field 'fdGzTv'");
    view = finder.findRequiredView(source, R.id.fd_gz_view, "field 'fdGzView'");
    target.fdGzView = view;
    view = finder.findRequiredView(source, R.id.fd_gz_lyt, "field 'fdGzLyt' and method 'onViewClicked'");
    target.fdGzLyt = finder.castView(view, R.id.fd_gz_lyt, "field 'fdGzLyt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fd_video_tv, "field 'fdVideoTv'");
    target.fdVideoTv = finder.castView(view, R.id.fd_video_tv, "field 'fdVideoTv'");
    view = finder.findRequiredView(source, R.id.fd_video_view, "field 'fdVideoView'");
    target.fdVideoView = view;
    view = finder.findRequiredView(source, R.id.fd_video_lyt, "field 'fdVideoLyt' and method 'onViewClicked'");
    target.fdVideoLyt = finder.castView(view, R.id.fd_video_lyt, "field 'fdVideoLyt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fd_second_tv, "field 'fdSecondTv'");
    target.fdSecondTv = finder.castView(view, R.id.fd_second_tv, "field 'fdSecondTv'");
    view = finder.findRequiredView(source, R.id.fd_second_view, "field 'fdSecondView'");
    target.fdSecondView = view;
    view = finder.findRequiredView(source, R.id.fd_second_lyt, "field 'fdSecondLyt' and method 'onViewClicked'");
    target.fdSecondLyt = finder.castView(view, R.id.fd_second_lyt, "field 'fdSecondLyt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View p0) {
        target.onViewClicked(p0);
      }
    });
    // The pager is cast to DisabledScrollViewPager, so bind fails here if the layout puts a
    // different view class at this id.
    view = finder.findRequiredView(source, R.id.fd_content, "field 'contentPager'");
    target.contentPager = finder.castView(view, R.id.fd_content, "field 'contentPager'");
    // The two icons get only a click listener and no field, which is why unbind has nothing to
    // clear for them.
    view = finder.findRequiredView(source, R.id.fd_msg_img, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fd_photo_img, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears only the thirteen fields; the listeners set in bind stay attached to their views.
   */
  @Override
  public void unbind(T target) {
    target.fdHotTv = null;
    target.fdHotView = null;
    target.fdHotLyt = null;
    target.fdGzTv = null;
    target.fdGzView = null;
    target.fdGzLyt = null;
    target.fdVideoTv = null;
    target.fdVideoView = null;
    target.fdVideoLyt = null;
    target.fdSecondTv = null;
    target.fdSecondView = null;
    target.fdSecondLyt = null;
    target.contentPager = null;
  }
}

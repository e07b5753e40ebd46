/*
 * Wires MessageFragment's view fields and click handlers to its inflated layout. bind looks up
 * each view by resource id in source, casts it to the field's type where needed, and attaches
 * debouncing click listeners that all forward to the single target.onClick method. unbind clears
 * the eight view fields so the fragment no longer refers to those views.
 */
package com.evlavik.haimi.ui.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evlavik.aiya.R;

public class MessageFragment$$ViewBinder<T extends com.evlavik.haimi.ui.fragment.MessageFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails, using the quoted description in its error, when source has no view
   * with that id; the description names the field or method that needed it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.fd_dynamic_tv, "field 'dynamicTv'");
    // castView is used only for typed fields; plain View fields such as dynamicView are assigned
    // directly with no cast.
    target.dynamicTv = (TextView) finder.castView(view, R.id.fd_dynamic_tv, "field 'dynamicTv'");
    view = (View) finder.findRequiredView(source, R.id.fd_dynamic_view, "field 'dynamicView'");
    target.dynamicView = view;
    view = (View) finder.findRequiredView(source, R.id.fd_circle_tv, "field 'circleTv'");
    target.circleTv = (TextView) finder.castView(view, R.id.fd_circle_tv, "field 'circleTv'");
    view = (View) finder.findRequiredView(source, R.id.fd_circle_view, "field 'circleView'");
    target.circleView = view;
    view = (View) finder.findRequiredView(source, R.id.fd_content, "field 'contentPager'");
    target.contentPager = (ViewPager) finder.castView(view, R.id.fd_content, "field 'contentPager'");
    view = (View) finder.findRequiredView(source, R.id.fd_group_tv, "field 'groupTv'");
    target.groupTv = (TextView) finder.castView(view, R.id.fd_group_tv, "field 'groupTv'");
    view = (View) finder.findRequiredView(source, R.id.fd_group_view, "field 'groupView'");
    target.groupView = view;
    // text_found is both a field and a click target, so one lookup serves both the assignment and
    // the listener.
    view = (View) finder.findRequiredView(source, R.id.text_found, "field 'text_found' and method 'onClick'");
    target.text_found = (TextView) finder.castView(view, R.id.text_found, "field 'text_found'");
    // DebouncingOnClickListener suppresses rapid repeated clicks before calling doClick, so a
    // quick double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // image_gg and the three tab layouts below have no field, only a listener, so nothing for them
    // is cleared in unbind.
    view = (View) finder.findRequiredView(source, R.id.image_gg, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.fd_dynamic_lyt, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.fd_circle_lyt, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.fd_group_lyt, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the fields are nulled; the listeners stay on the views and still refer to target until
   * those views are discarded.
   */
  @Override public void unbind(T target) {
    target.dynamicTv = null;
    target.dynamicView = null;
    target.circleTv = null;
    target.circleView = null;
    target.contentPager = null;
    target.groupTv = null;
    target.groupView = null;
    target.text_found = null;
  }
}

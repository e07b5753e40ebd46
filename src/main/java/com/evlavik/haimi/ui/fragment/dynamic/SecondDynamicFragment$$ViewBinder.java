/*
 * Connects the fragment's layout views to its seven bound fields, and sends clicks from three of
 * those views to the fragment's single onClick handler. bind must run after the fragment's layout
 * has been inflated. unbind clears the fields afterward so the fragment no longer refers to those
 * views.
 */
package com.evlavik.haimi.ui.fragment.dynamic;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evlavik.aiya.R;
import com.evlavik.haimi.view.XRefreshLayout;

public class SecondDynamicFragment$$ViewBinder<T extends SecondDynamicFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws, using the given description, if the id is absent from the source
    // layout, so each of these ids must stay in the fragment's layout.
    view = finder.findRequiredView(source, R.id.fsd_recycle, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.fsd_recycle, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.fd_refresh_lyt, "field 'refreshLyt'");
    target.refreshLyt = finder.castView(view, R.id.fd_refresh_lyt, "field 'refreshLyt'");
    view = finder.findRequiredView(source, R.id.fd_type_tv, "field 'typeTv'");
    target.typeTv = finder.castView(view, R.id.fd_type_tv, "field 'typeTv'");
    view = finder.findRequiredView(source, R.id.fd_city_tv, "field 'cityTv'");
    target.cityTv = finder.castView(view, R.id.fd_city_tv, "field 'cityTv'");
    view = finder.findRequiredView(source, R.id.fd_lyt, "field 'lyt'");
    target.lyt = finder.castView(view, R.id.fd_lyt, "field 'lyt'");
    // The post image is both a field and a click target, which is why its lookup description names
    // both.
    view = finder.findRequiredView(source, R.id.fd_post_img, "field 'postImg' and method 'onClick'");
    target.postImg = finder.castView(view, R.id.fd_post_img, "field 'postImg'");
    // DebouncingOnClickListener ignores further clicks until the current one has been posted, so a
    // quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.root, "field 'rootLyt'");
    target.rootLyt = finder.castView(view, R.id.root, "field 'rootLyt'");
    // The type and city layouts have no fields and are looked up only to attach listeners; onClick
    // tells the three views apart by id.
    view = finder.findRequiredView(source, R.id.fd_type_lyt, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fd_city_lyt, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the seven fields are nulled; the click listeners stay attached to the views.
    target.recyclerView = null;
    target.refreshLyt = null;
    target.typeTv = null;
    target.cityTv = null;
    target.lyt = null;
    target.postImg = null;
    target.rootLyt = null;
  }
}

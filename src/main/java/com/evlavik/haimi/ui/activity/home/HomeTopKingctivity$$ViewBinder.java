package com.evlavik.haimi.ui.activity.home;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evlavik.aiya.R;

// Generated code from Butter Knife. Do not modify!
public class HomeTopKingctivity$$ViewBinder<T extends HomeTopKingctivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fhtg_hot_tv, "field 'fhHotTv'");
    target.fhHotTv = finder.castView(view, R.id.fhtg_hot_tv, "field 'fhHotTv'");
    view = finder.findRequiredView(source, R.id.fhtg_hot_view, "field 'fhHotView'");
    target.fhHotView = view;
    view = finder.findRequiredView(source, R.id.fhtg_hot_lyt, "field 'fhHotLyt' and method 'dynamic'");
    target.fhHotLyt = finder.castView(view, R.id.fhtg_hot_lyt, "field 'fhHotLyt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dynamic();
      }
    });
    view = finder.findRequiredView(source, R.id.fhtg_gz_tv, "field 'fhGzTv'");
    target.fhGzTv = finder.castView(view, R.id.fhtg_gz_tv, "field 'fhGzTv'");
    view = finder.findRequiredView(source, R.id.fhtg_gz_view, "field 'fhGzView'");
    target.fhGzView = view;
    view = finder.findRequiredView(source, R.id.fhtg_gz_lyt, "field 'fhGzLyt' and method 'circle'");
    target.fhGzLyt = finder.castView(view, R.id.fhtg_gz_lyt, "field 'fhGzLyt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.circle();
      }
    });
    view = finder.findRequiredView(source, R.id.fhtg_video_tv, "field 'fhVideoTv'");
    target.fhVideoTv = finder.castView(view, R.id.fhtg_video_tv, "field 'fhVideoTv'");
    view = finder.findRequiredView(source, R.id.fhtg_video_view, "field 'fhVideoView'");
    target.fhVideoView = view;
    view = finder.findRequiredView(source, R.id.fhtg_video_lyt, "field 'fhVideoLyt' and method 'video'");
    target.fhVideoLyt = finder.castView(view, R.id.fhtg_video_lyt, "field 'fhVideoLyt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.video();
      }
    });
    view = finder.findRequiredView(source, R.id.fhtg_content, "field 'contentPager'");
    target.contentPager = finder.castView(view, R.id.fhtg_content, "field 'contentPager'");
    view = finder.findRequiredView(source, R.id.title_tv_message, "field 'titleTvMessage'");
    target.titleTvMessage = finder.castView(view, R.id.title_tv_message, "field 'titleTvMessage'");
    view = finder.findRequiredView(source, R.id.title_right, "field 'titletvRight' and method 'help'");
    target.titletvRight = finder.castView(view, R.id.title_right, "field 'titletvRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.help();
      }
    });
  }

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
    target.contentPager = null;
    target.titleTvMessage = null;
    target.titletvRight = null;
  }
}

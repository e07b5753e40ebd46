/*
 * Connects HomeGoodsDetailFragment to its layout. bind looks up each required view in source by
 * resource id, casts it into the matching fragment field, and attaches click listeners that
 * forward to the fragment's two onViewClicked overloads. unbind clears the view fields so the
 * fragment stops holding the views.
 */
package com.evlavik.haimi.ui.fragment.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evlavik.aiya.R;

/**
 * ButterKnife finds this class from the fragment's class name plus the $$ViewBinder suffix when
 * the fragment calls ButterKnife.bind. The type parameter lets subclasses of the fragment reuse
 * it.
 */
public class HomeGoodsDetailFragment$$ViewBinder<T extends HomeGoodsDetailFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // If the id is absent from source, findRequiredView throws, and the description string names
    // the field in the message. So every id below must exist in the inflated layout. castView then
    // casts the view to the field's declared type.
    view = finder.findRequiredView(source, R.id.title_tv_message, "field 'titleTvMessage'");
    target.titleTvMessage = finder.castView(view, R.id.title_tv_message, "field 'titleTvMessage'");
    view = finder.findRequiredView(source, R.id.fhgd_img_iv, "field 'fhgdImgIv'");
    target.fhgdImgIv = finder.castView(view, R.id.fhgd_img_iv, "field 'fhgdImgIv'");
    view = finder.findRequiredView(source, R.id.fhgd_name_tv, "field 'fhgdNameTv'");
    target.fhgdNameTv = finder.castView(view, R.id.fhgd_name_tv, "field 'fhgdNameTv'");
    view = finder.findRequiredView(source, R.id.fhgd_money_tv, "field 'fhgdMoneyTv'");
    target.fhgdMoneyTv = finder.castView(view, R.id.fhgd_money_tv, "field 'fhgdMoneyTv'");
    view = finder.findRequiredView(source, R.id.fhgd_number_tv, "field 'fhgdNumberTv'");
    target.fhgdNumberTv = finder.castView(view, R.id.fhgd_number_tv, "field 'fhgdNumberTv'");
    view = finder.findRequiredView(source, R.id.fhgd_bus_tv, "field 'fhgdBusTv'");
    target.fhgdBusTv = finder.castView(view, R.id.fhgd_bus_tv, "field 'fhgdBusTv'");
    view = finder.findRequiredView(source, R.id.fhgd_recyclerView, "field 'fhgdRecyclerView'");
    target.fhgdRecyclerView = finder.castView(view, R.id.fhgd_recyclerView, "field 'fhgdRecyclerView'");
    view = finder.findRequiredView(source, R.id.fhgd_info_tv, "field 'fhgdInfoTv'");
    target.fhgdInfoTv = finder.castView(view, R.id.fhgd_info_tv, "field 'fhgdInfoTv'");
    view = finder.findRequiredView(source, R.id.aw_web, "field 'mWeb'");
    target.mWeb = finder.castView(view, R.id.aw_web, "field 'mWeb'");
    // The back button goes to the no-argument onViewClicked. DebouncingOnClickListener drops a
    // second click that arrives before the first has been handled, so a double tap cannot pop the
    // back stack twice.
    view = finder.findRequiredView(source, R.id.actionbar_back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // This button and fh_ljgm below pass the clicked view to the same handler, which switches on
    // its id.
    view = finder.findRequiredView(source, R.id.fh_gwc_tv, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fh_ljgm, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only the nine view fields are set to null. The click listeners set in bind stay on the views.
   */
  @Override
  public void unbind(T target) {
    target.titleTvMessage = null;
    target.fhgdImgIv = null;
    target.fhgdNameTv = null;
    target.fhgdMoneyTv = null;
    target.fhgdNumberTv = null;
    target.fhgdBusTv = null;
    target.fhgdRecyclerView = null;
    target.fhgdInfoTv = null;
    target.mWeb = null;
  }
}

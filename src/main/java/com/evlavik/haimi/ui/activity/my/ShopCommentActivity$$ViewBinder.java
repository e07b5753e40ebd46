/*
 * Connects the shop comment screen's views to its activity. bind finds the shop name label, rating
 * bar, text input, picture grid and title-bar right label in the source and casts each into the
 * matching target field. unbind nulls all five fields again, so the target no longer references
 * those views.
 */
package com.evlavik.haimi.ui.activity.my;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evlavik.aiya.R;

public class ShopCommentActivity$$ViewBinder<T extends com.evlavik.haimi.ui.activity.my.ShopCommentActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ac_shop_name_tv, "field 'shopNameTv'");
    target.shopNameTv = finder.castView(view, R.id.ac_shop_name_tv, "field 'shopNameTv'");
    view = finder.findRequiredView(source, R.id.ac_score_bar, "field 'scoreBar'");
    target.scoreBar = finder.castView(view, R.id.ac_score_bar, "field 'scoreBar'");
    view = finder.findRequiredView(source, R.id.ac_content_et, "field 'contentEt'");
    target.contentEt = finder.castView(view, R.id.ac_content_et, "field 'contentEt'");
    view = finder.findRequiredView(source, R.id.ac_pic_grid, "field 'picGrid'");
    target.picGrid = finder.castView(view, R.id.ac_pic_grid, "field 'picGrid'");
    // The title-bar right view is both the submitTv field and the submit trigger, so one lookup
    // serves the field and the click handler.
    view = finder.findRequiredView(source, R.id.title_right, "field 'submitTv' and method 'submit'");
    target.submitTv = finder.castView(view, R.id.title_right, "field 'submitTv'");
    // The debouncing listener forwards a click to doClick only when it is not part of a rapid
    // repeat, so a quick double tap yields one submit call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.shopNameTv = null;
    target.scoreBar = null;
    target.contentEt = null;
    target.picGrid = null;
    target.submitTv = null;
  }
}

/*
 * Connects the album screen's views to its activity. bind finds the picture list and the upload
 * label in the source and casts each into the target's fields. A click on the label calls the
 * target's upload method. unbind sets both fields back to null, so the target stops holding those
 * views.
 */
package com.evlavik.haimi.ui.activity.my;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evlavik.aiya.R;

public class ShopCenterAlbumActivity$$ViewBinder<T extends com.evlavik.haimi.ui.activity.my.ShopCenterAlbumActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.aa_pic_list, "field 'picList'");
    target.picList = finder.castView(view, R.id.aa_pic_list, "field 'picList'");
    view = finder.findRequiredView(source, R.id.aa_upload_tv, "field 'uploadTv' and method 'upload'");
    target.uploadTv = finder.castView(view, R.id.aa_upload_tv, "field 'uploadTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.upload();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.picList = null;
    target.uploadTv = null;
  }
}

/*
 * Connects the fragment's layout to its fields and click handlers. bind looks up each view by
 * resource id in the given source and requires it to exist, then casts it into the matching field
 * on the target. For three of these views it also attaches a debounced listener that calls a
 * fragment method. unbind clears the six view fields again.
 */
package com.evlavik.haimi.ui.fragment.dynamic;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evlavik.aiya.R;

public class DynamicPushFragment$$ViewBinder<T extends DynamicPushFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_tv_message, "field 'titleTvMessage'");
    target.titleTvMessage = finder.castView(view, R.id.title_tv_message, "field 'titleTvMessage'");
    view = finder.findRequiredView(source, R.id.fdp_content_et, "field 'mContentEt'");
    target.mContentEt = finder.castView(view, R.id.fdp_content_et, "field 'mContentEt'");
    view = finder.findRequiredView(source, R.id.fdp_list, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.fdp_list, "field 'mRecyclerView'");
    // The same view becomes the titleRight field and the click source for pushDynamic; the
    // listener is attached to the found view rather than to the cast field.
    view = finder.findRequiredView(source, R.id.title_right, "field 'titleRight' and method 'pushDynamic'");
    target.titleRight = finder.castView(view, R.id.title_right, "field 'titleRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pushDynamic();
      }
    });
    view = finder.findRequiredView(source, R.id.ig_pic_img, "field 'igPicImg' and method 'playVideo'");
    target.igPicImg = finder.castView(view, R.id.ig_pic_img, "field 'igPicImg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.playVideo();
      }
    });
    view = finder.findRequiredView(source, R.id.ig_pic_rr, "field 'igPicRr'");
    target.igPicRr = finder.castView(view, R.id.ig_pic_rr, "field 'igPicRr'");
    // The back button is looked up only to attach its click handler; no field keeps a reference to
    // it.
    view = finder.findRequiredView(source, R.id.actionbar_back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Clears every field set in bind so the fragment no longer points at views of a torn-down
    // layout.
    target.titleTvMessage = null;
    target.mContentEt = null;
    target.mRecyclerView = null;
    target.titleRight = null;
    target.igPicImg = null;
    target.igPicRr = null;
  }
}

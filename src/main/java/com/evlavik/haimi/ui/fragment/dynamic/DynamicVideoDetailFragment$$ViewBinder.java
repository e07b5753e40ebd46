/*
 * Connects DynamicVideoDetailFragment to its inflated layout. bind looks up each view by resource
 * id in the source, casts it into the matching fragment field, and gives every clickable view a
 * DebouncingOnClickListener that forwards to the fragment's single onViewClicked handler, which
 * then branches on the view id. Twenty-four views are stored in fields; six of them and four more
 * listener-only views get click forwarding, which matches the ten ids in the fragment's @OnClick
 * list. unbind nulls the same twenty-four fields, so bind has to run after inflation and unbind
 * when the view is torn down.
 */
package com.evlavik.haimi.ui.fragment.dynamic;

import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evlavik.aiya.R;
import com.evlavik.haimi.view.TextEditTextView;
import com.evlavik.haimi.view.XRefreshLayout;
import com.evlavik.haimi.view.expandRecycleView.GridViewInScroll;

public class DynamicVideoDetailFragment$$ViewBinder<T extends com.evlavik.haimi.ui.fragment.dynamic.DynamicVideoDetailFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the layout, and the quoted text names the
    // field in that error; castView then converts the View to the field's declared type.
    view = finder.findRequiredView(source, R.id.fh_refresh_lyt, "field 'refreshLyt'");
    target.refreshLyt = finder.castView(view, R.id.fh_refresh_lyt, "field 'refreshLyt'");
    view = finder.findRequiredView(source, R.id.title_tv_message, "field 'titleTvMessage'");
    target.titleTvMessage = finder.castView(view, R.id.title_tv_message, "field 'titleTvMessage'");
    // The description names both the field and the click method because this one view both fills
    // titleRight and forwards clicks.
    view = finder.findRequiredView(source, R.id.title_right, "field 'titleRight' and method 'onViewClicked'");
    target.titleRight = finder.castView(view, R.id.title_right, "field 'titleRight'");
    // DebouncingOnClickListener drops a repeat click that arrives before the previous one has been
    // handled, so quick double taps reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every forwarded click lands in the same method with the tapped view, so adding a
        // clickable view also needs a new case there.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.itb_head_img, "field 'itbHeadImg' and method 'onViewClicked'");
    target.itbHeadImg = finder.castView(view, R.id.itb_head_img, "field 'itbHeadImg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.itb_hy_img, "field 'itbHyImg'");
    target.itbHyImg = finder.castView(view, R.id.itb_hy_img, "field 'itbHyImg'");
    view = finder.findRequiredView(source, R.id.itb_name_tv, "field 'itbNameTv'");
    target.itbNameTv = finder.castView(view, R.id.itb_name_tv, "field 'itbNameTv'");
    view = finder.findRequiredView(source, R.id.itb_2name_tv, "field 'itb2nameTv'");
    target.itb2nameTv = finder.castView(view, R.id.itb_2name_tv, "field 'itb2nameTv'");
    view = finder.findRequiredView(source, R.id.itb_women_name_tv, "field 'itbWomenNameTv'");
    target.itbWomenNameTv = finder.castView(view, R.id.itb_women_name_tv, "field 'itbWomenNameTv'");
    view = finder.findRequiredView(source, R.id.itb_age_tv, "field 'itbAgeTv'");
    target.itbAgeTv = finder.castView(view, R.id.itb_age_tv, "field 'itbAgeTv'");
    view = finder.findRequiredView(source, R.id.itb_age_sex1_tv, "field 'itbAgeSex1Tv'");
    target.itbAgeSex1Tv = finder.castView(view, R.id.itb_age_sex1_tv, "field 'itbAgeSex1Tv'");
    view = finder.findRequiredView(source, R.id.itb_age_sex2_tv, "field 'itbAgeSex2Tv'");
    target.itbAgeSex2Tv = finder.castView(view, R.id.itb_age_sex2_tv, "field 'itbAgeSex2Tv'");
    view = finder.findRequiredView(source, R.id.itb_content_tv, "field 'itbContentTv'");
    target.itbContentTv = finder.castView(view, R.id.itb_content_tv, "field 'itbContentTv'");
    view = finder.findRequiredView(source, R.id.gridView, "field 'gridView'");
    target.gridView = finder.castView(view, R.id.gridView, "field 'gridView'");
    view = finder.findRequiredView(source, R.id.fdil_time_tv, "field 'fdilTimeTv'");
    target.fdilTimeTv = finder.castView(view, R.id.fdil_time_tv, "field 'fdilTimeTv'");
    view = finder.findRequiredView(source, R.id.fdil_lw_tv, "field 'fdilLwTv' and method 'onViewClicked'");
    target.fdilLwTv = finder.castView(view, R.id.fdil_lw_tv, "field 'fdilLwTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fdil_dz_tv, "field 'fdilDzTv' and method 'onViewClicked'");
    target.fdilDzTv = finder.castView(view, R.id.fdil_dz_tv, "field 'fdilDzTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fdil_ly_tv, "field 'fdilLyTv'");
    target.fdilLyTv = finder.castView(view, R.id.fdil_ly_tv, "field 'fdilLyTv'");
    view = finder.findRequiredView(source, R.id.ad_pic_grid, "field 'adPicGrid'");
    target.adPicGrid = finder.castView(view, R.id.ad_pic_grid, "field 'adPicGrid'");
    view = finder.findRequiredView(source, R.id.ad_gift_grid, "field 'adGiftGrid'");
    target.adGiftGrid = finder.castView(view, R.id.ad_gift_grid, "field 'adGiftGrid'");
    // The field name differs from the id: the comment list with id ad_comment_list is stored as
    // recyclerView.
    view = finder.findRequiredView(source, R.id.ad_comment_list, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.ad_comment_list, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.fh_appBar, "field 'mAppBarLyt'");
    target.mAppBarLyt = finder.castView(view, R.id.fh_appBar, "field 'mAppBarLyt'");
    view = finder.findRequiredView(source, R.id.fddl_content_et, "field 'mContentEt'");
    target.mContentEt = finder.castView(view, R.id.fddl_content_et, "field 'mContentEt'");
    // adPicLyt is clickable on its own, and the fragment's touch listener on adPicGrid also calls
    // performClick on it, so both paths end here.
    view = finder.findRequiredView(source, R.id.ad_pic_lyt, "field 'adPicLyt' and method 'onViewClicked'");
    target.adPicLyt = finder.castView(view, R.id.ad_pic_lyt, "field 'adPicLyt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ad_gift_lyt, "field 'adGiftLyt' and method 'onViewClicked'");
    target.adGiftLyt = finder.castView(view, R.id.ad_gift_lyt, "field 'adGiftLyt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Listener-only binding: the back button is never stored in a field, so unbind has nothing to
    // clear for it.
    view = finder.findRequiredView(source, R.id.actionbar_back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fddl_gift_iv, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fddl_send_tv, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Last lookup; a tap on this container only reaches onViewClicked, where it clears the input
    // focus.
    view = finder.findRequiredView(source, R.id.itb_bottom_line_ll, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears only the fields; the click listeners stay on the views, which are discarded with the
   * view tree. The fragment calls this through ButterKnife.unbind in onDestroyView.
   */
  @Override
  public void unbind(T target) {
    target.refreshLyt = null;
    target.titleTvMessage = null;
    target.titleRight = null;
    target.itbHeadImg = null;
    target.itbHyImg = null;
    target.itbNameTv = null;
    target.itb2nameTv = null;
    target.itbWomenNameTv = null;
    target.itbAgeTv = null;
    target.itbAgeSex1Tv = null;
    target.itbAgeSex2Tv = null;
    target.itbContentTv = null;
    target.gridView = null;
    target.fdilTimeTv = null;
    target.fdilLwTv = null;
    target.fdilDzTv = null;
    target.fdilLyTv = null;
    target.adPicGrid = null;
    target.adGiftGrid = null;
    target.recyclerView = null;
    target.mAppBarLyt = null;
    target.mContentEt = null;
    target.adPicLyt = null;
    target.adGiftLyt = null;
  }
}

/*
 * Wires the views of ProfileActivity's layout to its fields and click handlers, following
 * ButterKnife's ViewBinder contract. bind looks up each id in source through the Finder, casts the
 * view to the field's declared type and stores it on the target. It then attaches debouncing click
 * listeners that forward to alterHead, edit or the shared onClick(View). unbind clears only the
 * field references that bind set, and leaves the click listeners on the views. bind must run after
 * the layout is inflated, because every lookup is required.
 */
package com.evlavik.haimi.ui.activity.my;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evlavik.aiya.R;

/**
 * The type parameter lets this binder serve any subclass of ProfileActivity. The fields and
 * handler methods it touches are package-private, so the binder has to sit in the same package as
 * the activity.
 */
public class ProfileActivity$$ViewBinder<T extends com.evlavik.haimi.ui.activity.my.ProfileActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object the Finder searches, and which kind of object that is depends on the
   * Finder passed in. If any id is missing, findRequiredView throws, and the quoted description
   * names the field or method in that error. So a layout that lacks even one of these ids fails
   * the whole bind at that point, and later fields stay unset.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, and each castView reads the view found on the line
    // before it. Each lookup and its cast must therefore stay adjacent and in this order.
    View view;
    view = finder.findRequiredView(source, R.id.refresh_lyt, "field 'refreshLyt'");
    // castView infers the target type from the field it is assigned to, here XRefreshLayout. A
    // layout view of another class fails at this cast, with the field description in the message.
    target.refreshLyt = finder.castView(view, R.id.refresh_lyt, "field 'refreshLyt'");
    view = finder.findRequiredView(source, R.id.app_bar, "field 'mAppBarLyt'");
    target.mAppBarLyt = finder.castView(view, R.id.app_bar, "field 'mAppBarLyt'");
    view = finder.findRequiredView(source, R.id.title_tv_message, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.title_tv_message, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.ad_ad_img, "field 'adImg'");
    target.adImg = finder.castView(view, R.id.ad_ad_img, "field 'adImg'");
    // The description names both bindings because this one view serves as the headImg field and as
    // the trigger for the alterHead handler attached just below.
    view = finder.findRequiredView(source, R.id.ad_head_img, "field 'headImg' and method 'alterHead'");
    target.headImg = finder.castView(view, R.id.ad_head_img, "field 'headImg'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // target is final so the anonymous listener can capture it. The listener keeps the
        // activity reachable for as long as the view holds it.
        target.alterHead();
      }
    });
    view = finder.findRequiredView(source, R.id.ad_sex_age_tv, "field 'sexAgeTv'");
    target.sexAgeTv = finder.castView(view, R.id.ad_sex_age_tv, "field 'sexAgeTv'");
    view = finder.findRequiredView(source, R.id.ad_nick_tv, "field 'nickTv'");
    target.nickTv = finder.castView(view, R.id.ad_nick_tv, "field 'nickTv'");
    view = finder.findRequiredView(source, R.id.ad_haimi_no_tv, "field 'haimiNoTv'");
    target.haimiNoTv = finder.castView(view, R.id.ad_haimi_no_tv, "field 'haimiNoTv'");
    view = finder.findRequiredView(source, R.id.ad_age_tv, "field 'ageTv'");
    target.ageTv = finder.castView(view, R.id.ad_age_tv, "field 'ageTv'");
    view = finder.findRequiredView(source, R.id.ad_constellation_tv, "field 'constellationTv'");
    target.constellationTv = finder.castView(view, R.id.ad_constellation_tv, "field 'constellationTv'");
    view = finder.findRequiredView(source, R.id.ad_constellation_2_tv, "field 'constellation2Tv'");
    target.constellation2Tv = finder.castView(view, R.id.ad_constellation_2_tv, "field 'constellation2Tv'");
    view = finder.findRequiredView(source, R.id.ad_sex_tv, "field 'sexTv'");
    target.sexTv = finder.castView(view, R.id.ad_sex_tv, "field 'sexTv'");
    view = finder.findRequiredView(source, R.id.ad_city_tv, "field 'cityTv'");
    target.cityTv = finder.castView(view, R.id.ad_city_tv, "field 'cityTv'");
    view = finder.findRequiredView(source, R.id.ad_pic_num_tv, "field 'picNumTv'");
    target.picNumTv = finder.castView(view, R.id.ad_pic_num_tv, "field 'picNumTv'");
    view = finder.findRequiredView(source, R.id.ad_dynamic_num_tv, "field 'dynamicNumTv'");
    target.dynamicNumTv = finder.castView(view, R.id.ad_dynamic_num_tv, "field 'dynamicNumTv'");
    view = finder.findRequiredView(source, R.id.video_lyt, "field 'dynamicVideoLyt'");
    target.dynamicVideoLyt = finder.castView(view, R.id.video_lyt, "field 'dynamicVideoLyt'");
    view = finder.findRequiredView(source, R.id.video_img, "field 'dynamicVideoImg'");
    target.dynamicVideoImg = finder.castView(view, R.id.video_img, "field 'dynamicVideoImg'");
    view = finder.findRequiredView(source, R.id.ad_dynamic_title_tv, "field 'dynamicTitleTv'");
    target.dynamicTitleTv = finder.castView(view, R.id.ad_dynamic_title_tv, "field 'dynamicTitleTv'");
    view = finder.findRequiredView(source, R.id.ad_gift_num_tv, "field 'giftNumTv'");
    target.giftNumTv = finder.castView(view, R.id.ad_gift_num_tv, "field 'giftNumTv'");
    view = finder.findRequiredView(source, R.id.ad_pic_grid, "field 'picGrid'");
    target.picGrid = finder.castView(view, R.id.ad_pic_grid, "field 'picGrid'");
    view = finder.findRequiredView(source, R.id.ad_dynamic_pic_grid, "field 'dynamicPicGrid'");
    target.dynamicPicGrid = finder.castView(view, R.id.ad_dynamic_pic_grid, "field 'dynamicPicGrid'");
    view = finder.findRequiredView(source, R.id.ad_gift_grid, "field 'giftGrid'");
    target.giftGrid = finder.castView(view, R.id.ad_gift_grid, "field 'giftGrid'");
    // title_right is likewise both a bound field and the trigger for edit, which opens the edit
    // screen for a result.
    view = finder.findRequiredView(source, R.id.title_right, "field 'title_right' and method 'edit'");
    target.title_right = finder.castView(view, R.id.title_right, "field 'title_right'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.edit();
      }
    });
    // The five stats-row TextViews bound from here on are filled by initUi from the refreshed user
    // record.
    view = finder.findRequiredView(source, R.id.fk_all, "field 'fk_all'");
    target.fk_all = finder.castView(view, R.id.fk_all, "field 'fk_all'");
    view = finder.findRequiredView(source, R.id.fans, "field 'fans_all'");
    target.fans_all = finder.castView(view, R.id.fans, "field 'fans_all'");
    view = finder.findRequiredView(source, R.id.jin_dou, "field 'jin_dou'");
    target.jin_dou = finder.castView(view, R.id.jin_dou, "field 'jin_dou'");
    view = finder.findRequiredView(source, R.id._caifu, "field '_caifu'");
    target._caifu = finder.castView(view, R.id._caifu, "field '_caifu'");
    view = finder.findRequiredView(source, R.id._meili, "field '_meili'");
    target._meili = finder.castView(view, R.id._meili, "field '_meili'");
    view = finder.findRequiredView(source, R.id.ad_phone_tv, "field 'ad_phone_tv'");
    target.ad_phone_tv = finder.castView(view, R.id.ad_phone_tv, "field 'ad_phone_tv'");
    view = finder.findRequiredView(source, R.id.ad_yuyin_tv, "field 'ad_voice_tv'");
    target.ad_voice_tv = finder.castView(view, R.id.ad_yuyin_tv, "field 'ad_voice_tv'");
    view = finder.findRequiredView(source, R.id.ad_movie_tv, "field 'ad_movie_tv'");
    target.ad_movie_tv = finder.castView(view, R.id.ad_movie_tv, "field 'ad_movie_tv'");
    view = finder.findRequiredView(source, R.id.ad_gxqm_tv, "field 'ad_gxqm_tv'");
    target.ad_gxqm_tv = finder.castView(view, R.id.ad_gxqm_tv, "field 'ad_gxqm_tv'");
    // From here on, views are bound only for clicks and get no field. Each one forwards the
    // clicked view to target.onClick, which branches on the view's id.
    view = finder.findRequiredView(source, R.id.layout_fk, "method 'onClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view, which lets onClick tell apart the eleven layouts that share this
        // handler.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_fans, "method 'onClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_jin_dou, "method 'onClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ad_dynamic_lyt, "method 'onClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ad_gift_lyt, "method 'onClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ad_pic_lyt, "method 'onClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ad_interview_lyt, "method 'onClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ad_record_voice_lyt, "method 'onClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ad_love_song_lyt, "method 'onClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ad_follow_lyt, "method 'onClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This is the last of eleven click-only blocks, one for each id in ProfileActivity's @OnClick
    // list. An id present there but absent here would never reach its switch case in onClick.
    view = finder.findRequiredView(source, R.id.ad_blacklist_lyt, "method 'onClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Sets each of the 32 fields assigned in bind back to null, so the views are no longer reachable
   * through the activity. The listeners attached in bind are not removed here.
   */
  @Override
  public void unbind(T target) {
    target.refreshLyt = null;
    target.mAppBarLyt = null;
    target.titleTv = null;
    target.adImg = null;
    target.headImg = null;
    target.sexAgeTv = null;
    target.nickTv = null;
    target.haimiNoTv = null;
    target.ageTv = null;
    target.constellationTv = null;
    target.constellation2Tv = null;
    target.sexTv = null;
    target.cityTv = null;
    target.picNumTv = null;
    target.dynamicNumTv = null;
    target.dynamicVideoLyt = null;
    target.dynamicVideoImg = null;
    target.dynamicTitleTv = null;
    target.giftNumTv = null;
    target.picGrid = null;
    target.dynamicPicGrid = null;
    target.giftGrid = null;
    target.title_right = null;
    target.fk_all = null;
    target.fans_all = null;
    target.jin_dou = null;
    target._caifu = null;
    target._meili = null;
    target.ad_phone_tv = null;
    target.ad_voice_tv = null;
    target.ad_movie_tv = null;
    target.ad_gxqm_tv = null;
  }
}

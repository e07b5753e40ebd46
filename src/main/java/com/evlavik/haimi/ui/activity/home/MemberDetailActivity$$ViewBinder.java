/*
 * Wires MemberDetailActivity's @Bind fields and @OnClick methods to the views of its layout.
 * bind() runs once per activity: for each view ID it looks the view up in `source`, casts it into
 * the matching field on the target, and attaches a click listener that calls the target's handler
 * where one is declared. unbind() clears the field references again. Several views only carry a
 * click handler and get no field. The IDs, field names and handler names here must stay in step
 * with the annotations in MemberDetailActivity.
 */
package com.evlavik.haimi.ui.activity.home;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evlavik.aiya.R;

/**
 * The type parameter lets the same binder serve subclasses of MemberDetailActivity, since it only
 * touches fields and methods declared there.
 */
public class MemberDetailActivity$$ViewBinder<T extends MemberDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each findRequiredView call replaces it, so a listener
    // must be attached before the next lookup.
    View view;
    // findRequiredView fails with an exception naming the description string when the ID is absent
    // from the inflated layout, so binding aborts instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.ad_ad_img, "field 'adImg'");
    target.adImg = finder.castView(view, R.id.ad_ad_img, "field 'adImg'");
    // The description mentions both the field and the method, because this one view is stored in
    // videoTv and also triggers videoAuto() on click.
    view = finder.findRequiredView(source, R.id.ad_video_tv, "field 'videoTv' and method 'videoAuto'");
    target.videoTv = finder.castView(view, R.id.ad_video_tv, "field 'videoTv'");
    // DebouncingOnClickListener is ButterKnife's guard against a rapid double tap invoking the
    // handler twice. The anonymous class holds `target`, which is why the parameter is final.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.videoAuto();
      }
    });
    view = finder.findRequiredView(source, R.id.ad_head_img, "field 'headImg' and method 'head'");
    target.headImg = finder.castView(view, R.id.ad_head_img, "field 'headImg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.head();
      }
    });
    view = finder.findRequiredView(source, R.id.ad_sex_age_tv, "field 'sexAgeTv'");
    target.sexAgeTv = finder.castView(view, R.id.ad_sex_age_tv, "field 'sexAgeTv'");
    // Clicking the follower count runs addFriend(), which toggles the follow state and rewrites
    // this same TextView's number and icon.
    view = finder.findRequiredView(source, R.id.ad_add_friend_tv, "field 'addFriendTv' and method 'addFriend'");
    target.addFriendTv = finder.castView(view, R.id.ad_add_friend_tv, "field 'addFriendTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addFriend();
      }
    });
    // This view is stored as cityDistanceTv but shows contact details. Its click runs lookPhone(),
    // which may reveal or charge for the number.
    view = finder.findRequiredView(source, R.id.ad_city_distance_tv, "field 'cityDistanceTv' and method 'lookPhone'");
    target.cityDistanceTv = finder.castView(view, R.id.ad_city_distance_tv, "field 'cityDistanceTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.lookPhone();
      }
    });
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
    // The video layout and image IDs have no "ad_" prefix, unlike the others. They must match
    // whatever IDs activity_member_details actually uses.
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
    view = finder.findRequiredView(source, R.id.ad_city_meili, "field 'adCityMeili'");
    target.adCityMeili = finder.castView(view, R.id.ad_city_meili, "field 'adCityMeili'");
    view = finder.findRequiredView(source, R.id.ad_city_caifu, "field 'adCityCaifu'");
    target.adCityCaifu = finder.castView(view, R.id.ad_city_caifu, "field 'adCityCaifu'");
    view = finder.findRequiredView(source, R.id.ad_phone_tv, "field 'adPhoneTv'");
    target.adPhoneTv = finder.castView(view, R.id.ad_phone_tv, "field 'adPhoneTv'");
    view = finder.findRequiredView(source, R.id.ad_yuyin_tv, "field 'adYuyinTv'");
    target.adYuyinTv = finder.castView(view, R.id.ad_yuyin_tv, "field 'adYuyinTv'");
    view = finder.findRequiredView(source, R.id.ad_movie_tv, "field 'adMovieTv'");
    target.adMovieTv = finder.castView(view, R.id.ad_movie_tv, "field 'adMovieTv'");
    view = finder.findRequiredView(source, R.id.ad_gxqm_tv, "field 'adGxqmTv'");
    target.adGxqmTv = finder.castView(view, R.id.ad_gxqm_tv, "field 'adGxqmTv'");
    view = finder.findRequiredView(source, R.id.ad_name_tv, "field 'mNameTv'");
    target.mNameTv = finder.castView(view, R.id.ad_name_tv, "field 'mNameTv'");
    // The title bar views are looked up in the same `source` as the content, so the title layout
    // must be part of the activity's view tree.
    view = finder.findRequiredView(source, R.id.title_tv_message, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.title_tv_message, "field 'titleTv'");
    // The right-hand title text is both stored in titleRight, which initBaidu makes visible and
    // labels, and clickable, opening the block/report sheet via lahei().
    view = finder.findRequiredView(source, R.id.title_right, "field 'titleRight' and method 'lahei'");
    target.titleRight = finder.castView(view, R.id.title_right, "field 'titleRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.lahei();
      }
    });
    // From here on, the views are bound only for their click handlers. No field holds them, so
    // unbind() has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.ad_pic_lyt, "method 'album'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.album();
      }
    });
    view = finder.findRequiredView(source, R.id.ad_dynamic_lyt, "method 'dynamic'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dynamic();
      }
    });
    view = finder.findRequiredView(source, R.id.ad_gift_lyt, "method 'gift'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gift();
      }
    });
    view = finder.findRequiredView(source, R.id.ad_msg_img, "method 'msg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.msg();
      }
    });
    view = finder.findRequiredView(source, R.id.ad_gift_img, "method 'sendGift'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendGift();
      }
    });
    view = finder.findRequiredView(source, R.id.ad_dx_img, "method 'invite'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.invite();
      }
    });
    // The back arrow in the action bar simply finishes the activity through back().
    view = finder.findRequiredView(source, R.id.actionbar_back, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  /**
   * Only references are nulled. The click listeners set in bind() stay on the views, so the views
   * keep a link to the target until they are discarded with it.
   */
  @Override
  public void unbind(T target) {
    // Each nulled field corresponds to one castView assignment in bind(). A field added there must
    // also be cleared here.
    target.adImg = null;
    target.videoTv = null;
    target.headImg = null;
    target.sexAgeTv = null;
    target.addFriendTv = null;
    target.cityDistanceTv = null;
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
    target.adCityMeili = null;
    target.adCityCaifu = null;
    target.adPhoneTv = null;
    target.adYuyinTv = null;
    target.adMovieTv = null;
    target.adGxqmTv = null;
    target.mNameTv = null;
    target.titleTv = null;
    target.titleRight = null;
  }
}

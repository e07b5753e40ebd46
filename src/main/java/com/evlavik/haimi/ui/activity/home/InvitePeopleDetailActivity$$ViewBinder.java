/*
 * Connects the invite detail screen's views and tap handlers to an InvitePeopleDetailActivity
 * instance, using ButterKnife's Finder to look views up in a source. bind works through the ids in
 * a fixed order. Each field view is looked up, cast to the type of the matching activity field,
 * and stored there. Where a view has a handler method, a debouncing click listener that calls that
 * method is attached. unbind nulls the same fields again, so they are only valid between a bind
 * and the following unbind.
 */
package com.evlavik.haimi.ui.activity.home;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evlavik.aiya.R;

/**
 * The type parameter lets this binder serve InvitePeopleDetailActivity or a subclass of it. Every
 * field and method it touches must be reachable from this package, which is why the activity's
 * bound members are package-private.
 */
public class InvitePeopleDetailActivity$$ViewBinder<T extends com.evlavik.haimi.ui.activity.home.InvitePeopleDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from source, and the quoted description names
    // the field or method in that error. A layout missing any of these ids therefore fails during
    // bind instead of leaving a field null.
    view = finder.findRequiredView(source, R.id.title_tv_message, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.title_tv_message, "field 'titleTv'");
    // castView's return type is inferred from the field it is assigned to, so the cast type comes
    // from the activity's declaration: adImg is a ConvenientBanner there. A view of another type
    // makes castView fail and name the field.
    view = finder.findRequiredView(source, R.id.ad_ad_img, "field 'adImg'");
    target.adImg = finder.castView(view, R.id.ad_ad_img, "field 'adImg'");
    // This view is bound twice, once as a field and once for a click handler, so its description
    // names both videoTv and videoAuto. The same pattern is used for headImg, addFriendTv,
    // refuseImg and receiveImg.
    view = finder.findRequiredView(source, R.id.ad_video_tv, "field 'videoTv' and method 'videoAuto'");
    target.videoTv = finder.castView(view, R.id.ad_video_tv, "field 'videoTv'");
    // DebouncingOnClickListener drops further clicks until a re-enable posted to the main thread
    // has run. A quick double tap therefore calls the activity method only once.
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
    view = finder.findRequiredView(source, R.id.ad_money_tv, "field 'moneyTv'");
    target.moneyTv = finder.castView(view, R.id.ad_money_tv, "field 'moneyTv'");
    view = finder.findRequiredView(source, R.id.ad_add_friend_tv, "field 'addFriendTv' and method 'addFriend'");
    target.addFriendTv = finder.castView(view, R.id.ad_add_friend_tv, "field 'addFriendTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addFriend();
      }
    });
    view = finder.findRequiredView(source, R.id.ad_city_distance_tv, "field 'cityDistanceTv'");
    target.cityDistanceTv = finder.castView(view, R.id.ad_city_distance_tv, "field 'cityDistanceTv'");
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
    view = finder.findRequiredView(source, R.id.ad_kg_tv, "field 'kgTv'");
    target.kgTv = finder.castView(view, R.id.ad_kg_tv, "field 'kgTv'");
    view = finder.findRequiredView(source, R.id.ad_city_tv, "field 'cityTv'");
    target.cityTv = finder.castView(view, R.id.ad_city_tv, "field 'cityTv'");
    view = finder.findRequiredView(source, R.id.ad_height_tv, "field 'heightTv'");
    target.heightTv = finder.castView(view, R.id.ad_height_tv, "field 'heightTv'");
    view = finder.findRequiredView(source, R.id.ad_pic_num_tv, "field 'picNumTv'");
    target.picNumTv = finder.castView(view, R.id.ad_pic_num_tv, "field 'picNumTv'");
    view = finder.findRequiredView(source, R.id.ad_song_num_tv, "field 'songNumTv'");
    target.songNumTv = finder.castView(view, R.id.ad_song_num_tv, "field 'songNumTv'");
    view = finder.findRequiredView(source, R.id.ad_my_song_num_tv, "field 'mySongNumTv'");
    target.mySongNumTv = finder.castView(view, R.id.ad_my_song_num_tv, "field 'mySongNumTv'");
    view = finder.findRequiredView(source, R.id.ad_dynamic_num_tv, "field 'dynamicNumTv'");
    target.dynamicNumTv = finder.castView(view, R.id.ad_dynamic_num_tv, "field 'dynamicNumTv'");
    // The field names here differ from their ids: dynamicVideoLyt uses video_lyt and
    // dynamicVideoImg uses video_img. A search by id has to use these id names.
    view = finder.findRequiredView(source, R.id.video_lyt, "field 'dynamicVideoLyt'");
    target.dynamicVideoLyt = finder.castView(view, R.id.video_lyt, "field 'dynamicVideoLyt'");
    view = finder.findRequiredView(source, R.id.video_img, "field 'dynamicVideoImg'");
    target.dynamicVideoImg = finder.castView(view, R.id.video_img, "field 'dynamicVideoImg'");
    view = finder.findRequiredView(source, R.id.ad_dynamic_title_tv, "field 'dynamicTitleTv'");
    target.dynamicTitleTv = finder.castView(view, R.id.ad_dynamic_title_tv, "field 'dynamicTitleTv'");
    view = finder.findRequiredView(source, R.id.ad_gift_num_tv, "field 'giftNumTv'");
    target.giftNumTv = finder.castView(view, R.id.ad_gift_num_tv, "field 'giftNumTv'");
    view = finder.findRequiredView(source, R.id.ad_free_time_tv, "field 'freeTimeTv'");
    target.freeTimeTv = finder.castView(view, R.id.ad_free_time_tv, "field 'freeTimeTv'");
    view = finder.findRequiredView(source, R.id.ad_job_tv, "field 'jobTv'");
    target.jobTv = finder.castView(view, R.id.ad_job_tv, "field 'jobTv'");
    view = finder.findRequiredView(source, R.id.ad_like_tv, "field 'likeTv'");
    target.likeTv = finder.castView(view, R.id.ad_like_tv, "field 'likeTv'");
    view = finder.findRequiredView(source, R.id.ad_good_at_tv, "field 'goodAtTv'");
    target.goodAtTv = finder.castView(view, R.id.ad_good_at_tv, "field 'goodAtTv'");
    view = finder.findRequiredView(source, R.id.ad_sex_view_tv, "field 'sexViewTv'");
    target.sexViewTv = finder.castView(view, R.id.ad_sex_view_tv, "field 'sexViewTv'");
    view = finder.findRequiredView(source, R.id.ad_love_view_tv, "field 'loveViewTv'");
    target.loveViewTv = finder.castView(view, R.id.ad_love_view_tv, "field 'loveViewTv'");
    view = finder.findRequiredView(source, R.id.ad_satisfaction_tv, "field 'satisfactionTv'");
    target.satisfactionTv = finder.castView(view, R.id.ad_satisfaction_tv, "field 'satisfactionTv'");
    view = finder.findRequiredView(source, R.id.ad_like_isomerism_tv, "field 'likeIsomerismTv'");
    target.likeIsomerismTv = finder.castView(view, R.id.ad_like_isomerism_tv, "field 'likeIsomerismTv'");
    view = finder.findRequiredView(source, R.id.ad_love_address_tv, "field 'loveAddressTv'");
    target.loveAddressTv = finder.castView(view, R.id.ad_love_address_tv, "field 'loveAddressTv'");
    view = finder.findRequiredView(source, R.id.ad_often_address_tv, "field 'oftenAddressTv'");
    target.oftenAddressTv = finder.castView(view, R.id.ad_often_address_tv, "field 'oftenAddressTv'");
    view = finder.findRequiredView(source, R.id.ad_interview_title_tv, "field 'interviewTitleTv'");
    target.interviewTitleTv = finder.castView(view, R.id.ad_interview_title_tv, "field 'interviewTitleTv'");
    view = finder.findRequiredView(source, R.id.ad_interview_num_tv, "field 'interviewNumTv'");
    target.interviewNumTv = finder.castView(view, R.id.ad_interview_num_tv, "field 'interviewNumTv'");
    view = finder.findRequiredView(source, R.id.ad_interview_tv, "field 'interviewTv'");
    target.interviewTv = finder.castView(view, R.id.ad_interview_tv, "field 'interviewTv'");
    // The grids and lists bound here are typed as GridView and ListView by the activity fields,
    // and the activity sets their adapters later.
    view = finder.findRequiredView(source, R.id.ad_pic_grid, "field 'picGrid'");
    target.picGrid = finder.castView(view, R.id.ad_pic_grid, "field 'picGrid'");
    view = finder.findRequiredView(source, R.id.ad_song_list, "field 'songList'");
    target.songList = finder.castView(view, R.id.ad_song_list, "field 'songList'");
    view = finder.findRequiredView(source, R.id.ad_my_song_list, "field 'mySongList'");
    target.mySongList = finder.castView(view, R.id.ad_my_song_list, "field 'mySongList'");
    view = finder.findRequiredView(source, R.id.ad_dynamic_pic_grid, "field 'dynamicPicGrid'");
    target.dynamicPicGrid = finder.castView(view, R.id.ad_dynamic_pic_grid, "field 'dynamicPicGrid'");
    view = finder.findRequiredView(source, R.id.ad_gift_grid, "field 'giftGrid'");
    target.giftGrid = finder.castView(view, R.id.ad_gift_grid, "field 'giftGrid'");
    // The refuse and receive handlers are attached like the others. The activity also toggles
    // their clickable flag around its network call, which is separate from the debouncing.
    view = finder.findRequiredView(source, R.id.ad_refuse_img, "field 'refuseImg' and method 'refuse'");
    target.refuseImg = finder.castView(view, R.id.ad_refuse_img, "field 'refuseImg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.refuse();
      }
    });
    view = finder.findRequiredView(source, R.id.ad_receive_img, "field 'receiveImg' and method 'receive'");
    target.receiveImg = finder.castView(view, R.id.ad_receive_img, "field 'receiveImg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.receive();
      }
    });
    // From here on the ids are bound only for their click handlers, so no field is assigned and
    // the description names just the method. These views are not kept on the target, and unbind
    // does not touch them.
    view = finder.findRequiredView(source, R.id.actionbar_back, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    // The album, more-songs, more-tunes, dynamic, gift and interview entries are tap targets only.
    // Each handler in the activity checks itself whether profile data is loaded.
    view = finder.findRequiredView(source, R.id.ad_pic_lyt, "method 'album'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.album();
      }
    });
    view = finder.findRequiredView(source, R.id.ad_song_more_tv, "method 'songMore'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.songMore();
      }
    });
    view = finder.findRequiredView(source, R.id.ad_more_my_song_tv, "method 'mySongMore'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mySongMore();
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
    // This is the last listener. Any new id added to the activity must also be added here and, if
    // it is a field, to unbind, or the field stays null or keeps its view after unbinding.
    view = finder.findRequiredView(source, R.id.ad_interview_lyt, "method 'interview'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.interview();
      }
    });
  }

  /**
   * unbind reverses only the field assignments of bind, in the same order. The click listeners
   * stay attached to their views and still hold the target.
   */
  @Override
  public void unbind(T target) {
    // Each field that bind assigned is set back to null here. Code that runs after unbind must not
    // read these fields.
    target.titleTv = null;
    target.adImg = null;
    target.videoTv = null;
    target.headImg = null;
    target.sexAgeTv = null;
    target.moneyTv = null;
    target.addFriendTv = null;
    target.cityDistanceTv = null;
    target.nickTv = null;
    target.haimiNoTv = null;
    target.ageTv = null;
    target.constellationTv = null;
    target.constellation2Tv = null;
    target.sexTv = null;
    target.kgTv = null;
    target.cityTv = null;
    target.heightTv = null;
    target.picNumTv = null;
    target.songNumTv = null;
    target.mySongNumTv = null;
    target.dynamicNumTv = null;
    target.dynamicVideoLyt = null;
    target.dynamicVideoImg = null;
    target.dynamicTitleTv = null;
    target.giftNumTv = null;
    target.freeTimeTv = null;
    target.jobTv = null;
    target.likeTv = null;
    target.goodAtTv = null;
    target.sexViewTv = null;
    target.loveViewTv = null;
    target.satisfactionTv = null;
    target.likeIsomerismTv = null;
    target.loveAddressTv = null;
    target.oftenAddressTv = null;
    target.interviewTitleTv = null;
    target.interviewNumTv = null;
    target.interviewTv = null;
    target.picGrid = null;
    target.songList = null;
    target.mySongList = null;
    target.dynamicPicGrid = null;
    target.giftGrid = null;
    target.refuseImg = null;
    target.receiveImg = null;
  }
}

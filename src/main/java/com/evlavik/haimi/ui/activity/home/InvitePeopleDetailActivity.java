/*
 * Shows one member's profile for an invitation and lets the viewer accept or refuse it. Start-up
 * shows a loading state and asks the location tool for a position. Each location fix triggers a
 * profile request carrying the member id and coordinates. A successful reply is stored in
 * userModel, and showInfo fills the banner, header, detail texts, photo grid, two song lists, the
 * latest dynamic and the gifts. Tap handlers do nothing until userModel is set, and they open
 * other screens with the member id. Accept and refuse post a state code with the act id and close
 * the screen on success.
 */
package com.evlavik.haimi.ui.activity.home;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.evlavik.aiya.R;
import com.evlavik.aiya.baidu.BaiduLocationTool;
import com.evlavik.haimi.base.App;
import com.evlavik.haimi.base.BaseActivity;
import com.evlavik.haimi.model.request.AddFriendRequestObject;
import com.evlavik.haimi.model.request.AddFriendRequestParam;
import com.evlavik.haimi.model.request.InviteStateRequestObject;
import com.evlavik.haimi.model.request.InviteStateRequestParam;
import com.evlavik.haimi.model.request.UserInfoRequestObject;
import com.evlavik.haimi.model.request.UserInfoRequestParam;
import com.evlavik.haimi.model.response.LoginResponseObject;
import com.evlavik.haimi.model.response.MemberDynamicModel;
import com.evlavik.haimi.model.response.MemberGiftModel;
import com.evlavik.haimi.model.response.MemberSongModel;
import com.evlavik.haimi.model.response.MySongModel;
import com.evlavik.haimi.model.response.UserModel;
import com.evlavik.haimi.model.response.member.PhotoListResponseParam;
import com.evlavik.haimi.ui.activity.Login.LoginActivity;
import com.evlavik.haimi.ui.activity.Login.PerfectInfoActivity;
import com.evlavik.haimi.ui.activity.PicturePreviewActivity;
import com.evlavik.haimi.ui.activity.dynamic.AnyMemberGiftActivity;
import com.evlavik.haimi.ui.activity.dynamic.VideoPlayActivity;
import com.evlavik.haimi.ui.activity.my.MySongPlayActivity;
import com.evlavik.haimi.ui.activity.my.SongPlayActivity;
import com.evlavik.haimi.ui.adapter.BasicAdapter;
import com.evlavik.haimi.ui.adapter.ViewHolder;
import com.evlavik.haimi.utils.comm.GlideUtils;
import com.evlavik.haimi.utils.comm.StringUtils;
import com.evlavik.haimi.utils.http.HttpTool;
import com.evlavik.haimi.view.BannerViewImageHolder;
import com.hyphenate.easeui.model.BaseResponseObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Bound views are filled by the matching ViewBinder, and the layout comes from
 * getContentViewLayoutID. httpTool, showLoading, hideLoading, showToast and go are inherited from
 * BaseActivity.
 */
public class InvitePeopleDetailActivity extends BaseActivity {


    @Bind(R.id.title_tv_message)
    TextView titleTv;
    @Bind(R.id.ad_ad_img)
    ConvenientBanner adImg;
    @Bind(R.id.ad_video_tv)
    TextView videoTv;
    @Bind(R.id.ad_head_img)
    ImageView headImg;
    @Bind(R.id.ad_sex_age_tv)
    TextView sexAgeTv;
    @Bind(R.id.ad_money_tv)
    TextView moneyTv;
    @Bind(R.id.ad_add_friend_tv)
    TextView addFriendTv;
    @Bind(R.id.ad_city_distance_tv)
    TextView cityDistanceTv;
    @Bind(R.id.ad_nick_tv)
    TextView nickTv;
    @Bind(R.id.ad_haimi_no_tv)
    TextView haimiNoTv;
    @Bind(R.id.ad_age_tv)
    TextView ageTv;
    @Bind(R.id.ad_constellation_tv)
    TextView constellationTv;
    @Bind(R.id.ad_constellation_2_tv)
    TextView constellation2Tv;
    @Bind(R.id.ad_sex_tv)
    TextView sexTv;
    @Bind(R.id.ad_kg_tv)
    TextView kgTv;
    @Bind(R.id.ad_city_tv)
    TextView cityTv;
    @Bind(R.id.ad_height_tv)
    TextView heightTv;
    @Bind(R.id.ad_pic_num_tv)
    TextView picNumTv;
    @Bind(R.id.ad_song_num_tv)
    TextView songNumTv;
    @Bind(R.id.ad_my_song_num_tv)
    TextView mySongNumTv;
    @Bind(R.id.ad_dynamic_num_tv)
    TextView dynamicNumTv;
    @Bind(R.id.video_lyt)
    FrameLayout dynamicVideoLyt;
    @Bind(R.id.video_img)
    ImageView dynamicVideoImg;
    @Bind(R.id.ad_dynamic_title_tv)
    TextView dynamicTitleTv;
    @Bind(R.id.ad_gift_num_tv)
    TextView giftNumTv;
    @Bind(R.id.ad_free_time_tv)
    TextView freeTimeTv;
    @Bind(R.id.ad_job_tv)
    TextView jobTv;
    @Bind(R.id.ad_like_tv)
    TextView likeTv;
    @Bind(R.id.ad_good_at_tv)
    TextView goodAtTv;
    @Bind(R.id.ad_sex_view_tv)
    TextView sexViewTv;
    @Bind(R.id.ad_love_view_tv)
    TextView loveViewTv;
    @Bind(R.id.ad_satisfaction_tv)
    TextView satisfactionTv;
    @Bind(R.id.ad_like_isomerism_tv)
    TextView likeIsomerismTv;
    @Bind(R.id.ad_love_address_tv)
    TextView loveAddressTv;
    @Bind(R.id.ad_often_address_tv)
    TextView oftenAddressTv;
    @Bind(R.id.ad_interview_title_tv)
    TextView interviewTitleTv;
    @Bind(R.id.ad_interview_num_tv)
    TextView interviewNumTv;
    @Bind(R.id.ad_interview_tv)
    TextView interviewTv;
    @Bind(R.id.ad_pic_grid)
    GridView picGrid;
    @Bind(R.id.ad_song_list)
    ListView songList;
    @Bind(R.id.ad_my_song_list)
    ListView mySongList;
    @Bind(R.id.ad_dynamic_pic_grid)
    GridView dynamicPicGrid;
    @Bind(R.id.ad_gift_grid)
    GridView giftGrid;
    @Bind(R.id.ad_refuse_img)
    ImageView refuseImg;
    @Bind(R.id.ad_receive_img)
    ImageView receiveImg;

    /**
     * This id comes from the extras and is sent with the profile request and the add-friend
     * request. It is also passed to each "more" screen. Those calls use this value, not the member
     * id inside userModel.
     */
    private String memberId;
    /**
     * This id is used only by editInviteState to say which invitation is being answered.
     */
    private String actId;
    /**
     * Both values stay 0.0 until the first location fix arrives. The profile request is only sent
     * from that callback, so it always carries coordinates from a real fix.
     */
    private double lon, lat;
    private BaiduLocationTool baiduLocationTool;
    private BasicAdapter<MemberSongModel> songAdapter;
    private BasicAdapter<MySongModel> mySongAdapter;
    /**
     * This is null until the first successful profile response. The tap handlers check it, so taps
     * made while loading are ignored.
     */
    private UserModel userModel;

    @Override
    protected void getBundleExtras(Bundle extras) {
        // Bundle.getString returns null for a missing key, so a caller that leaves out memberId or
        // actId gets null sent in the requests.
        memberId = extras.getString("memberId");
        actId = extras.getString("actId");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_invite_people_details;
    }

    @Override
    protected void initViewsAndEvents() {
        // The profile is not requested here directly. Loading waits for the location callback,
        // because the request needs lon and lat.
        initBaidu();
    }

    private void initBaidu() {
        // The loading indicator opened here is closed in either callback of requestInfo.
        showLoading();
        baiduLocationTool = BaiduLocationTool.newInstance(InvitePeopleDetailActivity.this);
        // Each fix the tool delivers overwrites lon and lat and sends a new profile request.
        // Several fixes lead to several requests and several rebuilds by showInfo.
        baiduLocationTool.startLocation(new BaiduLocationTool.LocationListener() {
            @Override
            public void onReceiveLocation(BDLocation bdLocation) {
                lon = bdLocation.getLongitude();
                lat = bdLocation.getLatitude();
                requestInfo();
            }
        });
    }

    private void requestInfo() {
        UserInfoRequestObject requestObject = new UserInfoRequestObject();
        // The param is built from the current memberId, lon and lat at the moment of the call.
        UserInfoRequestParam param = new UserInfoRequestParam(memberId, lon, lat);
        requestObject.setParam(param);
        httpTool.post(requestObject, "http://203.0.113.1:8080/aiya_interface/do?c=1002", new HttpTool.HttpCallBack<LoginResponseObject>() {
            @Override
            public void onSuccess(LoginResponseObject resp) {
                hideLoading();
                // The new record replaces any earlier userModel before showInfo reads it. Every
                // section is then rebuilt from this one object.
                userModel = resp.getRecord();
                showInfo();
            }

            @Override
            public void onError(String message, String errorCode) {
                hideLoading();
                showToast(message);
            }
        });
    }

    /**
     * showInfo needs userModel to be non-null. Each list section checks its own list for null
     * first. A count label always shows the full list size, while the list view shows at most a
     * fixed number of entries.
     */
    private void showInfo() {
        //轮播
        if (userModel.getImgBgList() != null) {
            // With two or more images the banner pages turn every 5000 ms and show dot indicators
            // aligned right. With zero or one image looping is switched off and nothing turns.
            // onResume uses the same condition when it restarts turning.
            if (userModel.getImgBgList().size() > 1) {
                adImg.setPages(new CBViewHolderCreator<BannerViewImageHolder>() {
                                   @Override
                                   public BannerViewImageHolder createHolder() {
                                       return new BannerViewImageHolder();
                                   }
                               }, userModel.getImgBgList())
                        .startTurning(5000)
                        .setPageIndicator(new int[]{R.drawable.bg_dot_white, R.drawable.bg_dot_main})
                        .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_RIGHT);
            } else {
                adImg.setPages(new CBViewHolderCreator<BannerViewImageHolder>() {
                    @Override
                    public BannerViewImageHolder createHolder() {
                        return new BannerViewImageHolder();
                    }
                }, userModel.getImgBgList()).setCanLoop(false);
            }
        }
        titleTv.setText(StringUtils.avoidNull(userModel.getNickName()));
        //性别年龄
        sexAgeTv.setText("Lv" + userModel.getAge());
        // A sex of 0 takes the woman placeholder and badge background. Any other value takes the
        // man placeholder and blue background. When the image URL is empty only the placeholder is
        // drawn; otherwise the placeholder is passed along with the URL.
        if (userModel.getSex() == 0) {
            if (StringUtils.isEmpty(userModel.getImgUrl())) {
                GlideUtils.circleImg(headImg, R.mipmap.icon_woman_head);
            } else {
                GlideUtils.circleImg(headImg, R.mipmap.icon_woman_head, userModel.getImgUrl());
            }
            sexAgeTv.setBackgroundResource(R.drawable.bg_corner_woman);
        } else {
            if (StringUtils.isEmpty(userModel.getImgUrl())) {
                GlideUtils.circleImg(headImg, R.mipmap.icon_man_head);
            } else {
                GlideUtils.circleImg(headImg, R.mipmap.icon_man_head, userModel.getImgUrl());
            }
            sexAgeTv.setBackgroundResource(R.drawable.bg_corner_blue);
        }
        // The button is made visible first, so the rule is: hidden only when a logged-in user's
        // member id equals this profile's id. When no user is logged in it stays visible.
        addFriendTv.setVisibility(View.VISIBLE);
        if (App.getUser_2() != null) {
            if (TextUtils.equals(App.getUser_2().getMemberId(), userModel.getMemberId())) {
                addFriendTv.setVisibility(View.GONE);
            }
        }
        //详情
        nickTv.setText(StringUtils.avoidNull(userModel.getNickName()));
        // Concatenating with "" turns the numeric age into text for setText.
        ageTv.setText("" + userModel.getAge());
        sexTv.setText(StringUtils.avoidNull(userModel.getGender()));
        cityTv.setText(StringUtils.avoidNull(userModel.getCityName()));
        //图片
        picGrid.setClickable(false);
        picGrid.setFocusable(false);
        picGrid.setEnabled(false);
        if (userModel.getImgList() != null) {
            // The count uses the full list. With 7 images the label reads "7", while the grid gets
            // subList(0, 3) and shows 3.
            picNumTv.setText("" + userModel.getImgList().size());
            if (userModel.getImgList().size() > 0) {
                if (userModel.getImgList().size() > 3) {
                    picGrid.setAdapter(new BasicAdapter<String>(InvitePeopleDetailActivity.this, userModel.getImgList().subList(0, 3), R.layout.item_member_pic) {
                        @Override
                        protected void render(ViewHolder holder, String item, int position) {
                            ImageView img = (ImageView) holder.getSubView(R.id.img);
                            GlideUtils.showImg(img, item);
                        }
                    });
                } else {
                    picGrid.setAdapter(new BasicAdapter<String>(InvitePeopleDetailActivity.this, userModel.getImgList(), R.layout.item_member_pic) {
                        @Override
                        protected void render(ViewHolder holder, String item, int position) {
                            ImageView img = (ImageView) holder.getSubView(R.id.img);
                            GlideUtils.showImg(img, item);
                        }
                    });
                }
            }
        }
        //心爱歌单
        if (userModel.getSongList() != null) {
            songNumTv.setText("" + userModel.getSongList().size());
            if (userModel.getSongList().size() > 0) {
                // More than 4 songs are cut to the first 4. The two adapter branches render the
                // same way and differ only in the list passed in.
                if (userModel.getSongList().size() > 4) {
                    songAdapter = new BasicAdapter<MemberSongModel>(InvitePeopleDetailActivity.this, userModel.getSongList().subList(0, 4), R.layout.item_details_song) {
                        @Override
                        protected void render(ViewHolder holder, MemberSongModel item, int position) {
                            // The label is the song name, plus "-" and the singer when a singer is
                            // present. Name "A" with singer "B" gives "A-B", and with no singer
                            // just "A".
                            holder.setText(R.id.is_name_tv, StringUtils.avoidNull(item.getName()) + (StringUtils.isEmpty(item.getSingerName()) ? "" : "-" + item.getSingerName()));
                            // State 1 shows the pause icon. State 3 hides the icon and shows the
                            // progress view. Any other state shows the play icon, so rows with no
                            // known state look playable.
                            if (item.getState() == 1) {
                                holder.setImageResources(R.id.is_state_img, R.mipmap.icon_lg_pause);
                                holder.gone(R.id.is_progress);
                                holder.visible(R.id.is_state_img);
                            } else if (item.getState() == 3) {
                                holder.gone(R.id.is_state_img);
                                holder.visible(R.id.is_progress);
                            } else {
                                holder.setImageResources(R.id.is_state_img, R.mipmap.icon_lg_paly);
                                holder.gone(R.id.is_progress);
                                holder.visible(R.id.is_state_img);
                            }
                        }
                    };
                } else {
                    songAdapter = new BasicAdapter<MemberSongModel>(InvitePeopleDetailActivity.this, userModel.getSongList(), R.layout.item_details_song) {
                        @Override
                        protected void render(ViewHolder holder, MemberSongModel item, int position) {
                            holder.setText(R.id.is_name_tv, StringUtils.avoidNull(item.getName()) + (StringUtils.isEmpty(item.getSingerName()) ? "" : "-" + item.getSingerName()));
                            if (item.getState() == 1) {
                                holder.setImageResources(R.id.is_state_img, R.mipmap.icon_lg_pause);
                                holder.gone(R.id.is_progress);
                                holder.visible(R.id.is_state_img);
                            } else if (item.getState() == 3) {
                                holder.gone(R.id.is_state_img);
                                holder.visible(R.id.is_progress);
                            } else {
                                holder.setImageResources(R.id.is_state_img, R.mipmap.icon_lg_paly);
                                holder.gone(R.id.is_progress);
                                holder.visible(R.id.is_state_img);
                            }
                        }
                    };
                }
                songList.setAdapter(songAdapter);
                songList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        Bundle bundle = new Bundle();
                        // Position i indexes the full song list. This gives the right song because
                        // the shown rows are the first entries of that same list in the same
                        // order.
                        bundle.putString("songId", userModel.getSongList().get(i).getRecordId());
                        go(SongPlayActivity.class, bundle);
                    }
                });

            }
        }
        //该艾歌单
        if (userModel.getTuneList() != null) {
            mySongNumTv.setText("" + userModel.getTuneList().size());
            if (userModel.getTuneList().size() > 0) {
                // Tunes follow the same cap of 4 as the songs. Their rows show the tune name plus
                // "-" and the member name when that name is present.
                if (userModel.getTuneList().size() > 4) {
                    mySongAdapter = new BasicAdapter<MySongModel>(InvitePeopleDetailActivity.this, userModel.getTuneList().subList(0, 4), R.layout.item_details_song) {
                        @Override
                        protected void render(ViewHolder holder, MySongModel item, int position) {
                            holder.setText(R.id.is_name_tv, StringUtils.avoidNull(item.getTuneName()) + (StringUtils.isEmpty(item.getMemberName()) ? "" : "-" + item.getMemberName()));
                        }
                    };
                } else {
                    mySongAdapter = new BasicAdapter<MySongModel>(InvitePeopleDetailActivity.this, userModel.getTuneList(), R.layout.item_details_song) {
                        @Override
                        protected void render(ViewHolder holder, MySongModel item, int position) {
                            holder.setText(R.id.is_name_tv, StringUtils.avoidNull(item.getTuneName()) + (StringUtils.isEmpty(item.getMemberName()) ? "" : "-" + item.getMemberName()));
                        }
                    };
                }
                mySongList.setAdapter(mySongAdapter);
                mySongList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        Bundle bundle = new Bundle();
                        // The whole MySongModel is passed serialized, not just an id, so the play
                        // screen gets the tune object itself. Position i matches the full tune
                        // list for the same reason as the song list.
                        bundle.putSerializable("song", userModel.getTuneList().get(i));
                        go(MySongPlayActivity.class, bundle);
                    }
                });
            }
        }
        //Ta的动态
        if (userModel.getNewsInfo() != null) {
            dynamicNumTv.setText("" + userModel.getNewsInfo().size());
            // Only the first news entry is shown. The count label still reports how many entries
            // there are.
            if (userModel.getNewsInfo().size() > 0) {
                if (StringUtils.isEmpty(userModel.getNewsInfo().get(0).getName())) {
                    dynamicTitleTv.setVisibility(View.GONE);
                } else {
                    dynamicTitleTv.setVisibility(View.VISIBLE);
                    dynamicTitleTv.setText(userModel.getNewsInfo().get(0).getName());
                }
                // When the first entry has images, the image grid wins and the video frame is
                // hidden. Its images are capped at 6, so 8 images show the first 6.
                if (userModel.getNewsInfo().get(0).getImgList() != null && userModel.getNewsInfo().get(0).getImgList().size() > 0) {
                    dynamicPicGrid.setClickable(false);
                    dynamicPicGrid.setFocusable(false);
                    dynamicPicGrid.setEnabled(false);
                    dynamicPicGrid.setVisibility(View.VISIBLE);
                    dynamicVideoLyt.setVisibility(View.GONE);
                    if (userModel.getNewsInfo().get(0).getImgList().size() > 6) {
                        dynamicPicGrid.setAdapter(new BasicAdapter<String>(InvitePeopleDetailActivity.this, userModel.getNewsInfo().get(0).getImgList().subList(0, 6), R.layout.item_small_pic) {
                            @Override
                            protected void render(ViewHolder holder, String item, int position) {
                                ImageView img = (ImageView) holder.getSubView(R.id.img);
                                GlideUtils.showImg(img, item);
                            }
                        });
                    } else {
                        dynamicPicGrid.setAdapter(new BasicAdapter<String>(InvitePeopleDetailActivity.this, userModel.getNewsInfo().get(0).getImgList(), R.layout.item_small_pic) {
                            @Override
                            protected void render(ViewHolder holder, String item, int position) {
                                ImageView img = (ImageView) holder.getSubView(R.id.img);
                                GlideUtils.showImg(img, item);
                            }
                        });
                    }
                } else {
                    // Without images, the video frame is shown only when a video URL is set. Its
                    // cover uses the entry's video image, or the default image when that is empty.
                    dynamicPicGrid.setVisibility(View.GONE);
                    if (StringUtils.isEmpty(userModel.getNewsInfo().get(0).getVedioUrl())) {
                        dynamicVideoLyt.setVisibility(View.GONE);
                    } else {
                        dynamicVideoLyt.setVisibility(View.VISIBLE);
                        if (!StringUtils.isEmpty(userModel.getNewsInfo().get(0).getVedioImg())) {
                            GlideUtils.cornerImg(dynamicVideoImg, userModel.getNewsInfo().get(0).getVedioImg());
                        } else {
                            GlideUtils.cornerImg(dynamicVideoImg, R.mipmap.default_img);
                        }
                    }
                }
            }
        }
        //礼物
        if (userModel.getGiftList() != null) {
            // As MemberDetailActivity counts gifts: the sum of each gift's number.
            int giftNum = 0;
            // Empty or null num values are skipped. Gifts with nums "2", "" and "3" give a total
            // of 5, even though there are three gift entries.
            for (MemberGiftModel gift : userModel.getGiftList()) {
                if (!TextUtils.isEmpty(gift.getNum())) {
                    giftNum += Integer.valueOf(gift.getNum());
                }
            }
            giftNumTv.setText("" + giftNum);
            if (userModel.getGiftList().size() > 0) {
                giftGrid.setVisibility(View.VISIBLE);
                List<MemberGiftModel> giftList;
                // The grid shows at most the first 4 gifts, each drawn with its own num, while the
                // label shows the summed total.
                if (userModel.getGiftList().size() > 4) {
                    giftList = userModel.getGiftList().subList(0, 4);
                } else {
                    giftList = userModel.getGiftList();
                }
                giftGrid.setClickable(false);
                giftGrid.setFocusable(false);
                giftGrid.setEnabled(false);
                giftGrid.setAdapter(new BasicAdapter<MemberGiftModel>(InvitePeopleDetailActivity.this, giftList, R.layout.item_show_gift) {
                    @Override
                    protected void render(ViewHolder holder, MemberGiftModel item, int position) {
                        ImageView pic = (ImageView) holder.getSubView(R.id.ig_pic);
                        GlideUtils.cornerImg(pic, item.getImgUrl());
                        holder.setText(R.id.ig_num_tv, "" + item.getNum());
                    }
                });
            }
        }
    }

    /**
     * The state is sent as text together with actId. The callers use 1 for receive and 4 for
     * refuse.
     */
    private void editInviteState(int state) {
        InviteStateRequestParam param = new InviteStateRequestParam();
        param.setState(state + "");
        param.setActId(actId);
        InviteStateRequestObject requestObject = new InviteStateRequestObject();
        requestObject.setParam(param);
        showLoading();
        // Both answer buttons are made non-clickable until the request returns, so a second answer
        // cannot be sent while one is pending. Both callbacks turn them back on.
        refuseImg.setClickable(false);
        receiveImg.setClickable(false);
        httpTool.post(requestObject, "http://203.0.113.1:8080/aiya_interface/do?c=1020", new HttpTool.HttpCallBack<BaseResponseObject>() {
            @Override
            public void onSuccess(BaseResponseObject resp) {
                refuseImg.setClickable(true);
                receiveImg.setClickable(true);
                hideLoading();
                // On success the screen closes and the user returns to the previous one. On error
                // it stays open and shows the server message.
                finish();
            }

            @Override
            public void onError(String message, String errorCode) {
                refuseImg.setClickable(true);
                receiveImg.setClickable(true);
                showToast(message);
                hideLoading();
            }
        });
    }

    @OnClick(R.id.ad_head_img)
    void head() {
        // The preview opens at position 0 of a list holding only the avatar URL.
        if (userModel != null) {
            List<String> img = new ArrayList<>();
            img.add(userModel.getImgUrl());
            Bundle bundle = new Bundle();
            bundle.putSerializable("imgs", (Serializable) img);
            bundle.putInt("position", 0);
            go(PicturePreviewActivity.class, bundle);
        }
    }

    @OnClick(R.id.actionbar_back)
    void back() {
        finish();
    }

    @OnClick(R.id.ad_video_tv)
    void videoAuto() {
        // VideoPlayActivity is started with an empty Bundle, so nothing from userModel is handed
        // over.
        go(VideoPlayActivity.class, new Bundle());
    }

    @OnClick(R.id.ad_add_friend_tv)
    void addFriend() {
        // The checks run in order. With no user logged in, the login screen opens. A user with an
        // empty nickname is sent to complete their profile. Only then, and only once the profile
        // has loaded, is the request sent.
        if (App.getUser_2() == null) {
            go(LoginActivity.class);
            return;
        }
        if (StringUtils.isEmpty(App.getUser_2().getNickName())) {
            go(PerfectInfoActivity.class);
            return;
        }
        if (userModel != null) {
            AddFriendRequestParam param = new AddFriendRequestParam();
            // The friend request targets the memberId from the extras.
            param.setOtherMemberId(memberId);
            AddFriendRequestObject requestObject = new AddFriendRequestObject();
            requestObject.setParam(param);
            showLoading();
            // The button stays non-clickable until either callback runs, which stops repeated
            // requests during one round trip.
            addFriendTv.setClickable(false);
            httpTool.post(requestObject, "http://203.0.113.1:8080/aiya_interface/do?c=1057", new HttpTool.HttpCallBack<BaseResponseObject>() {
                @Override
                public void onSuccess(BaseResponseObject resp) {
                    addFriendTv.setClickable(true);
                    hideLoading();
                    showToast("请求已发出");
                }

                @Override
                public void onError(String message, String errorCode) {
                    addFriendTv.setClickable(true);
                    hideLoading();
                    showToast(message);
                }
            });
        }
    }

    @OnClick(R.id.ad_pic_lyt)
    void album() {
        if (userModel != null) {
            Bundle bundle = new Bundle();
            // Passes the whole image list, not only the three shown in the grid, as the photos
            // that MemberAlbumActivity reads.
            ArrayList<PhotoListResponseParam> album = new ArrayList<>();
            // A null image list leaves the album empty, but the album screen is still opened.
            if (userModel.getImgList() != null) {
                for (String url : userModel.getImgList()) {
                    PhotoListResponseParam photo = new PhotoListResponseParam();
                    photo.setFileurl(url);
                    album.add(photo);
                }
            }
            bundle.putSerializable("album", album);
            go(MemberAlbumActivity.class, bundle);
        }
    }

    @OnClick(R.id.ad_song_more_tv)
    void songMore() {
        // Like the other "more" handlers below, this passes only memberId, and the target screen
        // loads its own data.
        if (userModel != null) {
            Bundle bundle = new Bundle();
            bundle.putString("memberId", memberId);
            go(MemberLoveSongListActivity.class, bundle);
        }
    }

    @OnClick(R.id.ad_more_my_song_tv)
    void mySongMore() {
        if (userModel != null) {
            Bundle bundle = new Bundle();
            bundle.putString("memberId", memberId);
            go(MemberSongListActivity.class, bundle);
        }
    }

    @OnClick(R.id.ad_dynamic_lyt)
    void dynamic() {
        if (userModel != null) {
            Bundle bundle = new Bundle();
            bundle.putString("memberId", memberId);
            go(MemberDynamicActivity.class, bundle);
        }
    }

    @OnClick(R.id.ad_gift_lyt)
    void gift() {
        if (userModel != null) {
            Bundle bundle = new Bundle();
            bundle.putString("memberId", memberId);
            go(AnyMemberGiftActivity.class, bundle);
        }
    }

    @OnClick(R.id.ad_interview_lyt)
    void interview() {
        if (userModel != null) {
            Bundle bundle = new Bundle();
            bundle.putString("memberId", memberId);
            go(MemberInterviewActivity.class, bundle);
        }
    }

    @OnClick(R.id.ad_refuse_img)
    void refuse() {
        // Refusing sends state 4 through editInviteState.
        editInviteState(4);
    }

    @OnClick(R.id.ad_receive_img)
    void receive() {
        // Receiving sends state 1 through editInviteState.
        editInviteState(1);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Turning is stopped while the screen is paused. The isTurning check skips banners that
        // never started, for example those with one image.
        if (adImg.isTurning()) {
            adImg.stopTurning();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Turning restarts only when the banner was set to turn, which means a loaded profile with
        // more than one background image. Before the first response userModel is null and nothing
        // starts.
        if (userModel != null) {
            if (userModel.getImgBgList() != null) {
                if (userModel.getImgBgList().size() > 1) {
                    adImg.startTurning(5000);
                }
            }
        }
    }
}

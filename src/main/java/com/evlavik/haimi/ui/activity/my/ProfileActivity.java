/*
 * Shows the signed-in member's own profile: header, stats row, an album banner, and grids for
 * photos, received gifts and recent posts, with entry points to the screens that edit each part.
 * Startup paints from the user cached in App and then sends four requests. refreshUser saves the
 * returned record back into App and to storage, and initUi and showInfo repaint from it. Child
 * screens report back through onActivityResult: several request codes trigger a refresh, and the
 * picture chooser's result starts the avatar chain requestDataIndex, uploadHead, perfectInfo. The
 * adapters hold the same list instances the request callbacks fill, and userModel is shared
 * between the callbacks and the painting methods.
 */
package com.evlavik.haimi.ui.activity.my;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evlavik.aiya.R;
import com.evlavik.haimi.base.App;
import com.evlavik.haimi.base.BaseActivity;
import com.evlavik.haimi.base.SaveUserTool;
import com.evlavik.haimi.joggle.object.request.MemberGiftListRequestObject;
import com.evlavik.haimi.joggle.object.request.MultifileListRequestObject;
import com.evlavik.haimi.joggle.object.response.MemberGiftListResponseObject;
import com.evlavik.haimi.joggle.object.response.MultifileListResponseObject;
import com.evlavik.haimi.joggle.param.request.MemberGiftListRequestParam;
import com.evlavik.haimi.joggle.param.request.MultifileListRequestParam;
import com.evlavik.haimi.joggle.param.response.MemberGiftListResponseParam;
import com.evlavik.haimi.joggle.param.response.MultifileListResponseParam;
import com.evlavik.haimi.model.request.AlterUserInfoRequestObject;
import com.evlavik.haimi.model.request.AlterUserInfoRequestParam;
import com.evlavik.haimi.model.request.AppDicInfoParam;
import com.evlavik.haimi.model.request.AppDicInfoRequestObject;
import com.evlavik.haimi.model.request.dynamic.DynamicListRequestObject;
import com.evlavik.haimi.model.request.dynamic.DynamicListRequestParam;
import com.evlavik.haimi.model.request.PaginationBaseObject;
import com.evlavik.haimi.model.request.UserInfoRequestObject;
import com.evlavik.haimi.model.request.UserInfoRequestParam;
import com.evlavik.haimi.model.response.DataIndexResponseObject;
import com.evlavik.haimi.model.response.DataIndexResponseParam;
import com.evlavik.haimi.model.response.LoginResponseObject;
import com.evlavik.haimi.model.response.UserModel;
import com.evlavik.haimi.model.response.dynamic.DynamicListResponseObject;
import com.evlavik.haimi.model.response.dynamic.DynamicListResponseParam;
import com.evlavik.haimi.ui.activity.dynamic.FriendsActivity;
import com.evlavik.haimi.ui.activity.home.MemberGiftActivity;
import com.evlavik.haimi.utils.comm.GlideUtils;
import com.evlavik.haimi.utils.comm.PictureUtils;
import com.evlavik.haimi.utils.comm.StringUtils;
import com.evlavik.haimi.utils.http.HttpTool;
import com.evlavik.haimi.utils.listener.AppBarStateChangeListener;
import com.evlavik.haimi.utils.oss.OSSFileBean;
import com.evlavik.haimi.utils.oss.OSSFileResultBean;
import com.evlavik.haimi.utils.oss.OSSUploadFile;
import com.evlavik.haimi.view.BannerViewImageHolder;
import com.evlavik.haimi.view.XRefreshLayout;
import com.hyphenate.easeui.model.BaseResponseObject;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * describe:我的资料
 */

public class ProfileActivity extends BaseActivity {
    @Bind(R.id.title_tv_message)
    TextView titleTv;
    @Bind(R.id.refresh_lyt)
    XRefreshLayout refreshLyt;
    @Bind(R.id.app_bar)
    AppBarLayout mAppBarLyt;


    @Bind(R.id.ad_ad_img)
    ConvenientBanner adImg;//广告图
    @Bind(R.id.ad_head_img)
    ImageView headImg;//头像
    @Bind(R.id.ad_sex_age_tv)
    TextView sexAgeTv;//性别，年龄
    @Bind(R.id.ad_nick_tv)
    TextView nickTv;//昵称
    @Bind(R.id.ad_haimi_no_tv)
    TextView haimiNoTv;//盈客号
    @Bind(R.id.ad_age_tv)
    TextView ageTv;//年龄
    @Bind(R.id.ad_constellation_tv)
    TextView constellationTv;//星座
    @Bind(R.id.ad_constellation_2_tv)
    TextView constellation2Tv;//星座
    @Bind(R.id.ad_sex_tv)
    TextView sexTv;//性别
    @Bind(R.id.ad_city_tv)
    TextView cityTv;//城市

    @Bind(R.id.ad_pic_num_tv)
    TextView picNumTv;//情侣相册数目
    @Bind(R.id.ad_dynamic_num_tv)
    TextView dynamicNumTv;//动态数目
    @Bind(R.id.video_lyt)
    FrameLayout dynamicVideoLyt;//视频布局
    @Bind(R.id.video_img)
    ImageView dynamicVideoImg;//视频封面（一张）
    @Bind(R.id.ad_dynamic_title_tv)
    TextView dynamicTitleTv;//动态标题（最新发布的动态）
    @Bind(R.id.ad_gift_num_tv)
    TextView giftNumTv;//礼物数量

    @Bind(R.id.ad_pic_grid)
    RecyclerView picGrid;//情侣相册
    /**
     * Shows the cover images of the entries in dynamics, four per row.
     */
    @Bind(R.id.ad_dynamic_pic_grid)
    RecyclerView dynamicPicGrid;
    @Bind(R.id.ad_gift_grid)
    RecyclerView giftGrid;//礼物

    @Bind(R.id.title_right)
    TextView title_right;

    @Bind(R.id.fk_all)
    TextView fk_all;

    @Bind(R.id.fans)
    TextView fans_all;
    @Bind(R.id.jin_dou)
    TextView jin_dou;
    @Bind(R.id._caifu)
    TextView _caifu;
    @Bind(R.id._meili)
    TextView _meili;
    @Bind(R.id.ad_phone_tv)
    TextView ad_phone_tv;
    @Bind(R.id.ad_yuyin_tv)
    TextView ad_voice_tv;
    @Bind(R.id.ad_movie_tv)
    TextView ad_movie_tv;
    @Bind(R.id.ad_gxqm_tv)
    TextView ad_gxqm_tv;
    /**
     * This is a copy of App.getUser_2(), taken at startup, after each successful refresh and after
     * the edit screen returns OK. showInfo and initUi read only this copy.
     */
    private UserModel userModel;
    private BaseQuickAdapter<MultifileListResponseParam, BaseViewHolder> photoAdapter;
    /**
     * The same list instance backs photoAdapter and supplies the banner page URLs. requestAlbum
     * clears and refills it in place rather than replacing it, so the adapter keeps seeing the
     * current data.
     */
    private List<MultifileListResponseParam> photoList = new ArrayList<>();//相册
    private BaseQuickAdapter<MemberGiftListResponseParam, BaseViewHolder> giftAdapter;
    private List<MemberGiftListResponseParam> gifts = new ArrayList<>();//礼物
    /**
     * Sent with every requestDynamic call. This class never changes it after construction.
     */
    private PaginationBaseObject page = new PaginationBaseObject();
    private BaseQuickAdapter<DynamicListResponseParam, BaseViewHolder> dynamicsAdapter;
    private List<DynamicListResponseParam> dynamics = new ArrayList<>();//动态
    /**
     * Album entry count from the last successful requestAlbum; it is also shown in picNumTv.
     */
    private int photoNum;
    /**
     * BaseActivity inflates this layout. The layout must contain every id the view binder
     * requires, or binding throws.
     */
    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_profile;
    }

    /**
     * Order matters here. The first call sets userModel and runs showInfo, which creates the three
     * adapters. The request callbacks that follow call notifyDataSetChanged on those adapters, so
     * the adapters must exist before any response arrives.
     */
    @Override
    protected void initViewsAndEvents() {
        title_right.setVisibility(View.VISIBLE);
        title_right.setText("编辑");
        requestLocationPermission();
        refreshUser();
        requestAlbum();
        requestGift();
        requestDynamic();
    }

    /**
     * Loads the cached user, paints the screen once, and attaches the pull-to-refresh and app-bar
     * listeners.
     */
    private void requestLocationPermission() {
        // userModel must be set before showInfo runs, because showInfo dereferences it without a
        // null check.
        userModel = App.getUser_2();
        showInfo();
        refreshLyt.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshUser();
            }
        });
        mAppBarLyt.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state, int verticalOffset) {
                // verticalOffset is 0 while the app bar is fully expanded and negative once it
                // scrolls up, so pull-to-refresh is allowed only at the top. For example, an
                // offset of -40 stops any running spinner and disables the gesture, so scrolling
                // the content is not taken for a refresh pull.
                if (verticalOffset >= 0) {
                    refreshLyt.setEnabled(true);
                } else {
                    refreshLyt.setRefreshing(false);
                    refreshLyt.setEnabled(false);
                }
            }
        });
    }

    @OnClick({R.id.ad_pic_lyt, R.id.ad_dynamic_lyt,
            R.id.ad_gift_lyt, R.id.layout_fans,
            R.id.layout_fk, R.id.layout_jin_dou,
            R.id.ad_interview_lyt, R.id.ad_record_voice_lyt, R.id.ad_love_song_lyt,
            R.id.ad_follow_lyt, R.id.ad_blacklist_lyt})
    void onClick(View v) {
        // A Bundle is created on every click but filled only for the fans, visitor, follow and
        // blacklist cases. There, titleString tells the shared target screen which list to show.
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.ad_pic_lyt://相册
                // Codes 64, 128, 80, 96 and 112 are matched in onActivityResult, where an OK
                // result triggers refreshUser. The gift, fans, visitor, recharge, follow and
                // blacklist screens are started without a result, so returning from them causes no
                // refresh here.
                goForResult(MyAlbumActivity.class, 64);
                break;
            case R.id.ad_dynamic_lyt://动态
                goForResult(MyDynamicActivity.class, 128);
                break;
            case R.id.ad_gift_lyt://礼物
                go(MemberGiftActivity.class);
                break;
            case R.id.layout_fans://粉丝
                // VisitorAndFansActivity gets "fans" or "visitor" under this key, while
                // FriendsActivity gets a display title under the same key.
                bundle.putString("titleString", "fans");
                go(VisitorAndFansActivity.class,bundle);
                break;
            case R.id.layout_fk://访客
                bundle.putString("titleString", "visitor");
                go(VisitorAndFansActivity.class,bundle);
                break;
            case R.id.layout_jin_dou://金豆
                go(HaiDouRechargeActivity.class);
                break;
            case R.id.ad_interview_lyt://访谈
                goForResult(MyInterviewActivity.class, 80);
                break;
            case R.id.ad_record_voice_lyt://录制声音
                goForResult(RecordVoiceActivity.class, 96);
                break;
            case R.id.ad_love_song_lyt://喜欢的歌
                goForResult(LoveSongListActivity.class, 112);
                break;
            case R.id.ad_follow_lyt://关注
                bundle.putString("titleString", "我的关注");
                go(FriendsActivity.class, bundle);
                break;
            case R.id.ad_blacklist_lyt://黑名单
                bundle.putString("titleString", "黑名单");
                go(FriendsActivity.class, bundle);
                break;
        }
    }

    /**
     * Rebuilds the whole screen from userModel: banner pages from photoList, header and detail
     * texts, a preview of the latest post, and fresh adapters for the three grids. It runs at
     * startup and from initUi after every successful refresh. Each run therefore replaces all
     * three adapters with new ones over the same backing lists.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void showInfo() {
        if (photoList != null) {
            List<String> mList = new ArrayList<>();
            for (int i = 0; i < photoList.size(); i++) {
                mList.add(photoList.get(i).getFileurl());
            }
            // With two or more album URLs the banner rotates every 5000 ms and shows dot
            // indicators. With zero or one URL, looping is switched off and no rotation is
            // started.
            if (mList.size() > 1) {
                adImg.setPages(new CBViewHolderCreator<BannerViewImageHolder>() {
                    @Override
                    public BannerViewImageHolder createHolder() {
                        return new BannerViewImageHolder();
                    }
                }, mList)
                        .startTurning(5000)
                        .setPageIndicator(new int[]{R.drawable.bg_dot_white, R.drawable.bg_dot_main})
                        .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_RIGHT);
            } else {
                adImg.setPages(new CBViewHolderCreator<BannerViewImageHolder>() {
                    @Override
                    public BannerViewImageHolder createHolder() {
                        return new BannerViewImageHolder();
                    }
                }, mList).setCanLoop(false);
            }
        }

        titleTv.setText(StringUtils.avoidNull(userModel.getNickName()));
        // The badge shows the age value as a level label: getAge() 25 gives "Lv25". ageTv shows
        // the same value as plain digits.
        sexAgeTv.setText("Lv" + userModel.getAge());
        // Sex 1 picks the woman placeholder and badge background, and 0 picks the man ones. Any
        // other value leaves the avatar and badge as they were.
        if (userModel.getSex() == 1) {
            if (StringUtils.isEmpty(userModel.getImgUrl())) {
                GlideUtils.circleImg(headImg, R.mipmap.icon_woman_head);
            } else {
                GlideUtils.circleImg(headImg, R.mipmap.icon_woman_head, userModel.getImgUrl());
            }
            sexAgeTv.setBackgroundResource(R.drawable.bg_corner_woman);
        } else if (userModel.getSex() == 0) {
            if (StringUtils.isEmpty(userModel.getImgUrl())) {
                GlideUtils.circleImg(headImg, R.mipmap.icon_man_head);
            } else {
                GlideUtils.circleImg(headImg, R.mipmap.icon_man_head, userModel.getImgUrl());
            }
            sexAgeTv.setBackgroundResource(R.drawable.bg_corner_blue);
        }
        constellationTv.setText(StringUtils.avoidNull(userModel.getXinzuo()));
        constellation2Tv.setText(StringUtils.avoidNull(userModel.getXinzuo()));
        nickTv.setText(StringUtils.avoidNull(userModel.getNickName()));
        haimiNoTv.setText(StringUtils.avoidNull(userModel.getAiyaNo()));
        ageTv.setText(userModel.getAge() + "");
        sexTv.setText(StringUtils.avoidNull(userModel.getGender()));

        cityTv.setText(StringUtils.avoidNull(userModel.getCityName()));

        ad_phone_tv.setText(StringUtils.avoidNull(userModel.getLxfs()));
        ad_voice_tv.setText(StringUtils.avoidNull(userModel.getVoiceFee()));
        ad_movie_tv.setText(StringUtils.avoidNull(userModel.getVideoFee()));
        ad_gxqm_tv.setText(StringUtils.avoidNull(userModel.getSignature()));

        // picGrid is disabled for its own clicks. Taps are caught instead by the touch listener
        // set below.
        picGrid.setClickable(false);
        picGrid.setFocusable(false);
        picGrid.setEnabled(false);
        picGrid.setNestedScrollingEnabled(false);
        giftGrid.setNestedScrollingEnabled(false);
        dynamicPicGrid.setNestedScrollingEnabled(false);
        // Only the first entry of getNewsInfo() is previewed. Its title shows if it has a name. If
        // it has images, the image grid shows; otherwise, if it has a video URL, the video cover
        // shows.
        if (userModel.getNewsInfo() != null && userModel.getNewsInfo().size() > 0) {
            if (StringUtils.isEmpty(userModel.getNewsInfo().get(0).getName())) {
                dynamicTitleTv.setVisibility(View.GONE);
            } else {
                dynamicTitleTv.setVisibility(View.VISIBLE);
                dynamicTitleTv.setText(userModel.getNewsInfo().get(0).getName());
            }
            if (userModel.getNewsInfo().get(0).getImgList() != null && userModel.getNewsInfo().get(0).getImgList().size() > 0) {
                dynamicPicGrid.setClickable(false);
                dynamicPicGrid.setFocusable(false);
                dynamicPicGrid.setEnabled(false);
                dynamicPicGrid.setVisibility(View.VISIBLE);
                dynamicVideoLyt.setVisibility(View.GONE);

                int size = userModel.getNewsInfo().get(0).getImgList().size();

            } else {
                dynamicPicGrid.setVisibility(View.GONE);
                if (StringUtils.isEmpty(userModel.getNewsInfo().get(0).getVedioUrl())) {
                    dynamicVideoLyt.setVisibility(View.GONE);
                } else {
                    dynamicVideoLyt.setVisibility(View.VISIBLE);
                    if (!StringUtils.isEmpty(userModel.getNewsInfo().get(0).getVedioImg())) {
                        // A post that has a video but no cover URL falls back to the default
                        // image.
                        GlideUtils.cornerImg(dynamicVideoImg, userModel.getNewsInfo().get(0).getVedioImg());
                    } else GlideUtils.cornerImg(dynamicVideoImg, R.mipmap.default_img);
                }
            }
        }

        //情侣相册
        picGrid.setLayoutManager(new GridLayoutManager(this, 4));
        // The adapter shares photoList, so requestAlbum's in-place update followed by
        // notifyDataSetChanged shows up without setting the adapter again.
        photoAdapter = new BaseQuickAdapter<MultifileListResponseParam, BaseViewHolder>(R.layout.item_small_pic, photoList) {
            @Override
            protected void convert(BaseViewHolder helper, MultifileListResponseParam item) {
                ImageView img = helper.getView(R.id.img);
                GlideUtils.showImg(img, R.mipmap.aiya_default, item.getFileurl());
            }
        };
        picGrid.setAdapter(photoAdapter);
        picGrid.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Any touch that starts on the grid, including the start of a scroll, opens the
                // album screen on ACTION_DOWN. Returning false still passes the event on to the
                // RecyclerView.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    goForResult(MyAlbumActivity.class, 64);
                }
                return false;
            }
        });


        //礼物
        giftGrid.setLayoutManager(new GridLayoutManager(this, 4));
        giftAdapter = new BaseQuickAdapter<MemberGiftListResponseParam, BaseViewHolder>(R.layout.item_dynamic_detail_gift,
                gifts) {
            @Override
            protected void convert(BaseViewHolder helper, MemberGiftListResponseParam item) {
                TextView num_tv = helper.getView(R.id.ig_num_tv);
                // Appending the number to an empty string turns the gift count into display text.
                num_tv.setText(item.getNum() + "");
                ImageView ig_pic = helper.getView(R.id.ig_pic);
                GlideUtils.showImg(ig_pic, item.getImgurl());
            }
        };
        giftGrid.setAdapter(giftAdapter);
        giftGrid.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    go(MemberGiftActivity.class);
                }
                return false;
            }
        });

        //动态
        dynamicPicGrid.setLayoutManager(new GridLayoutManager(this, 4));
        dynamicsAdapter = new BaseQuickAdapter<DynamicListResponseParam, BaseViewHolder>(R.layout.item_small_pic, dynamics) {
            @Override
            protected void convert(BaseViewHolder helper, DynamicListResponseParam item) {
                ImageView img = helper.getView(R.id.img);
                GlideUtils.showImg(img, R.mipmap.aiya_default, item.getHomeImg());
            }
        };
        dynamicPicGrid.setAdapter(dynamicsAdapter);
        dynamicPicGrid.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    goForResult(MyDynamicActivity.class, 128);
                }
                return false;
            }
        });
    }

    //相册
    private void requestAlbum() {
        MultifileListRequestObject requestObject = new MultifileListRequestObject();
        MultifileListRequestParam param = new MultifileListRequestParam();
        param.setObjid(App.getUser_2().getMemberId());
        param.setObjtype("2");
        param.setType("0");
        requestObject.setParam(param);
        showLoading();
        httpTool.post(requestObject,
                "http://203.0.113.10:8080/aiya_interface/do?c=1039", new HttpTool.HttpCallBack<MultifileListResponseObject>() {
                    @Override
                    public void onSuccess(MultifileListResponseObject resp) {
                        hideLoading();
                        // Clearing first stops repeated calls, at startup and on each onResume,
                        // from duplicating entries. photoNum then follows the response: 6 records
                        // give "6", and an empty or null list gives "0".
                        photoList.clear();
                        if (resp.getRecordList() != null && resp.getRecordList().size() > 0) {
                            for (int i = 0; i < resp.getRecordList().size(); i++) {
                                photoList.add(resp.getRecordList().get(i));
                            }
                        }
                        photoAdapter.notifyDataSetChanged();
                        photoNum = resp.getRecordList() != null ? resp.getRecordList().size() : 0;
                        picNumTv.setText(photoNum + "");
                    }

                    @Override
                    public void onError(String message, String errorCode) {
                        hideLoading();
                        // On failure the current photoList is kept, and the adapter's load-more is
                        // ended.
                        photoAdapter.loadMoreEnd();
                        showToast(message);
                    }
                });
    }

    //礼物
    private void requestGift() {
        MemberGiftListRequestParam param = new MemberGiftListRequestParam();
        param.setType("0");
        param.setMemberId(App.getUser_2().getMemberId());
        final MemberGiftListRequestObject requestObject = new MemberGiftListRequestObject();
        requestObject.setParam(param);
        httpTool.post(requestObject, "http://203.0.113.10:8080/aiya_interface/do?c=1081",
                new HttpTool.HttpCallBack<MemberGiftListResponseObject>() {
                    @Override
                    public void onSuccess(MemberGiftListResponseObject resp) {
                        hideLoading();
                        if (resp.getRecordList() != null && resp.getRecordList().size() > 0) {
                            for (int i = 0; i < resp.getRecordList().size(); i++) {
                                gifts.add(resp.getRecordList().get(i));
                            }
                        }
                        giftAdapter.notifyDataSetChanged();
                        // The label shows this response's record count, for example "3" for three
                        // records, not the size of gifts.
                        giftNumTv.setText((resp.getRecordList() != null ? resp.getRecordList().size() : 0) + "");
                    }

                    @Override
                    public void onError(String message, String errorCode) {
                        hideLoading();
                        // Stops a running pull-to-refresh spinner before reporting the error.
                        if (refreshLyt.isRefreshing()) {
                            refreshLyt.setRefreshing(false);
                        }
                        giftAdapter.loadMoreFail();
                        showToast(message);
                    }
                });
    }

    //动态
    private void requestDynamic() {
        DynamicListRequestParam param = new DynamicListRequestParam();
        DynamicListRequestObject requestObject = new DynamicListRequestObject();
        param.setMemberId(App.getUser_2().getMemberId());
        requestObject.setParam(param);
        requestObject.setPagination(page);
        httpTool.post(requestObject, "http://203.0.113.10:8080/aiya_interface/do?c=1040",
                new HttpTool.HttpCallBack<DynamicListResponseObject>() {
                    @Override
                    public void onSuccess(DynamicListResponseObject resp) {
                        hideLoading();
                        if (resp.getRecordList() != null && resp.getRecordList().size() > 0) {
                            for (int i = 0; i < resp.getRecordList().size(); i++) {
                                dynamics.add(resp.getRecordList().get(i));
                            }
                        }
                        dynamicsAdapter.notifyDataSetChanged();
                        // The count label is derived from this response alone; a null record list
                        // shows "0".
                        dynamicNumTv.setText((resp.getRecordList() != null ? resp.getRecordList().size() : 0) + "");
                    }

                    @Override
                    public void onError(String message, String errorCode) {
                        hideLoading();
                        if (refreshLyt.isRefreshing()) {
                            refreshLyt.setRefreshing(false);
                        }
                        dynamicsAdapter.loadMoreFail();
                        showToast(message);
                    }
                });
    }

    @OnClick(R.id.title_right)
    void edit() {
        goForResult(EditInfoActivity.class, 32);
    }


    @OnClick(R.id.ad_head_img)
    void alterHead() {
        PictureUtils.chooseSinglePic(this);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled, so a child screen that returns cancelled changes nothing
        // here.
        if (Activity.RESULT_OK == resultCode) {
            switch (requestCode) {
                case 32://个人资料
                    userModel = App.getUser_2();
                    initUi();
                    break;
                case 48:
                case 64://相册
                case 80:
                case 96:
                case 112:
                case 128://动态
                    refreshUser();
                    break;
                case PictureConfig.CHOOSE_REQUEST://头像
                    // Only the first selected item is used. Its compressed path is preferred when
                    // the chooser compressed the image.
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    if (selectList != null && selectList.size() > 0) {
                        LocalMedia localMedia = selectList.get(0);
                        if (localMedia.isCompressed()) {
                            headPath = localMedia.getCompressPath();
                        } else {
                            headPath = localMedia.getPath();
                        }
                        // The loading indicator stays up across the whole avatar chain. Each
                        // failure in requestDataIndex, uploadHead or perfectInfo hides it, and so
                        // does the final success in perfectInfo.
                        showLoading();
                        // The upload folder is read from App's dictionary under MEMBER_IMG. An
                        // empty dictionary is filled first, and the upload then starts from that
                        // request's success callback.
                        if (App.getDataIndex().size() <= 0) {
                            requestDataIndex();//请求文件路径
                        } else {
                            uploadHead();
                        }
                    }
                    break;
            }

        }
    }

    /**
     * Requests the listed dictionary keys and replaces the whole App-wide dictionary with the
     * returned name/content pairs, then continues the avatar upload. Because the map is shared,
     * this clears and refills entries for every reader of it, not just this screen.
     */
    private void requestDataIndex() {
        List<String> paramList = new ArrayList<>();
        paramList.add("PRODUCT_IMG");
        paramList.add("SHOP_IMG");
        paramList.add("RESOURCE_PATH");
        paramList.add("MEMBER_IMG");
        paramList.add("CATEGORY_IMG");
        paramList.add("AD_IMG");
        paramList.add("ABOUT_US");
        paramList.add("SHARE_LINK");
        paramList.add("RECOMMEND_CONTENT");
        paramList.add("WITHDRAW_MULTIPLE");

        paramList.add("MEMBER_HELP");
        paramList.add("BANGDAN_HELP");
        paramList.add("DIYIDI_HELP");
        paramList.add("EXCHANGE_HELP");
        paramList.add("DYNAMIC_IMG");
        paramList.add("GROUPS_IMG");

        paramList.add("ALIYUN_UPLOAD_ID");
        paramList.add("ALIYUN_UPLOAD_KEY");
        paramList.add("ALIYUN_UPLOAD_ENDPOINT");
        paramList.add("ALIYUN_UPLOAD_BUCKETNMAE");
        AppDicInfoParam param = new AppDicInfoParam();
        param.setRequestType(paramList);
        AppDicInfoRequestObject response = new AppDicInfoRequestObject();
        response.setParam(param);
        httpTool.post(response, "http://203.0.113.10:8080/aiya_interface/do?c=1021",
                new HttpTool.HttpCallBack<DataIndexResponseObject>() {
                    @Override
                    public void onSuccess(DataIndexResponseObject resp) {
                        App.getDataIndex().clear();
                        for (DataIndexResponseParam data : resp.getDataList()) {
                            App.getDataIndex().put(data.getName(), data.getContent());
                        }
                        uploadHead();
                    }

                    @Override
                    public void onError(String message, String errorCode) {
                        hideLoading();
                        showToast(message);
                    }
                });

    }

    /**
     * Uploads the file at headPath on a new thread through getOssInstence(), into the folder
     * stored under MEMBER_IMG. It passes the first returned file path on to perfectInfo.
     */
    private void uploadHead() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                OSSFileBean ossFileBean = new OSSFileBean();
                // headPath was set in onActivityResult before this thread starts, so the worker
                // reads the value chosen for this upload.
                ossFileBean.setFile(new File(headPath));
                getOssInstence().upload(ossFileBean, App.getDataIndex().get("MEMBER_IMG"), new OSSUploadFile.OSSResultCallback() {
                    @Override
                    public void onSuccess(LinkedList<OSSFileResultBean> list) {
                        // Only the first result is used, since a single file was uploaded.
                        perfectInfo(list.get(0).getFilePath());
                    }

                    @Override
                    public void onFailure(String errorMsg) {
                        hideLoading();
                        showToast(errorMsg);
                    }
                });
            }
        }).start();
    }

    /**
     * Saves the uploaded avatar URL to the profile. On success, refreshUser reloads the record so
     * the header shows the new image.
     */
    private void perfectInfo(String imgUrl) {
        final AlterUserInfoRequestParam param = new AlterUserInfoRequestParam();
        param.setImgUrl(imgUrl);
        AlterUserInfoRequestObject requestObject = new AlterUserInfoRequestObject();
        requestObject.setParam(param);
        httpTool.post(requestObject, "http://203.0.113.10:8080/aiya_interface/do?c=1003",
                new HttpTool.HttpCallBack<BaseResponseObject>() {
                    @Override
                    public void onSuccess(BaseResponseObject resp) {
                        hideLoading();
                        refreshUser();
                        showToast("头像修改成功");
                    }

                    @Override
                    public void onError(String message, String errorCode) {
                        hideLoading();
                        showToast(message);
                    }
                });
    }

    private String headPath;

    //刷新用户信息
    private void refreshUser() {
        UserInfoRequestObject requestObject = new UserInfoRequestObject();
        UserInfoRequestParam param = new UserInfoRequestParam(App.getUser_2().getMemberId());
        param.setFwType(1);
        param.setLoginType(0);
        requestObject.setParam(param);
        httpTool.post(requestObject, "http://203.0.113.10:8080/aiya_interface/do?c=1002",
                new HttpTool.HttpCallBack<LoginResponseObject>() {
                    @Override
                    public void onSuccess(LoginResponseObject resp) {
                        // The spinner is stopped before repainting, so a pull-to-refresh ends as
                        // soon as its response arrives.
                        if (refreshLyt.isRefreshing()) {
                            refreshLyt.setRefreshing(false);
                        }
                        App.setUser(resp.getRecord());
                        SaveUserTool.saveObject(resp.getRecord());
                        userModel = App.getUser_2();
                        initUi();
                    }

                    @Override
                    public void onError(String message, String errorCode) {
                        // The error message is shown only when a pull-to-refresh was running.
                        // Failures of the other refreshes, such as the one in onResume, show
                        // nothing.
                        if (refreshLyt.isRefreshing()) {
                            refreshLyt.setRefreshing(false);
                            showToast(message);
                        }
                    }
                });

    }

    /**
     * Fills the five counters in the stats row from userModel, then calls showInfo for the rest of
     * the screen. getMoney() is passed through String.valueOf before the null guard.
     */
    private void initUi() {
        fk_all.setText(StringUtils.avoidNull(userModel.getFkNum()));
        fans_all.setText(StringUtils.avoidNull(userModel.getFsNum()));
        jin_dou.setText(StringUtils.avoidNull(String.valueOf(userModel.getMoney())));
        _meili.setText(StringUtils.avoidNull(userModel.getMeiLiNum()));
        _caifu.setText(StringUtils.avoidNull(userModel.getCaiFuNum()));
        showInfo();
    }

    /**
     * Stops banner rotation while the screen is not in front. onResume starts it again when there
     * are enough pages.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (adImg.isTurning()) {
            adImg.stopTurning();
        }
    }

    /**
     * Runs every time the screen returns to the front. It resends the user and album requests, and
     * rebuilds the banner from photoList as it stands now, before the new album response arrives.
     */
    @Override
    public void onResume() {
        super.onResume();
        refreshUser();
        requestAlbum();

        if (photoList != null) {
            List<String> mList = new ArrayList<>();
            for (int i = 0; i < photoList.size(); i++) {
                mList.add(photoList.get(i).getFileurl());
            }
            if (mList.size() > 1) {
                adImg.setPages(new CBViewHolderCreator<BannerViewImageHolder>() {
                    @Override
                    public BannerViewImageHolder createHolder() {
                        return new BannerViewImageHolder();
                    }
                }, mList)
                        .startTurning(5000)
                        .setPageIndicator(new int[]{R.drawable.bg_dot_white, R.drawable.bg_dot_main})
                        .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_RIGHT);
            } else {
                adImg.setPages(new CBViewHolderCreator<BannerViewImageHolder>() {
                    @Override
                    public BannerViewImageHolder createHolder() {
                        return new BannerViewImageHolder();
                    }
                }, mList).setCanLoop(false);
            }
        }
        // A second start of rotation depends on the background image list: for example, two
        // entries in getImgBgList start a 5000 ms rotation even when photoList gave only one page
        // or none.
        if (userModel != null && userModel.getImgBgList() != null && userModel.getImgBgList().size() > 1) {
            adImg.startTurning(5000);
        }
    }
}

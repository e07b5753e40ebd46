/*
 * Shows another member's profile and offers actions on that member. On start it checks that the
 * member is not the logged-in user, then sends four independent POST requests through httpTool:
 * profile info, photos, posts and received gifts. Each response fills its own section. The profile
 * and posts responses both draw the same post preview, so whichever arrives later decides what is
 * shown. The button handlers (follow, reveal contact, message, gift, video invite, block/report)
 * check login and nickname state held in App.getUser_2() before calling further requests or
 * opening other screens. A paid video call is completed through a permission request whose result
 * comes back as an EventBus PermissionsEvent.
 */
package com.evlavik.haimi.ui.activity.home;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.evlavik.aiya.R;
import com.evlavik.aiya.baidu.BaiduLocationTool;
import com.evlavik.haimi.base.App;
import com.evlavik.haimi.base.BaseActivity;
import com.evlavik.haimi.message.VideoCallActivity;
import com.evlavik.haimi.model.request.dynamic.DynamicListRequestObject;
import com.evlavik.haimi.model.request.dynamic.DynamicListRequestParam;
import com.evlavik.haimi.model.request.MyGiftListRequestObject;
import com.evlavik.haimi.model.request.MyGiftListRequestParam;
import com.evlavik.haimi.model.request.PaginationBaseObject;
import com.evlavik.haimi.model.request.UserInfoRequestObject;
import com.evlavik.haimi.model.request.UserInfoRequestParam;
import com.evlavik.haimi.model.request.member.GZRequestObject;
import com.evlavik.haimi.model.request.member.GZRequestParam;
import com.evlavik.haimi.model.request.member.PhotoListRequestObject;
import com.evlavik.haimi.model.request.member.PhotoListRequestParam;
import com.evlavik.haimi.model.response.LoginResponseObject;
import com.evlavik.haimi.model.response.UserModel;
import com.evlavik.haimi.model.response.dynamic.DynamicListResponseObject;
import com.evlavik.haimi.model.response.dynamic.DynamicListResponseParam;
import com.evlavik.haimi.model.response.event.PermissionsEvent;
import com.evlavik.haimi.model.response.member.MemberHFResponseObject;
import com.evlavik.haimi.model.response.member.MyGiftListResponseObject;
import com.evlavik.haimi.model.response.member.MyGiftListResponseParam;
import com.evlavik.haimi.model.response.member.PhotoListResponseObject;
import com.evlavik.haimi.model.response.member.PhotoListResponseParam;
import com.evlavik.haimi.ui.activity.ConversationActivity;
import com.evlavik.haimi.ui.activity.Login.LoginActivity;
import com.evlavik.haimi.ui.activity.Login.PerfectInfoActivity;
import com.evlavik.haimi.ui.activity.PicturePreviewActivity;
import com.evlavik.haimi.ui.activity.dynamic.AnyMemberGiftActivity;
import com.evlavik.haimi.ui.activity.my.ProfileActivity;
import com.evlavik.haimi.ui.activity.my.SetPayPswActivity;
import com.evlavik.haimi.ui.adapter.BasicAdapter;
import com.evlavik.haimi.ui.adapter.ViewHolder;
import com.evlavik.haimi.utils.DMPermissions;
import com.evlavik.haimi.utils.comm.DMLog;
import com.evlavik.haimi.utils.comm.GlideUtils;
import com.evlavik.haimi.utils.comm.StringUtils;
import com.evlavik.haimi.utils.dialog.UIDefaultDialogHelper;
import com.evlavik.haimi.utils.http.HttpTool;
import com.evlavik.haimi.view.BannerViewImageHolder;
import com.evlavik.haimi.view.ClearEditText;
import com.hyphenate.chat.EMClient;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import me.leefeng.promptlibrary.PromptButton;
import me.leefeng.promptlibrary.PromptButtonListener;
import me.leefeng.promptlibrary.PromptDialog;

import org.greenrobot.eventbus.Subscribe;

/**
 * Implements PromptButtonListener so that the block and report buttons of the action sheet built
 * in lahei() call back into onClick(PromptButton).
 */
public class MemberDetailActivity extends BaseActivity implements PromptButtonListener{

    @Bind(R.id.ad_ad_img)
    ConvenientBanner adImg;//信息图

    @Bind(R.id.ad_video_tv)
    TextView videoTv;

    @Bind(R.id.ad_head_img)
    ImageView headImg;//头像

    @Bind(R.id.ad_sex_age_tv)
    TextView sexAgeTv;//性别年龄

    @Bind(R.id.ad_add_friend_tv)
    TextView addFriendTv;//关注人数

    @Bind(R.id.ad_city_distance_tv)
    TextView cityDistanceTv;//联系方式

    @Bind(R.id.ad_nick_tv)
    TextView nickTv;//昵称

    @Bind(R.id.ad_haimi_no_tv)
    TextView haimiNoTv;//编号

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
    TextView picNumTv;

    @Bind(R.id.ad_dynamic_num_tv)
    TextView dynamicNumTv;//动态数量

    @Bind(R.id.video_lyt)
    FrameLayout dynamicVideoLyt;//动态视频布局

    @Bind(R.id.video_img)
    ImageView dynamicVideoImg;//动态视频

    @Bind(R.id.ad_dynamic_title_tv)
    TextView dynamicTitleTv;//动态描述

    @Bind(R.id.ad_gift_num_tv)
    TextView giftNumTv;

    @Bind(R.id.ad_pic_grid)
    GridView picGrid;//相册

    @Bind(R.id.ad_dynamic_pic_grid)
    GridView dynamicPicGrid;//动态

    @Bind(R.id.ad_gift_grid)
    GridView giftGrid;//礼物

    @Bind(R.id.ad_city_meili)
    TextView adCityMeili;//魅力值

    @Bind(R.id.ad_city_caifu)
    TextView adCityCaifu;//财富值

    @Bind(R.id.ad_phone_tv)
    TextView adPhoneTv;//手机号

    @Bind(R.id.ad_yuyin_tv)
    TextView adYuyinTv;//语音

    @Bind(R.id.ad_movie_tv)
    TextView adMovieTv;//视频

    @Bind(R.id.ad_gxqm_tv)
    TextView adGxqmTv;//签名

    @Bind(R.id.ad_name_tv)
    TextView mNameTv;//昵称

    @Bind(R.id.title_tv_message)
    TextView titleTv;//昵称

    @Bind(R.id.title_right)
    TextView titleRight;

    private Dialog msgDialog;
    private Dialog inviteDialog;
    /**
     * Null until the info request succeeds. Most click handlers test it so that they do nothing
     * before the profile has loaded.
     */
    private UserModel userModel;
    private PromptDialog promptDialog;
    private List<PhotoListResponseParam> photoList;
    /**
     * A single default pagination object is shared by requestDynamic and requestGift, so both ask
     * for the same page settings.
     */
    private PaginationBaseObject page;
    /**
     * Holds the gift entries with a positive count, taken from both lists of the gift response.
     * Created once in initBaidu and only appended to.
     */
    private List<MyGiftListResponseParam> gifts;
    private BaiduLocationTool baiduLocationTool;

    /**
     * Taken from the "memberId" extra. Used as the key for every request about the viewed member.
     */
    private String memberId;

    /**
     * Stays null until showInfo runs, and requestGZ does nothing while it is null. After that it
     * holds "0" or "1", copied from userModel.getIsFriends() and flipped after each successful
     * follow request. "0" goes with the icon_sc_xz icon.
     */
    private String isFried;//是否关注
    /**
     * Sum of the positive gift counts from the last gift response. It is shown in giftNumTv rather
     * than the number of gift entries.
     */
    private int gifNum;

    @Override
    protected void getBundleExtras(Bundle extras) {
        // The extra must be present: initBaidu calls memberId.equals whenever a user is logged in,
        // and every request sends this value.
        memberId=extras.getString("memberId");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_member_details;
    }

    @Override
    protected void initViewsAndEvents() {
        initBaidu();
    }


    /**
     * Called from initViewsAndEvents, so the title setup and all four initial requests happen once
     * per activity instance.
     */
    private void initBaidu(){
        //进入用户详情时判断id是否是自己，是的话跳到我的资料界面
        if(App.getUser_2()!=null&&memberId.equals(App.getUser_2().getMemberId())){
            go(ProfileActivity.class);
            finish();
            return;
        }

        // The dialog is created once and reused by lahei() to show the block/report sheet.
        if (promptDialog == null) {
            promptDialog = new PromptDialog(this);
        }
        promptDialog.getAlertDefaultBuilder().sheetCellPad(13)
                .round(0);
        titleRight.setVisibility(View.VISIBLE);
        titleRight.setText("拉黑/举报");

        // These lists and the page object are created before the requests go out, because the
        // callbacks and requestDynamic/requestGift use them.
        photoList = new ArrayList<>();
        page = new PaginationBaseObject();
        gifts = new ArrayList<>();

        // One loading indicator covers all four requests. Each callback calls hideLoading, so the
        // first response to arrive, success or error, hides it while the others may still be
        // pending.
        showLoading();
        requestInfo();
        requestPhotoList();
        requestDynamic();
        requestGift();
    }

    //请求用户详情
    private void requestInfo(){
        UserInfoRequestObject requestObject=new UserInfoRequestObject();
        UserInfoRequestParam param=new UserInfoRequestParam(memberId);
        // fwType 1 and loginType 0 are fixed request flags. Their meaning is defined by the
        // server.
        param.setFwType(1);
        param.setLoginType(0);
        requestObject.setParam(param);
        httpTool.post(requestObject, "http://203.0.113.1:8080/aiya_interface/do?c=1002", new HttpTool.HttpCallBack<LoginResponseObject>() {
            @Override
            public void onSuccess(LoginResponseObject resp) {
                hideLoading();
                // The record replaces userModel completely. showInfo then reads only from it, and
                // the click handlers start working once it is non-null.
                userModel=resp.getRecord();
                showInfo();
            }

            @Override
            public void onError(String message, String errorCode) {
                hideLoading();
                showToast(message);

            }
        });
    }

    //查看相册
    private void requestPhotoList(){
        PhotoListRequestObject requestObject=new PhotoListRequestObject();
        PhotoListRequestParam param=new PhotoListRequestParam();
        param.setType("0");
        // Type "0" and objtype "2" together with objid select this member's album on the server.
        // These codes are passed through unchanged.
        param.setObjtype("2");
        param.setObjid(memberId);
        requestObject.setParam(param);
        httpTool.post(requestObject, "http://203.0.113.1:8080/aiya_interface/do?c=1039", new HttpTool.HttpCallBack<PhotoListResponseObject>() {
            @Override
            public void onSuccess(PhotoListResponseObject resp) {
                hideLoading();
                // The list reference is replaced, not merged. The album() handler later passes
                // this same list on to MemberAlbumActivity.
                photoList=resp.getRecordList();
                showPhotoList();
            }

            @Override
            public void onError(String message, String errorCode) {
                hideLoading();
                showToast(message);
            }
        });
    }

    //查看动态
    private void requestDynamic(){
        DynamicListRequestParam param=new DynamicListRequestParam();
        DynamicListRequestObject requestObject=new DynamicListRequestObject();
        param.setMemberId(memberId);
        param.setType("3");
        requestObject.setParam(param);
        // Uses the shared pagination object, so the post count shown later is the size of the
        // returned page, not necessarily the member's total.
        requestObject.setPagination(page);
        httpTool.post(requestObject, "http://203.0.113.1:8080/aiya_interface/do?c=1040", new HttpTool.HttpCallBack<DynamicListResponseObject>() {
            @Override
            public void onSuccess(DynamicListResponseObject resp) {
                hideLoading();
                // An empty or missing list leaves the post section as showInfo or the layout left
                // it, without changing the count.
                if(resp.getRecordList()!=null&&resp.getRecordList().size()>0){
                    showDynamic(resp.getRecordList());
                }

            }

            @Override
            public void onError(String message, String errorCode) {
                hideLoading();
                showToast(message);
            }
        });

    }

    /**
     * Draws only the first post of the page. Its text, its images or its cover image overwrite
     * whatever showInfo put into the same views.
     */
    private void showDynamic(List<DynamicListResponseParam> paramList){
        // Shows the page size. For example, a page of 5 posts shows "5" even if the member has
        // more.
        dynamicNumTv.setText(""+paramList.size());
        if(StringUtils.isEmpty(paramList.get(0).getContent())){
            dynamicTitleTv.setVisibility(View.GONE);
        }else{
            dynamicTitleTv.setVisibility(View.VISIBLE);
            dynamicTitleTv.setText(paramList.get(0).getContent());
        }

        // When the first post has image URLs, the grid is shown and the video frame hidden. The
        // grid is disabled so that it does not take touches meant for the enclosing section.
        if(paramList.get(0).getImgList()!=null&&paramList.get(0).getImgList().size()>0){
            dynamicPicGrid.setClickable(false);
            dynamicPicGrid.setFocusable(false);
            dynamicPicGrid.setEnabled(false);
            dynamicPicGrid.setVisibility(View.VISIBLE);
            dynamicVideoLyt.setVisibility(View.GONE);
            List<String> datas=new ArrayList<>();
            // A post whose first file ends in ".mp4" and that has a cover image is shown as that
            // single cover. For example, imgList ["a.mp4"] with homeImg "c.jpg" shows just
            // "c.jpg". Otherwise every image URL is shown.
            if(!TextUtils.isEmpty(paramList.get(0).getHomeImg())&& paramList.get(0).getImgList().get(0).endsWith(".mp4")){
                DMLog.d("视频动态 ");
                datas.add(paramList.get(0).getHomeImg());
            }else{
                DMLog.d("图文动态 ");
                datas= paramList.get(0).getImgList();
            }
            dynamicPicGrid.setAdapter(new BasicAdapter<String>(this,datas, R.layout.item_small_pic) {
                @Override
                protected void render(ViewHolder holder, String item, int position) {
                    ImageView img=(ImageView) holder.getSubView(R.id.img);
                    GlideUtils.showImg(img,item);
                }
            });
        }else{
            // Without images, the video frame is shown only when homeImg is set, and then homeImg
            // is loaded into it.
            dynamicPicGrid.setVisibility(View.GONE);
            if(StringUtils.isEmpty(paramList.get(0).getHomeImg())){
                dynamicVideoLyt.setVisibility(View.GONE);
            }else{
                dynamicVideoLyt.setVisibility(View.VISIBLE);
                if(!StringUtils.isEmpty(paramList.get(0).getHomeImg())){
                    GlideUtils.showImg(dynamicVideoImg,paramList.get(0).getHomeImg());
                }else{
                    GlideUtils.showImg(dynamicVideoImg,R.drawable.lz_mrt_160);
                }
            }
        }
    }

    //关注或者取消关注用户
    private void requestGZ(){
        // isFried is set only by showInfo, so a tap before the profile has loaded is ignored
        // without a request or a message.
        if(isFried==null){
            return;
        }
        GZRequestParam param=new GZRequestParam();
        // The request type is the opposite of the current flag. isFried "1" sends type "0" and
        // isFried "0" sends type "1".
        if(isFried.equals("1")){
            param.setType("0");
        }else {
            param.setType("1");
        }
        param.setMemberId(memberId);
        GZRequestObject requestObject=new GZRequestObject();
        requestObject.setParam(param);
        showLoading();
        httpTool.post(requestObject, "http://203.0.113.1:8080/aiya_interface/do?c=1030", new HttpTool.HttpCallBack<MyGiftListResponseObject>() {
            @Override
            public void onSuccess(MyGiftListResponseObject resp) {
                hideLoading();
                // The local flag, the model and the UI are updated only after the server accepts
                // the request. The count is changed from the number already on screen, not
                // refetched.
                if(isFried.equals("1")){
                    isFried="0";
                    userModel.setIsFriends("0");
                    // Parses the displayed count, so the TextView must hold a plain integer. For
                    // example, with "12" and isFried "1", the view becomes "13", the icon becomes
                    // icon_sc_xz and isFried becomes "0".
                    addFriendTv.setText(""+(Integer.valueOf(addFriendTv.getText().toString().trim())+1));
                    addFriendTv.setCompoundDrawablesWithIntrinsicBounds(null,MemberDetailActivity.this.getResources().getDrawable(R.drawable.icon_sc_xz),null,null);
                }else{
                    isFried="1";
                    userModel.setIsFriends("1");
                    addFriendTv.setText(""+(Integer.valueOf(addFriendTv.getText().toString().trim())-1));
                    addFriendTv.setCompoundDrawablesWithIntrinsicBounds(null,MemberDetailActivity.this.getResources().getDrawable(R.drawable.icon_sc_wxz),null,null);
                }
            }

            @Override
            public void onError(String message, String errorCode) {
                hideLoading();
                showToast(message);
            }
        });

    }

    //用户收到的礼物列表
    private void requestGift(){
        MyGiftListRequestParam param=new MyGiftListRequestParam();
        // Type "0" plus memberId selects this member's received gifts. The shared page object
        // limits how many come back.
        param.setType("0");
        param.setMemberId(memberId);
        MyGiftListRequestObject requestObject=new MyGiftListRequestObject();
        requestObject.setParam(param);
        requestObject.setPagination(page);
        httpTool.post(requestObject, "http://203.0.113.1:8080/aiya_interface/do?c=1046", new HttpTool.HttpCallBack<MyGiftListResponseObject>() {
            @Override
            public void onSuccess(MyGiftListResponseObject resp) {
                hideLoading();
                if(resp.getRecordList() != null && resp.getRecordList().size() >0){
                    // Recomputed on each response, while gifts keeps growing. With record nums "2"
                    // and "0" and record2 nums "3", gifts gains two entries and gifNum becomes 5.
                    gifNum=0;
                    //添加两个列表中数量大于0的礼物
                    for (int i=0;i<resp.getRecordList().size();i++){
                        if(!TextUtils.isEmpty(resp.getRecordList().get(i).getNum())){
                            if(Integer.valueOf(resp.getRecordList().get(i).getNum())>0){
                                gifts.add(resp.getRecordList().get(i));
                                gifNum+=Integer.valueOf(resp.getRecordList().get(i).getNum());
                            }
                        }

                    }
                    // The second list is read only when the first list is non-empty, because this
                    // loop sits inside that check.
                    for (int i=0;i<resp.getRecordList2().size();i++){
                        if(!TextUtils.isEmpty(resp.getRecordList2().get(i).getNum())){
                            if(Integer.valueOf(resp.getRecordList2().get(i).getNum())>0){
                                gifts.add(resp.getRecordList2().get(i));
                                gifNum+=Integer.valueOf(resp.getRecordList2().get(i).getNum());
                            }
                        }
                    }

                    // When no entry has a positive count, all entries of the first list are shown
                    // instead, so the grid is not left empty. gifNum stays 0 in that case.
                    if(gifts.size() == 0){
                        gifts.addAll(resp.getRecordList());
                    }
                    showGifList();
                }
            }

            @Override
            public void onError(String message, String errorCode) {
                hideLoading();
                showToast(message);
            }
        });

    }

    private void showGifList(){
        // The total count is written even when the grid stays hidden.
        giftNumTv.setText(""+gifNum);
        if(gifts!=null&&gifts.size()>0){
            giftGrid.setVisibility(View.VISIBLE);
            List<MyGiftListResponseParam> giftList=new ArrayList<>();
            // Shows at most four gifts. subList is a view over gifts, not a copy.
            if(gifts.size()>4){
                giftList=gifts.subList(0,4);
            }else{
                giftList=gifts;
            }
            giftGrid.setClickable(false);
            giftGrid.setFocusable(false);
            giftGrid.setEnabled(false);
            // Each cell shows the gift image with rounded corners and the raw count string from
            // the response.
            giftGrid.setAdapter(new BasicAdapter<MyGiftListResponseParam>(MemberDetailActivity.this,giftList,R.layout.item_show_gift) {
                @Override
                protected void render(ViewHolder holder, MyGiftListResponseParam item, int position) {
                    ImageView pic=(ImageView) holder.getSubView(R.id.ig_pic);
                    GlideUtils.cornerImg(pic,item.getImgurl());
                    holder.setText(R.id.ig_num_tv,""+item.getNum());
                }
            });
        }

    }

    private void showPhotoList(){
        // With a null list, the banner is left untouched, but the count below still shows 0.
        if(photoList!=null){
            List<String> mList=new ArrayList<String>();
            for (int i=0;i<photoList.size();i++){
                mList.add(photoList.get(i).getFileurl());
            }
            // The banner auto-scrolls every 5000 ms with dot indicators only when there are at
            // least two photos. With zero or one photo, looping is switched off. onResume and
            // onPause apply the same two-photo rule.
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
                }, mList)
                        .setCanLoop(false);
            }
        }
        // The count is the full album size, while the grid below shows at most three photos.
        picNumTv.setText(""+(photoList==null?0:photoList.size()));
        picGrid.setClickable(false);
        picGrid.setFocusable(false);
        picGrid.setEnabled(false);
        if(photoList!=null&&photoList.size()>0){
            // The grid previews only the first three photos. For example, 7 photos show "7" with
            // three thumbnails. The album screen receives the whole list.
            if(photoList.size()>3){
                picGrid.setAdapter(new BasicAdapter<PhotoListResponseParam>(MemberDetailActivity.this,photoList.subList(0,3),R.layout.item_member_pic) {
                    @Override
                    protected void render(ViewHolder holder, PhotoListResponseParam item, int position) {
                        ImageView img=(ImageView) holder.getSubView(R.id.img);
                        GlideUtils.showImg(img,item.getFileurl());
                    }
                });
            }else{
                picGrid.setAdapter(new BasicAdapter<PhotoListResponseParam>(MemberDetailActivity.this,photoList,R.layout.item_member_pic) {
                    @Override
                    protected void render(ViewHolder holder, PhotoListResponseParam item, int position) {
                        ImageView img=(ImageView) holder.getSubView(R.id.img);
                        GlideUtils.showImg(img,item.getFileurl());
                    }
                });
            }

        }
    }


    /**
     * Runs only from the info success callback, with userModel just set. It fills every text
     * field, chooses gender-specific images and sets the follow flag and icon.
     */
    private void showInfo(){
        titleTv.setText(StringUtils.avoidNull(userModel.getNickName()));
        // The age value is shown after an "Lv" prefix in the badge and as a plain number in ageTv
        // further down.
        sexAgeTv.setText("Lv"+userModel.getAge());
        mNameTv.setText(""+userModel.getNickName());
        // Sex 1 selects the woman placeholder and background. Any other value, including 0, falls
        // back to the man variant.
        if(userModel.getSex()==1){
            if(StringUtils.isEmpty(userModel.getImgUrl())){
                GlideUtils.circleImg(headImg,R.mipmap.icon_woman_head);
            }else{
                GlideUtils.circleImg(headImg,R.mipmap.icon_woman_head,userModel.getImgUrl());
            }
            sexAgeTv.setBackgroundResource(R.drawable.bg_corner_woman);
        }else {
            if(StringUtils.isEmpty(userModel.getImgUrl())){
                GlideUtils.circleImg(headImg,R.mipmap.icon_man_head);
            }else{
                GlideUtils.circleImg(headImg,R.mipmap.icon_man_head,userModel.getImgUrl());
            }
            sexAgeTv.setBackgroundResource(R.drawable.bg_corner_blue);
        }
        addFriendTv.setText(userModel.getFriendsNum());
        // Calls equals on the returned value, so the response must include isFriends. Any value
        // other than "0" is treated as "1".
        if(userModel.getIsFriends().equals("0")){
            isFried="0";
            addFriendTv.setCompoundDrawablesWithIntrinsicBounds(null,MemberDetailActivity.this.getResources().getDrawable(R.drawable.icon_sc_xz),null,null);
        }else {
            isFried="1";
            addFriendTv.setCompoundDrawablesWithIntrinsicBounds(null,MemberDetailActivity.this.getResources().getDrawable(R.drawable.icon_sc_wxz),null,null);
        }
        // Only a logged-in user of type 2 sees the contact value unmasked. Everyone else gets the
        // masked form from replaceString2Star with arguments 1 and 1, until lookPhone or
        // requestPay reveals it.
        if(App.getUser_2()!=null&&App.getUser_2().getType()==2){
            cityDistanceTv.setText(""+userModel.getLxfs());
        }else{
            cityDistanceTv.setText(StringUtils.replaceString2Star(userModel.getLxfs(),1,1));
        }
        adYuyinTv.setText(userModel.getVoiceFee());
        adMovieTv.setText(userModel.getVideoFee());
        adGxqmTv.setText(userModel.getSignature());
        constellationTv.setText(StringUtils.avoidNull(userModel.getXinzuo()));
        adCityMeili.setText(userModel.getMeiLiNum());
        adCityCaifu.setText(userModel.getCaiFuNum());
        constellation2Tv.setText(StringUtils.avoidNull(userModel.getXinzuo()));
        // Hides the follow control when the loaded profile belongs to the logged-in user.
        // TextUtils.equals also accepts nulls on either side.
        if(App.getUser_2()!=null&&TextUtils.equals(App.getUser_2().getMemberId(),userModel.getMemberId())){
            addFriendTv.setVisibility(View.GONE);
        }else{
            addFriendTv.setVisibility(View.VISIBLE);
        }
        nickTv.setText(StringUtils.avoidNull(userModel.getNickName()));
        haimiNoTv.setText(StringUtils.avoidNull(userModel.getAiyaNo()));
        ageTv.setText(""+userModel.getAge());
        sexTv.setText(StringUtils.avoidNull(userModel.getGender()));
        cityTv.setText(StringUtils.avoidNull(userModel.getCityName()));
        //动态 视频或多图
        //当有多图时，不显示视频动态
        if(userModel.getNewsInfo()!=null&&userModel.getNewsInfo().size()>0){
            // This block draws the first entry of the profile's newsInfo into the same post views
            // that showDynamic uses. It names its fields differently: name, vedioUrl, vedioImg.
            if(StringUtils.isEmpty(userModel.getNewsInfo().get(0).getName())){
                dynamicTitleTv.setVisibility(View.GONE);
            }else{
                dynamicTitleTv.setVisibility(View.VISIBLE);
                dynamicTitleTv.setText(userModel.getNewsInfo().get(0).getName());
            }
            if(userModel.getNewsInfo().get(0).getImgList()!=null&&userModel.getNewsInfo().get(0).getImgList().size()>0){
                dynamicPicGrid.setClickable(false);
                dynamicPicGrid.setFocusable(false);
                dynamicPicGrid.setEnabled(false);
                dynamicPicGrid.setVisibility(View.VISIBLE);
                dynamicVideoLyt.setVisibility(View.GONE);
                // Caps the preview at six images with subList. showDynamic applies no cap, so the
                // number of images shown depends on which response arrives last.
                if(userModel.getNewsInfo().get(0).getImgList().size()>6){
                    dynamicPicGrid.setAdapter(new BasicAdapter<String>(MemberDetailActivity.this,userModel.getNewsInfo().get(0).getImgList().subList(0,6),R.layout.item_small_pic) {
                        @Override
                        protected void render(ViewHolder holder, String item, int position) {
                            ImageView img=(ImageView) holder.getSubView(R.id.img);
                            GlideUtils.showImg(img,item);
                        }
                    });
                }else{
                    dynamicPicGrid.setAdapter(new BasicAdapter<String>(MemberDetailActivity.this,userModel.getNewsInfo().get(0).getImgList(),R.layout.item_small_pic) {
                        @Override
                        protected void render(ViewHolder holder, String item, int position) {
                            ImageView img=(ImageView) holder.getSubView(R.id.img);
                            GlideUtils.showImg(img,item);
                        }
                    });
                }

            }else{
                dynamicPicGrid.setVisibility(View.GONE);
                // The video frame is shown only when a video URL exists. Its cover falls back to
                // default_img when no cover image is given.
                if(StringUtils.isEmpty(userModel.getNewsInfo().get(0).getVedioUrl())){
                    dynamicVideoLyt.setVisibility(View.GONE);
                }else{
                    dynamicVideoLyt.setVisibility(View.VISIBLE);
                    if(!StringUtils.isEmpty(userModel.getNewsInfo().get(0).getVedioImg())){
                        GlideUtils.cornerImg(dynamicVideoImg,userModel.getNewsInfo().get(0).getVedioImg());
                    }else{
                        GlideUtils.cornerImg(dynamicVideoImg,R.mipmap.default_img);
                    }
                }
            }
        }
    }

    @OnClick(R.id.actionbar_back)
    void back(){
        finish();
    }

    //查看联系方式
    @OnClick(R.id.ad_city_distance_tv)
    void lookPhone(){
        // Does nothing before the profile has loaded or when the member has no contact value.
        // App.getUser_2() is dereferenced without a check, so a user must be logged in.
        if(userModel!=null&&!TextUtils.isEmpty(userModel.getLxfs())){
            // A user of type 2 sees the value directly, with no dialog and no charge.
            if(App.getUser_2().getType()==2){//白金
                cityDistanceTv.setText(""+userModel.getLxfs());
            }else{
                // getFreeNum is parsed as an integer. A positive count asks for confirmation and
                // then uses the same requestPay call as the paid path.
                if(Integer.valueOf(App.getUser_2().getFreeNum())>0){
                    UIDefaultDialogHelper.showDefaultAskAlert(MemberDetailActivity.this, "您本月还有" + App.getUser_2().getFreeNum() + "次机会免费查看", "确认查看", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            UIDefaultDialogHelper.dialog.dismiss();
                            UIDefaultDialogHelper.dialog = null;
                            requestPay();
                        }
                    });
                }else{
                    // A zero balance stops here with a message. A positive balance below
                    // getLookPhoneNum still reaches the confirmation, and the server decides.
                    if(App.getUser_2().getMoney()==0){
                        showToast("您的金豆不足，请先充值！");
                        return;
                    }
                    UIDefaultDialogHelper.showDefaultAskAlert(MemberDetailActivity.this, "非白金会员查看手机号需要"+ userModel.getLookPhoneNum() + "金豆", "确认查看", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            UIDefaultDialogHelper.dialog.dismiss();
                            UIDefaultDialogHelper.dialog = null;
                            requestPay();
                        }
                    });
                }
            }

        }
    }

    /**
     * Sends the viewed member's ID as objid with type "0". On success, the contact value is shown
     * unmasked.
     */
    private void requestPay(){
        GZRequestParam param=new GZRequestParam();
        param.setType("0");
        param.setObjid(userModel.getMemberId());
        GZRequestObject requestObject=new GZRequestObject();
        requestObject.setParam(param);
        // Uses a new HttpTool instance rather than the shared httpTool field that the other
        // requests use.
        HttpTool httpTool=HttpTool.newInstance(MemberDetailActivity.this);
        showLoading();
        httpTool.post(requestObject, "http://203.0.113.1:8080/aiya_interface/do?c=1073", new HttpTool.HttpCallBack<MyGiftListResponseObject>() {
            @Override
            public void onSuccess(MyGiftListResponseObject resp) {
                hideLoading();
                cityDistanceTv.setText(""+userModel.getLxfs());
                // Calls requestUserInfo after the charge. That method is not declared in this
                // class.
                requestUserInfo();
            }

            @Override
            public void onError(String message, String errorCode) {
                hideLoading();
                // Some server errors mean the number may be viewed anyway. When the message
                // contains that phrase, the value is revealed instead of showing the error.
                if(message.contains("你可以直接查看")){
                    cityDistanceTv.setText(""+userModel.getLxfs());
                }else {
                    showToast(""+message );
                }
            }
        });

    }

    //查看头像
    @OnClick(R.id.ad_head_img)
    void head(){
        // The preview screen receives a one-element list with the avatar URL and starts at
        // position 0.
        if(userModel != null){
            List<String> img=new ArrayList<>();
            img.add(userModel.getImgUrl());
            Bundle bundle = new Bundle();
            bundle.putSerializable("imgs", (Serializable) img);
            bundle.putInt("position", 0);
            go(PicturePreviewActivity.class,bundle);
        }
    }

    //查看视频
    @OnClick(R.id.ad_video_tv)
    void videoAuto(){

    }

    //关注和取消关注
    @OnClick(R.id.ad_add_friend_tv)
    void addFriend(){
        // Not logged in leads to login, and an empty own nickname leads to profile completion.
        // Only a complete account reaches requestGZ.
        if(App.getUser_2()==null){
            go(LoginActivity.class);
        }else if(StringUtils.isEmpty(App.getUser_2().getNickName())){
            go(PerfectInfoActivity.class);
        }else{
            requestGZ();
        }
    }

    //查看相册
    @OnClick(R.id.ad_pic_lyt)
    void album(){
        if(userModel != null){
            Bundle bundle = new Bundle();
            // Passes the loaded photo list itself as the album extra. The cast to Serializable
            // assumes the list implementation is serializable.
            bundle.putSerializable("album", (Serializable) photoList);
            go(MemberAlbumActivity.class,bundle);
        }

    }

    //动态
    @OnClick(R.id.ad_dynamic_lyt)
    void dynamic(){
        if(userModel != null){
            Bundle bundle = new Bundle();
            bundle.putString("memberId", memberId);
            go(MemberDynamicActivity.class,bundle);
        }

    }

    //礼物
    @OnClick(R.id.ad_gift_lyt)
    void gift(){
        if(userModel != null){
            Bundle bundle = new Bundle();
            bundle.putString("memberId", memberId);
            go(AnyMemberGiftActivity.class,bundle);
        }

    }

    //拉黑
    @OnClick(R.id.title_right)
    public void lahei(){
        //取消返回是null，但必须有占位。
        PromptButton cancle = new PromptButton("取消",  null);
        // The cancel button has a null listener: per the comment above, it just closes the sheet
        // but must still be passed to hold its place.
        cancle.setTextColor(Color.parseColor("#c085d1"));
        // Both action buttons report to this activity's onClick(PromptButton), which tells them
        // apart by their text.
        promptDialog.showAlertSheet("", true, cancle, new PromptButton("拉黑", this), new PromptButton("举报", this));
    }

    //点击拉黑或举报
    @Override
    public void onClick(PromptButton promptButton) {
        // Matches the label given to the first action button in lahei(). Any other button with a
        // listener, which here is only the second one, opens the report screen with memberId.
        if("拉黑".equals(promptButton.getText())){
            requestLH();
        }else{
            Bundle bundle=new Bundle();
            bundle.putString("memberId",memberId);
            go(HomeJuBaoctivity.class,bundle);
        }
    }

    private void requestLH(){
        GZRequestParam param=new GZRequestParam();
        // Type "0" with memberId is the block request. On success, only a toast is shown, and the
        // screen stays open.
        param.setType("0");
        param.setMemberId(memberId);
        GZRequestObject requestObject=new GZRequestObject();
        requestObject.setParam(param);
        showLoading();
        httpTool.post(requestObject, "http://203.0.113.1:8080/aiya_interface/do?c=1028", new HttpTool.HttpCallBack<MyGiftListResponseObject>() {
            @Override
            public void onSuccess(MyGiftListResponseObject resp) {
                hideLoading();
                showToast("拉黑成功！");
            }

            @Override
            public void onError(String message, String errorCode) {
                hideLoading();
                showToast(message);
            }
        });

    }

    //视频邀约前检查双方拉黑状态
    private void requestHF(){
        GZRequestParam param=new GZRequestParam();
        // Sends only memberId. The reply's type field decides whether a video call may start.
        param.setMemberId(memberId);
        GZRequestObject requestObject=new GZRequestObject();
        requestObject.setParam(param);
        showLoading();
        httpTool.post(requestObject, "http://203.0.113.1:8080/aiya_interface/do?c=1079", new HttpTool.HttpCallBack<MemberHFResponseObject>() {
            @Override
            public void onSuccess(MemberHFResponseObject resp) {
                hideLoading();
                // Types 4 and 5 each show a message and stop. Any other value goes on to
                // startVideoCall.
                int type=resp.getRecord().getType();
                if(type==4){
                    showToast("你已把对方拉黑，无法视频聊天！");
                }else if(type==5){
                    showToast("对方已把你拉黑，无法视频聊天！");
                }else{
                    startVideoCall();
                }
            }

            @Override
            public void onError(String message, String errorCode) {
                hideLoading();
                showToast(message);
            }
        });

    }


    //发消息
    @OnClick(R.id.ad_msg_img)
    void msg(){
        //如果用户不可用，则不会跳转
        if(userModel!=null){
            // Ignored until the profile has loaded. A logged-out user is sent to login. A user
            // without a nickname gets the prompt dialog instead of the chat.
            if(App.getUser_2()==null){
                go(LoginActivity.class);
            }else{
                if(TextUtils.isEmpty(App.getUser_2().getNickName())){
                    showMsgDialog();
                }else {
                    Bundle bundle=new Bundle();
                    bundle.putInt("chatType",1);
                    // The conversation is keyed by the member's phone value, passed as both chatId
                    // and userId.
                    bundle.putString("chatId",userModel.getPhone());
                    bundle.putString("chatName",userModel.getNickName());
                    bundle.putString("userId",userModel.getPhone());
                    go(ConversationActivity.class,bundle);
                }

            }
        }
    }

    //发礼物
    @OnClick(R.id.ad_gift_img)
    void sendGift(){
        //如果用户不可用，则不会跳转
        if(userModel!=null){
            // Same login and nickname checks as addFriend, but only after the profile has loaded.
            if(App.getUser_2()==null){
                go(LoginActivity.class);
            }else if(StringUtils.isEmpty(App.getUser_2().getNickName())){
                go(PerfectInfoActivity.class);
            }else{

                // Here the member is passed as a fastjson string under "member". showMsgDialog
                // passes the same key as a Serializable object instead.
                String info=JSON.toJSONString(userModel);
                Bundle bundle=new Bundle();
                bundle.putString("member",info);
                go(SendGiftActivity.class,bundle);

            }
        }

    }

    //视频邀约
    @OnClick(R.id.ad_dx_img)
    void invite(){
        //如果用户不可用，则不会跳转
        if(userModel!=null){
            // Checks run in order: logged in, the other member has a nickname, own nickname
            // present. Only then does requestHF check the block status.
            if(App.getUser_2()==null){
                go(LoginActivity.class);
            }else if(StringUtils.isEmpty(userModel.getNickName())){
                showToast("对方信息未完善，不能接受邀约");
            }else if(StringUtils.isEmpty(App.getUser_2().getNickName())){
                showInviteDialog();
            }else{

                requestHF();

            }

        }

    }

    //发消息提示弹窗
    private void showMsgDialog(){
        // The dialog and its listeners are built on first use and reused afterwards. Each button
        // only dismisses it, except the send button.
        if(msgDialog==null){
            msgDialog=new Dialog(MemberDetailActivity.this,R.style.NoTitleDialogStyle);
            msgDialog.setContentView(R.layout.dialog_open_conversation);
            msgDialog.setCanceledOnTouchOutside(false);
            ImageButton closeImg=(ImageButton) msgDialog.findViewById(R.id.close_img);
            TextView cancelTv=(TextView) msgDialog.findViewById(R.id.cancel_tv);
            TextView sendTv=(TextView) msgDialog.findViewById(R.id.send_tv);
            closeImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    msgDialog.dismiss();
                }
            });
            cancelTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    msgDialog.dismiss();
                }
            });
            sendTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    msgDialog.dismiss();
                    // Re-checks the nickname at click time. With it present, SendGiftActivity
                    // opens for a result with request code 48, which onActivityResult waits for.
                    if(StringUtils.isEmpty(App.getUser_2().getNickName())){
                        go(PerfectInfoActivity.class);
                    }else{
                        Bundle bundle=new Bundle();
                        bundle.putSerializable("member",userModel);
                        // The code 48 must match the check in onActivityResult, or the chat will
                        // not open after a gift.
                        goForResult(SendGiftActivity.class,bundle,48);
                    }
                }
            });
        }
        msgDialog.show();
    }

    //邀约界面
    private void showInviteDialog(){
        // Built once and reused. Its only button just closes it.
        if(inviteDialog==null){
            inviteDialog=new Dialog(MemberDetailActivity.this,R.style.NoTitleDialogStyle);
            inviteDialog.setContentView(R.layout.dialog_open_invite);
            inviteDialog.setCanceledOnTouchOutside(false);
            TextView sureTv=(TextView) inviteDialog.findViewById(R.id.sure_tv);
            sureTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    inviteDialog.dismiss();
                }
            });
        }
        inviteDialog.show();
    }

    //送礼成功后进入会话
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reacts only to an OK result for request code 48 from showMsgDialog. That path opens the
        // conversation with memberId instead of the userId extra that msg() sends.
        if(resultCode== Activity.RESULT_OK&&requestCode==48){
            Bundle bundle=new Bundle();
            bundle.putInt("chatType",1);
            bundle.putString("chatId",userModel.getPhone());
            bundle.putString("chatName",userModel.getNickName());
            bundle.putString("memberId",userModel.getMemberId());
            go(ConversationActivity.class,bundle);
        }
    }

    @Override
    protected boolean isBindEventBusHere() {
        // Returns true so that this activity is registered for EventBus events, which refreshUI
        // depends on.
        return true;
    }

    @Subscribe//权限获取后发起视频通话
    public void refreshUI(PermissionsEvent event) {
        // Only the event carrying 10084, the same code passed to requestVideo in startVideoCall,
        // starts the outgoing call. The extras carry the phone as username, the fee and the member
        // ID.
        if (event.getType() == 10084) {
            startActivity(new Intent(this, VideoCallActivity.class).putExtra("username",userModel.getPhone()).putExtra("isComingCall",
                    false).putExtra("videoFee",userModel.getVideoFee()).putExtra("objId",userModel.getMemberId()));
        }
    }



    protected void startVideoCall() {
        // Without a chat-server connection, only a toast is shown and nothing else happens.
        if (!EMClient.getInstance().isConnected())
            Toast.makeText(this, R.string.not_connect_to_server, Toast.LENGTH_SHORT).show();
        else {
            // Parses the fee string as a double. For example, a fee of "5" with a balance of 3
            // shows the low-balance message, and a balance of 5 or more continues to the
            // confirmation.
            double videoF=Double.valueOf(userModel.getVideoFee());
            if(App.getUser_2().getMoney()<videoF){
                showToast("您的金豆余额不足，请充值");
            }else{
                UIDefaultDialogHelper.showDefaultAskAlert(MemberDetailActivity.this,"您好啊，本次视频聊天需要"+userModel.getVideoFee()+"个金豆每分钟哦","购买",new View.OnClickListener(){
                    @Override
                    public void onClick(View v) {
                        if(UIDefaultDialogHelper.dialog !=null){
                            UIDefaultDialogHelper.dialog.dismiss();
                            UIDefaultDialogHelper.dialog = null;
                        }
                        // The call itself starts only after the permission result arrives as a
                        // PermissionsEvent with code 10084 in refreshUI.
                        new DMPermissions(MemberDetailActivity.this).requestVideo(10084);
                    }
                });
            }

        }
    }

    //支付密码弹窗
    private void showDialog(){
        // Builds a new dialog on each call, not reused like msgDialog. Close dismisses it, and
        // "forget" opens SetPayPswActivity.
        final Dialog payDialog=new Dialog(MemberDetailActivity.this,R.style.NoTitleDialogStyle);
        payDialog.setContentView(R.layout.dialog_normal);
        payDialog.setCanceledOnTouchOutside(false);
        ImageButton closeImg=(ImageButton) payDialog.findViewById(R.id.dp_close_img);
        final ClearEditText pwdEt=(ClearEditText) payDialog.findViewById(R.id.dp_pwd_et);
        TextView forgetTv=(TextView) payDialog.findViewById(R.id.dp_forget_tv);
        closeImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                payDialog.dismiss();
            }
        });
        forgetTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                payDialog.dismiss();
                go(SetPayPswActivity.class);
            }
        });
        pwdEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Any editor action with non-empty text calls sendGift(), which repeats its own
                // login and nickname checks, and then closes the dialog.
                String pwd=StringUtils.getEditString(pwdEt);
                if(TextUtils.isEmpty(pwd)){
                    showToast("请输入密码");
                }else{
                    sendGift();
                    payDialog.dismiss();
                }
                // Returning false leaves the editor action unconsumed, so the keyboard's default
                // handling still runs.
                return false;
            }
        });
        payDialog.show();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops the banner's auto-scroll while the activity is paused. onResume restarts it.
        if(adImg.isTurning()){
            //停止图片自动切换
            adImg.stopTurning();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts auto-scroll only for two or more photos, the same rule showPhotoList uses.
        // Before the photo response arrives, the list is empty and nothing starts.
        if(photoList!=null){
            if(photoList.size()>1){
                //开始自动切换并设置每次切换的时间间隔
                adImg.startTurning(5000);
            }
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding happens after super.onCreate returns. Any code that reads the @Bind fields
        // before this point sees null.
        ButterKnife.bind(this);
    }
}

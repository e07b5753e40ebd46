/*
 * Shows a paged list of friend-circle posts that can be filtered by poster type and city, with
 * entry points for posting images or video. At startup the fragment waits for a location fix, then
 * requestDynamic sends the filter fields, latitude, longitude and a shared pagination object. Each
 * successful page is appended to the dynamics list that the adapter renders, and the page number
 * advances. refresh resets the pagination, empties the list, locates again and fetches the first
 * page; pull-to-refresh, a filter choice, a chosen city and a returned post all use it. Gifts,
 * invites, avatar taps, the friends filter and posting check login first, and gifts and posting
 * also require a nickname.
 */
package com.evlavik.haimi.ui.fragment.dynamic;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.PermissionChecker;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evlavik.aiya.R;
import com.evlavik.aiya.baidu.BaiduLocationTool;
import com.evlavik.haimi.base.App;
import com.evlavik.haimi.base.BaseFragment;
import com.evlavik.haimi.model.request.dynamic.DynamicListRequestObject;
import com.evlavik.haimi.model.request.dynamic.DynamicListRequestParam;
import com.evlavik.haimi.model.request.PaginationBaseObject;
import com.evlavik.haimi.model.response.DynamicListResponseObject;
import com.evlavik.haimi.model.response.DynamicListResponseParam;
import com.evlavik.haimi.model.response.UserModel;
import com.evlavik.haimi.ui.activity.Login.LoginActivity;
import com.evlavik.haimi.ui.activity.Login.PerfectInfoActivity;
import com.evlavik.haimi.ui.activity.Login.ProvinceActivity;
import com.evlavik.haimi.ui.activity.PicturePreviewActivity;
import com.evlavik.haimi.ui.activity.dynamic.DynamicDetailsActivity;
import com.evlavik.haimi.ui.activity.dynamic.DynamicPushActivity;
import com.evlavik.haimi.ui.activity.dynamic.VedioRecordActivity;
import com.evlavik.haimi.ui.activity.home.MemberDetailActivity;
import com.evlavik.haimi.ui.activity.home.PostInviteActivity;
import com.evlavik.haimi.ui.activity.home.SendGiftActivity;
import com.evlavik.haimi.ui.activity.my.ProfileActivity;
import com.evlavik.haimi.ui.adapter.BasicAdapter;
import com.evlavik.haimi.ui.adapter.ViewHolder;
import com.evlavik.haimi.utils.comm.DateUtils;
import com.evlavik.haimi.utils.comm.GlideUtils;
import com.evlavik.haimi.utils.comm.StringUtils;
import com.evlavik.haimi.utils.comm.WindowUtils;
import com.evlavik.haimi.utils.http.HttpTool;
import com.evlavik.haimi.view.XRefreshLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述：第二交友圈
 */

public class SecondDynamicFragment extends BaseFragment {

    @Bind(R.id.fsd_recycle) RecyclerView recyclerView;
    @Bind(R.id.fd_refresh_lyt) XRefreshLayout refreshLyt;
    @Bind(R.id.fd_type_tv) TextView typeTv;
    @Bind(R.id.fd_city_tv) TextView cityTv;
    @Bind(R.id.fd_lyt) LinearLayout lyt;
    @Bind(R.id.fd_post_img) ImageView postImg;
    @Bind(R.id.root) RelativeLayout rootLyt;

    /**
     * This is the same list instance the adapter was built with, so a clear or append here changes
     * the rows shown once notifyDataSetChanged runs.
     */
    private List<DynamicListResponseParam> dynamics; //所有的交友圈
    private BaseQuickAdapter<DynamicListResponseParam,BaseViewHolder> mAdapter;
    private PopupWindow typePop;//筛选交友圈
    private PopupWindow postPop;//发送交友圈
    /**
     * Starts as null until a filter is picked; the "all" choice sets the empty string instead.
     * Either value is sent in the request as it stands.
     */
    private String type;//交友圈类型（0-女性 1-男性 2-好友 空-全部）
    private String cityId;//城市id
    private String cityType;//城市类型
    /**
     * Overwritten by each location callback; the first request is only issued from such a
     * callback, so it never goes out before a fix.
     */
    private double lat,lon;//纬度，经度
    private BaiduLocationTool baiduLocationTool;
    /**
     * Shared pagination state: refresh resets it to page 1 and clears firstQueryTime; each
     * non-empty response increments the page and stores the server's firstQueryTime for the
     * following requests.
     */
    private PaginationBaseObject page;

    /**
     * Resting x of the post button; 0 means it has not been captured yet.
     */
    private float x;//初始位置
    private Dialog inviteDialog;
    private final int CAMERA = 256;

    @Override
    protected int getContentViewLayout() {
        return R.layout.fragment_second_dynamic;
    }

    @Override
    protected void initViewsAndEvents() {
        dynamics = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // convert runs every time a recycled row is bound, so each branch below sets visibility
        // and images both ways; otherwise a row would keep views left over from another post.
        mAdapter = new BaseQuickAdapter<DynamicListResponseParam, BaseViewHolder>(R.layout.item_dynamic,dynamics) {
            @Override
            protected void convert(BaseViewHolder helper, DynamicListResponseParam item) {

                ImageView headImg = helper.getView(R.id.id_head_img);//头像
                ImageButton giftImg = helper.getView(R.id.id_gift_img);//送礼物
                ImageButton inviteImg = helper.getView(R.id.id_invite_img);//约
                ImageButton plImg = helper.getView(R.id.id_pl_img);//评论

                FrameLayout videoLyt = helper.getView(R.id.video_lyt);
                ImageView videoImg = helper.getView(R.id.video_img);

                plImg.setClickable(false);
                plImg.setEnabled(false);
                plImg.setFocusable(false);

                TextView ageSexTv = helper.getView(R.id.id_age_sex_tv);
                // The badge text is "Lv" followed by the age value, e.g. an age of 25 shows
                // "Lv25".
                ageSexTv.setText("Lv"+item.getAge());
                // Only 0 takes the woman placeholder and background; any other sex value takes the
                // man branch.
                if (item.getSex() == 0) {//(0-女 1-男)

                    if (StringUtils.isEmpty(item.getImgUrl())){
                        GlideUtils.circleImg(headImg,R.mipmap.icon_woman_head);
                    }else {
                        GlideUtils.circleImg(headImg,R.mipmap.icon_woman_head,item.getImgUrl());
                    }
                    ageSexTv.setBackgroundResource(R.drawable.bg_corner_woman);
                }else {
                    if (StringUtils.isEmpty(item.getImgUrl())){
                        GlideUtils.circleImg(headImg,R.mipmap.icon_man_head);
                    }else {
                        GlideUtils.circleImg(headImg,R.mipmap.icon_man_head,item.getImgUrl());
                    }
                    ageSexTv.setBackgroundResource(R.drawable.bg_corner_blue);
                }

                helper.setText(R.id.id_name_tv,item.getNickName());
                helper.setText(R.id.id_time_tv, DateUtils.showTime(item.getCreateDate()));
                // An empty content string hides the text view; non-empty content shows it and sets
                // the text.
                if (TextUtils.isEmpty(item.getContent())){
                    helper.setGone(R.id.id_content_tv,false);
                }else {
                    helper.setGone(R.id.id_content_tv,true);
                    helper.setText(R.id.id_content_tv,item.getContent());
                }

                GridView picGrid = helper.getView(R.id.id_pic_grid);

                // Images take priority: when a post has any image, the video area is hidden even
                // if the post also has a video URL.
                if (item.getImgList() != null && item.getImgList().size() > 0){

                    picGrid.setVisibility(View.VISIBLE);
                    videoLyt.setVisibility(View.GONE);

                    List<String> imgList;
                    // The grid shows at most the first four images; e.g. 7 images give 4 tiles,
                    // and the fourth tile carries a "+3" badge.
                    if (item.getImgList().size() > 4){
                        imgList = item.getImgList().subList(0,4);
                    }else {
                        imgList = item.getImgList();
                    }
                    picGrid.setAdapter(new BasicAdapter<String>(getActivity(),imgList,R.layout.item_dynamic_pic) {
                        @Override
                        protected void render(ViewHolder holder, String child, int position) {

                            ImageView pic = holder.getSubView(R.id.id_pic);
                            GlideUtils.showImg(pic,child);

                            // Only the fourth tile (position 3) can show the badge, and its count
                            // is the total minus 4; e.g. 5 images show "+1", while exactly 4 hide
                            // it.
                            if (position >= 3){
                                if ((item.getImgList().size() - 4) > 0){
                                    holder.visible(R.id.ip_num_tv);
                                    holder.setText(R.id.ip_num_tv,"+"+(item.getImgList().size() - 4));
                                }else {
                                    holder.gone(R.id.ip_num_tv);
                                }
                            }else {
                                holder.gone(R.id.ip_num_tv);
                            }

                            holder.onClick(R.id.id_pic, new View.OnClickListener() {//预览照片
                                @Override
                                public void onClick(View view) {

                                    Bundle bundle = new Bundle();
                                    // The preview receives the full image list rather than the
                                    // four-item sublist, together with the tapped position, so it
                                    // can page past the tiles shown.
                                    bundle.putSerializable("imgs", (Serializable) item.getImgList());
                                    bundle.putInt("position", position);
                                    go(PicturePreviewActivity.class, bundle);
                                }
                            });
                        }
                    });

                    // The grid itself takes no clicks; taps are handled by each tile's image
                    // listener set in render.
                    picGrid.setClickable(false);
                    picGrid.setEnabled(false);
                    picGrid.setFocusable(false);
                }else {
                    picGrid.setVisibility(View.GONE);

                    // Without images, the video area is shown only when a video URL exists, and
                    // its cover falls back to a default image when the post has none.
                    if (StringUtils.isEmpty(item.getVedioUrl())){
                        videoLyt.setVisibility(View.GONE);
                    }else {
                        videoLyt.setVisibility(View.VISIBLE);
                        if (!StringUtils.isEmpty(item.getVedioImg())){
                            GlideUtils.cornerImg(videoImg,item.getVedioImg());
                        }else {
                            GlideUtils.cornerImg(videoImg,R.mipmap.default_img);
                        }
                    }
                }

                giftImg.setOnClickListener(new View.OnClickListener() {//送礼物
                    @Override
                    public void onClick(View view) {

                        // Guards run in order: with no user the login screen opens, and with no
                        // nickname the profile-completion screen opens. Only after both checks
                        // does the gift screen open, receiving the poster's memberId.
                        if (App.getUser_2() == null) {
                            go(LoginActivity.class);
                            return;
                        }

                        if (StringUtils.isEmpty(App.getUser_2().getNickName())){//完善资料
                            go(PerfectInfoActivity.class);
                            return;
                        }

                        UserModel member = new UserModel();

                        member.setMemberId(item.getMemberId());
                        member.setNickName(item.getNickName());
                        member.setSex(item.getSex());
                        member.setAge(item.getAge());
                        member.setImgUrl(item.getImgUrl());
                        member.setPhone(item.getPhone());

                        Bundle bundle = new Bundle();
                        bundle.putString("memberId",member.getMemberId());

                        go(SendGiftActivity.class,bundle);
                    }
                });
                inviteImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        if (App.getUser_2() == null) {
                            go(LoginActivity.class);
                            return;
                        }

                        // A post with empty tips cannot be invited. Otherwise the dialog is shown
                        // and the invite screen gets the poster's id and tips.
                        if (StringUtils.isEmpty(item.getTips())){
                            showToast("对方信息未完善，不能接受邀约");
                            return;
                        }

                        showInviteDialog();

                        Bundle bundle = new Bundle();
                        bundle.putString("postMemberId",item.getMemberId());
                        bundle.putString("postMemberTips",item.getTips());
                        go(PostInviteActivity.class,bundle);
                    }
                });
                headImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        if (App.getUser_2() == null) {
                            go(LoginActivity.class);
                            return;
                        }

                        // Tapping your own avatar opens your profile; any other member's avatar
                        // opens their detail screen with their memberId.
                        if (item.getMemberId().equals(App.getUser_2().getMemberId())){
                            go(ProfileActivity.class);
                        }else {
                            Bundle bundle = new Bundle();
                            bundle.putString("memberId",item.getMemberId());
                            go(MemberDetailActivity.class,bundle);
                        }
                    }
                });
            }
        };
        recyclerView.setAdapter(mAdapter);
        // While the list scrolls the post button slides to the screen width, and when scrolling
        // stops it slides back to its stored x; each move takes 200 ms.
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // x is captured on the first state change, before any animation has moved the
                // button, so it holds the resting position.
                if (x == 0) x = postImg.getX();
                if (newState == RecyclerView.SCROLL_STATE_IDLE){//停止滚动
                    ObjectAnimator.ofFloat(postImg,"x",x).setDuration(200).start();
                }else {
                    ObjectAnimator.ofFloat(postImg,"x",mScreenWidth).setDuration(200).start();
                }
            }
        });

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {//动态详情

                Bundle bundle = new Bundle();
                // position indexes dynamics directly because the adapter renders that same list.
                bundle.putString("recordId",dynamics.get(position).getRecordId());
                // Video posts pass type "1" to the detail screen; other posts pass no type.
                if (!StringUtils.isEmpty(dynamics.get(position).getVedioUrl())){//视频
                    bundle.putString("type","1");
                }
                go(DynamicDetailsActivity.class,bundle);
            }
        });

        refreshLyt.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Loads the next page, because the last successful response already advanced page.
                requestDynamic();
            }
        }, recyclerView);

        page = new PaginationBaseObject();

        // The first page is requested only when a location fix arrives, so the list stays empty
        // until then.
        baiduLocationTool = BaiduLocationTool.newInstance(getActivity());//开始定位
        baiduLocationTool.startLocation(new BaiduLocationTool.LocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {

                lat = location.getLatitude();
                lon = location.getLongitude();

                requestDynamic();
            }
        });
    }

    /**
     * The dialog is built once and then reused; its confirm button only dismisses it, and touches
     * outside it do not cancel it.
     */
    private void showInviteDialog(){

        if (inviteDialog == null){
            inviteDialog = new Dialog(getActivity(),R.style.NoTitleDialogStyle);
            inviteDialog.setContentView(R.layout.dialog_open_invite);
            inviteDialog.setCanceledOnTouchOutside(false);

            TextView sureTv = inviteDialog.findViewById(R.id.sure_tv);
            sureTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    inviteDialog.dismiss();
                }
            });
        }
        inviteDialog.show();
    }

    /**
     * 刷新
     */
    private void refresh(){
        // Clearing firstQueryTime lets the next response set a new value instead of reusing the
        // one from the old list.
        page.setPage(1);
        page.setFirstQueryTime(null);

        // The list is emptied and redrawn at once, so old rows are not shown while location and
        // the request are pending.
        dynamics.clear();
        mAdapter.notifyDataSetChanged();

        //开始定位
        baiduLocationTool.startLocation(new BaiduLocationTool.LocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {

                lat = location.getLatitude();
                lon = location.getLongitude();

                requestDynamic();
            }
        });

    }

    /**
     * 交友圈列表
     */
    private void requestDynamic(){

        // A new request is built on each call from the current filter fields, while the pagination
        // object is the shared instance that the callbacks advance.
        DynamicListRequestParam param = new DynamicListRequestParam();
        param.setType(type);
        param.setCityId(cityId);
        param.setCityType(cityType);
        param.setLat(lat);
        param.setLon(lon);

        DynamicListRequestObject requestObject = new DynamicListRequestObject();
        requestObject.setParam(param);
        requestObject.setPagination(page);

        httpTool.post(requestObject, "http://203.0.113.10:8080/aiya_interface/do?c=1040", new HttpTool.HttpCallBack<DynamicListResponseObject>() {
            @Override
            public void onSuccess(DynamicListResponseObject resp) {

                // Both callbacks stop the loading view and the pull-to-refresh spinner, whichever
                // one started the request.
                hideLoading();

                if (refreshLyt.isRefreshing()) {
                    refreshLyt.setRefreshing(false);
                }

                // Page and firstQueryTime advance only when records came back; an empty or null
                // record list leaves them unchanged.
                if (resp.getRecordList() != null && resp.getRecordList().size() > 0){
                    dynamics.addAll(resp.getRecordList());
                    page.setPage(page.getPage() + 1);
                    page.setFirstQueryTime(resp.getFirstQueryTime());

                    mAdapter.notifyDataSetChanged();
                }

                // More pages are offered only while fewer items have loaded than totalCount and
                // this page had at least 10 records. For example, with a total of 25: after the
                // first page (10 loaded) load more completes; after a third page of 5 it ends.
                if (dynamics.size() < resp.getTotalCount() && resp.getRecordList() != null && resp.getRecordList().size() >= 10) {
                    mAdapter.loadMoreComplete();
                } else {
                    mAdapter.loadMoreEnd();
                }
            }

            @Override
            public void onError(String message, String errorCode) {

                hideLoading();

                if (refreshLyt.isRefreshing()) {
                    refreshLyt.setRefreshing(false);
                }
                // page was not advanced, so a retried load-more asks for the same page again.
                mAdapter.loadMoreFail();

                showToast(message);
            }
        });
    }

    @OnClick({R.id.fd_type_lyt,R.id.fd_city_lyt,R.id.fd_post_img})
    void onClick(View view){

        // One handler serves the type filter, the city picker and the post button, told apart by
        // view id.
        switch (view.getId()){

            case R.id.fd_type_lyt://筛选
                // The filter popup is built once; its listeners set type and the label, then
                // reload from page 1.
                if (typePop == null){
                    View contentView = getActivity().getLayoutInflater().inflate(R.layout.pop_dynamic_type_people,null);

                    TextView allTv = contentView.findViewById(R.id.pp_all_tv);
                    TextView friendTv = contentView.findViewById(R.id.pp_friend_tv);
                    TextView womanTv = contentView.findViewById(R.id.pp_woman_tv);
                    TextView manTv = contentView.findViewById(R.id.pp_man_tv);
                    View dismissView = contentView.findViewById(R.id.pct_dismiss_view);//消失区域

                    allTv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {//全部

                            type = "";
                            typeTv.setText("全部");
                            typePop.dismiss();
                            showLoading();
                            refresh();
                        }
                    });
                    friendTv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {//只看好友

                            // The friends filter dismisses the popup first, then requires login;
                            // without a user, type and the label stay unchanged.
                            typePop.dismiss();
                            if (App.getUser_2() == null) {
                                go(LoginActivity.class);
                                return;
                            }

                            type = "2";
                            typeTv.setText("只看好友");
                            showLoading();
                            refresh();
                        }
                    });
                    womanTv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {//只看女性

                            type = "0";
                            typeTv.setText("只看女性");
                            typePop.dismiss();
                            showLoading();
                            refresh();
                        }
                    });
                    manTv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {//只看男性

                            type = "1";
                            typeTv.setText("只看男性");
                            typePop.dismiss();
                            showLoading();
                            refresh();
                        }
                    });
                    dismissView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            typePop.dismiss();
                        }
                    });

                    // The background drawable set below lets touches outside the popup dismiss it.
                    typePop = new PopupWindow(contentView,ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT,true);
                    typePop.setTouchable(true);
                    typePop.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.windowTransaction)));
                }
                typePop.showAsDropDown(lyt);

                break;
            case R.id.fd_city_lyt://城市
                Bundle bundle = new Bundle();
                // The city picker is asked to offer an "all" choice; its result returns under
                // request code 32 and is handled in onActivityResult.
                bundle.putBoolean("all",true);
                goForResult(ProvinceActivity.class,bundle,32);
                break;
            case R.id.fd_post_img://发布
                if (App.getUser_2() == null) {
                    go(LoginActivity.class);
                    return;
                }

                if (StringUtils.isEmpty(App.getUser_2().getNickName())){//完善资料
                    go(PerfectInfoActivity.class);
                    return;
                }

                // The post popup is built once; the window is dimmed to 0.5 while it shows, and
                // its dismiss listener restores full opacity.
                if (postPop == null){
                    View contentView = getActivity().getLayoutInflater().inflate(R.layout.pop_post_dynamic,null);

                    TextView imgTv = contentView.findViewById(R.id.post_img);
                    TextView videoTv = contentView.findViewById(R.id.post_video);
                    TextView cancelTv = contentView.findViewById(R.id.cancel_txt);

                    imgTv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            postPop.dismiss();
                            Bundle bundle = new Bundle();
                            bundle.putString("type","0");
                            // Image and video posting both use request code 48, so a successful
                            // return from either reloads the list.
                            goForResult(DynamicPushActivity.class,bundle,48);
                        }
                    });
                    videoTv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            postPop.dismiss();

                            // Runtime permissions exist from API 23; below that level the recorder
                            // opens directly.
                            if (Build.VERSION.SDK_INT >= 23) {//权限请求

                                if (PermissionChecker.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE)
                                        == PermissionChecker.PERMISSION_GRANTED && PermissionChecker.checkSelfPermission(getActivity(), Manifest.permission.RECORD_AUDIO)
                                        == PermissionChecker.PERMISSION_GRANTED && PermissionChecker.checkSelfPermission(getActivity(), Manifest.permission.CAMERA)
                                        == PermissionChecker.PERMISSION_GRANTED){

                                    Bundle bundle = new Bundle();
                                    bundle.putInt("maxRecordDuration",30000);
                                    goForResult(VedioRecordActivity.class,bundle,48);

                                } else {

                                    // If any of the three permissions is missing, all three are
                                    // requested with code 256. The result handler only shows a
                                    // hint on denial and does not open the recorder, so the user
                                    // must tap again.
                                    requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA},256);
                                }
                            }else {
                                Bundle bundle = new Bundle();
                                bundle.putInt("maxRecordDuration",30000);
                                goForResult(VedioRecordActivity.class,bundle,48);
                            }
                        }
                    });
                    cancelTv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            postPop.dismiss();
                        }
                    });

                    postPop = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT,true);
                    postPop.setTouchable(true);
                    postPop.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.windowTransaction)));
                    postPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {

                            WindowUtils.backgroundAlpha(getActivity(),1F);
                        }
                    });
                }
                postPop.showAtLocation(rootLyt, Gravity.BOTTOM,0,0);
                WindowUtils.backgroundAlpha(getActivity(),0.5F);
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Results arrive in request order: storage first, then audio, then camera.
        if (requestCode == 256 && grantResults.length >= 3){

            if (grantResults[0] != PackageManager.PERMISSION_GRANTED || grantResults[1] != PackageManager.PERMISSION_GRANTED
                    || grantResults[2] != PackageManager.PERMISSION_GRANTED){
                showToast("请到设置界面设置录音、相机或存储卡权限");
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // -1 is Activity.RESULT_OK, so cancelled results change nothing.
        if (-1 == resultCode){
            switch (requestCode){
                case 32: //城市选择返回
                    // The chosen city's id and type are stored for the following requests, its
                    // name is shown, and the list reloads from page 1.
                    cityId = data.getStringExtra("cityId");
                    String cityName = data.getStringExtra("cityName");
                    cityType = data.getStringExtra("cityType");

                    cityTv.setText(cityName);
                    showLoading();
                    refresh();
                    break;
                // Code 48 comes back from the image-post or video-record screen; the list reloads
                // so the new post can appear.
                case 48:
                    showLoading();
                    refresh();
                    break;
            }
        }
    }
}

/*
 * Shows the detail screen for one post. On start it requests the post record, the visitor list
 * (after a location fix) and the first page of comments. It then fills the header views, an image
 * grid, a horizontal visitor strip, a horizontal gift strip and a paged comment list. The item
 * field holds the loaded record, which drives header rendering, like toggling, gift sending and
 * the author profile jump. memberId holds the recordId argument and is the object id for the
 * visitor, like and comment requests. objId and the input hint together decide whether sendComment
 * posts on the post itself or replies to a comment, and hideFocus resets both. refresh empties all
 * three lists and resets their pages before re-running the requests.
 */
package com.evlavik.haimi.ui.fragment.dynamic;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evlavik.aiya.R;
import com.evlavik.aiya.baidu.BaiduLocationTool;
import com.evlavik.haimi.base.App;
import com.evlavik.haimi.base.BaseFragment;
import com.evlavik.haimi.model.request.AddCommentRequestObject;
import com.evlavik.haimi.model.request.AddCommentRequestParam;
import com.evlavik.haimi.model.request.DynamicDetailsRequestObject;
import com.evlavik.haimi.model.request.DynamicDetailsRequestParam;
import com.evlavik.haimi.model.request.MyGiftListRequestObject;
import com.evlavik.haimi.model.request.MyGiftListRequestParam;
import com.evlavik.haimi.model.request.PaginationBaseObject;
import com.evlavik.haimi.model.request.member.FKRequestObject;
import com.evlavik.haimi.model.request.member.FKRequestParam;
import com.evlavik.haimi.model.request.member.GZRequestObject;
import com.evlavik.haimi.model.request.member.GZRequestParam;
import com.evlavik.haimi.model.response.dynamic.DynamicInfoResponseObject;
import com.evlavik.haimi.model.response.dynamic.DynamicInfoResponseParam;
import com.evlavik.haimi.model.response.dynamic.DynamicVisitorListResponseObject;
import com.evlavik.haimi.model.response.dynamic.DynamicVisitorListResponseParam;
import com.evlavik.haimi.model.response.dynamic.PLunListResponseObject;
import com.evlavik.haimi.model.response.dynamic.PLunListResponseParam;
import com.evlavik.haimi.model.response.member.MyGiftListResponseObject;
import com.evlavik.haimi.model.response.member.MyGiftListResponseParam;
import com.evlavik.haimi.ui.activity.Login.LoginActivity;
import com.evlavik.haimi.ui.activity.Login.PerfectInfoActivity;
import com.evlavik.haimi.ui.activity.PicturePreviewActivity;
import com.evlavik.haimi.ui.activity.dynamic.AnyMemberGiftActivity;
import com.evlavik.haimi.ui.activity.dynamic.ReportActivity;
import com.evlavik.haimi.ui.activity.home.MemberDetailActivity;
import com.evlavik.haimi.ui.activity.home.SendGiftActivity;
import com.evlavik.haimi.ui.activity.my.ProfileActivity;
import com.evlavik.haimi.utils.comm.DMLog;
import com.evlavik.haimi.utils.comm.DateUtils;
import com.evlavik.haimi.utils.comm.GlideUtils;
import com.evlavik.haimi.utils.comm.StringUtils;
import com.evlavik.haimi.utils.comm.WindowUtils;
import com.evlavik.haimi.utils.http.HttpTool;
import com.evlavik.haimi.view.TextEditTextView;
import com.evlavik.haimi.view.XRefreshLayout;
import com.evlavik.haimi.view.expandRecycleView.GridViewInScroll;
import com.hyphenate.easeui.model.BaseResponseObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 动态详情
 */
public class DynamicDetailFragment extends BaseFragment {


    /**
     * Pull-to-refresh on refreshLyt is only enabled while this app bar is fully expanded. The
     * offset listener in initViewsAndEvents enforces that.
     */
    @Bind(R.id.fh_appBar)
    AppBarLayout mAppBarLyt;

    @Bind(R.id.fh_refresh_lyt)
    XRefreshLayout refreshLyt;

    @Bind(R.id.title_tv_message)
    TextView titleTvMessage;//标题
    @Bind(R.id.title_right)
    TextView titleRight;//举报

    @Bind(R.id.itb_head_img)
    ImageView itbHeadImg;//头像
    @Bind(R.id.itb_hy_img)
    ImageView itbHyImg;//会员图标
    @Bind(R.id.itb_name_tv)
    TextView itbNameTv;//用户名
    @Bind(R.id.itb_2name_tv)
    TextView itb2nameTv;//姓名
    @Bind(R.id.itb_women_name_tv)
    TextView itbWomenNameTv;//佳人全名
    @Bind(R.id.itb_age_tv)
    TextView itbAgeTv;//性别年龄
    @Bind(R.id.itb_age_sex1_tv)
    TextView itbAgeSex1Tv;//魅力值
    @Bind(R.id.itb_age_sex2_tv)
    TextView itbAgeSex2Tv;//财富值
    @Bind(R.id.itb_content_tv)
    TextView itbContentTv;//内容

    @Bind(R.id.gridView)
    GridViewInScroll gridView;//九宫格
    @Bind(R.id.fdil_time_tv)
    TextView fdilTimeTv;//发布时间
    /**
     * After the detail loads, setData replaces this view's click listener, so the binder's
     * debounced route to onViewClicked no longer applies to it.
     */
    @Bind(R.id.fdil_lw_tv)
    TextView fdilLwTv;//礼物
    /**
     * setData also replaces this view's click listener after the detail loads. requestDZ updates
     * its text and icon in place.
     */
    @Bind(R.id.fdil_dz_tv)
    TextView fdilDzTv;//点赞
    @Bind(R.id.fdil_ly_tv)
    TextView fdilLyTv;//评论

     @Bind(R.id.ad_pic_grid)
    RecyclerView adPicGrid;//游客网格
    @Bind(R.id.ad_pic_lyt)
    LinearLayout adPicLyt;
    @Bind(R.id.ad_gift_grid)
    RecyclerView adGiftGrid;//礼物
    @Bind(R.id.ad_gift_lyt)
    LinearLayout adGiftLyt;
    /**
     * Backed by members and mAdapter, and paged through lyPage.
     */
    @Bind(R.id.ad_comment_list)
    RecyclerView recyclerView;//评论列表

    /**
     * The single input used both for commenting on the post and for replying to a comment. Its
     * hint shows which of the two is pending.
     */
    @Bind(R.id.fddl_content_et) //评论内容
    TextEditTextView mContentEt;

    @OnClick({R.id.ad_pic_lyt,R.id.ad_gift_lyt,R.id.actionbar_back,R.id.fddl_gift_iv,R.id.fddl_send_tv,R.id.title_right,
      R.id.fdil_dz_tv, R.id.fdil_lw_tv,  R.id.itb_head_img, R.id.itb_bottom_line_ll})
    public void onViewClicked(View view) {
        // The bundle carries the post author's id from item. Until requestMemberList succeeds,
        // item is the placeholder built in initViewsAndEvents, so the value is whatever that empty
        // object holds.
        Bundle bundle = new Bundle();
        bundle.putString("memberId", item.getMemberId());
        switch (view.getId()) {
            case R.id.actionbar_back:
                getActivity().onBackPressed();
                break;
            case R.id.ad_gift_lyt:
                go(AnyMemberGiftActivity.class,bundle);
                break;
            case R.id.ad_pic_lyt:
                // This overwrites the author id with the post's record id, because memberId holds
                // the recordId argument. The visitor fragment receives the post id under the key
                // memberId.
                bundle.putString("memberId", memberId);
                DynamicFKFragment fkFragment = new DynamicFKFragment();
                fkFragment.setArguments(bundle);
                goFragment(this, fkFragment, "DynamicFKFragment");
                break;
            // Gift sending needs a logged-in user, meaning App.getUser_2 is non-null; without one,
            // the login screen opens instead.
            case R.id.fddl_gift_iv://礼物
                hideFocus();
                if (App.getUser_2()!=null) {
                    goForResult(SendGiftActivity.class, bundle, 48);
                }else{
                    go(LoginActivity.class);
                }
                break;
            case R.id.fddl_send_tv://发送评论
                sendComment();
                break;
            // This case only runs before the detail loads, because setData then installs its own
            // listener on this view.
            case R.id.fdil_dz_tv://点赞
                hideFocus();
                requestDZ();
                break;
            // Same as the fddl_gift_iv case, and also replaced by setData's listener once the
            // detail arrives.
            case R.id.fdil_lw_tv: //礼物
                hideFocus();
                if(App.getUser_2()!=null) {
                    goForResult(SendGiftActivity.class, bundle, 48);
                }else{
                    go(LoginActivity.class);
                }
                break;
            case R.id.title_right: //举报
                hideFocus();
                go(ReportActivity.class, bundle);
                break;
            case R.id.itb_head_img://个人中心
              hideFocus();
                // break leaves the switch without navigating when there is no author id yet.
                if(item.getMemberId()==null){//详情未加载，没有可打开的用户
                    break;
                }
                // Tapping your own avatar opens your profile instead of the member page. return
                // and break both end the method here.
                if(App.getUser_2()!=null && item.getMemberId().equals(App.getUser_2().getMemberId())){
                    go(ProfileActivity.class);
                    return;
                }
                go(MemberDetailActivity.class,bundle);
                break;
            // Tapping this area only takes focus away from the comment input and resets the reply
            // target.
            case R.id.itb_bottom_line_ll: //滑动蒙板去fb焦点 用户名
               hideFocus();
                break;
        }
    }

    /**
     * Visitor avatars, drawn from mList in the horizontal adPicGrid strip.
     */
    private BaseQuickAdapter<DynamicVisitorListResponseParam, BaseViewHolder> mFKAdapter;
    private List<DynamicVisitorListResponseParam> mList;

    /**
     * Gifts shown in adGiftGrid. requestGift fills this list only with entries it accepts.
     */
    private List<MyGiftListResponseParam> mGiftList;
    private BaseQuickAdapter<MyGiftListResponseParam, BaseViewHolder> mGiftAdapter;

    /**
     * Comment rows behind mAdapter. showSoftInputFromWindow indexes this list with the adapter
     * position.
     */
    private List<PLunListResponseParam> members;
    private BaseQuickAdapter<PLunListResponseParam, BaseViewHolder> mAdapter;
    private BaiduLocationTool baiduLocationTool;
    /**
     * fkPage is shared by requestFK and requestGift. It is reset in refresh and not advanced by
     * either request. lyPage is advanced after each non-empty comment page.
     */
    private PaginationBaseObject fkPage;
    private PaginationBaseObject lyPage;
    /**
     * Set by each location callback just before requestFK reads them.
     */
    private double lat, lon;
    /**
     * The object the next comment targets. It equals memberId for a comment on the post, or a
     * comment's recordId for a reply. sendComment compares it to memberId to choose the request
     * type.
     */
    private String objId;
    /**
     * Built once in initViewsAndEvents and reused by every requestMemberList call, including the
     * ones from refresh.
     */
    private DynamicDetailsRequestParam param;
    private String memberId;
    /**
     * Placeholder until the detail response replaces it, then the record that setData renders.
     */
    private DynamicInfoResponseParam item;

    /**
     * Returns a fragment with no arguments. memberId is only read from a recordId argument, so
     * callers must set arguments for the requests to target a post.
     */
    public static DynamicDetailFragment newInstance() {
        return new DynamicDetailFragment();
    }

    @Override
    protected int getContentViewLayout() {
        return R.layout.fragment_dynamic_detail_layout;
    }

    @Override
    protected void initViewsAndEvents() {
        // The location tool is created before any request, because both start and refresh wait on
        // its callback before loading visitors.
        baiduLocationTool = BaiduLocationTool.newInstance(getActivity());
        if (getArguments() != null) {
            if (getArguments().containsKey("recordId")) {
                memberId = getArguments().getString("recordId");
            }
        }
        // These two listeners only log. onTouch returns false so the edit text still handles the
        // touch itself.
        mContentEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                DMLog.d("---------------"+hasFocus);
            }
        });
        mContentEt.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                DMLog.d("-----------setOnTouchListener----");
                return false;
            }
        });
        // When the keyboard closes with nothing typed, any pending reply is dropped and focus
        // leaves the input. Typed text keeps its reply target.
        mContentEt.setOnKeyBoardHideListener(new TextEditTextView.OnKeyBoardHideListener(){
            @Override
            public void onKeyHide(int keyCode, KeyEvent event) {
                DMLog.d("软键盘隐藏");
                if(TextUtils.isEmpty(mContentEt.getText().toString())){
                    hideFocus();
                }
            }
        });
        refreshLyt.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
        mAppBarLyt.setEnabled(false);
        // verticalOffset is 0 when the bar is fully expanded and negative while it collapses. For
        // example, at -120 any running spinner is stopped and swipe-to-refresh is disabled, so a
        // downward drag scrolls the bar back instead of refreshing.
        mAppBarLyt.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (verticalOffset >= 0) {
                    refreshLyt.setEnabled(true);
                } else {
                    refreshLyt.setRefreshing(false);
                    refreshLyt.setEnabled(false);
                }
            }
        });
        // By default a new comment targets the post itself.
        objId = memberId;
        titleTvMessage.setText("详情");
        titleRight.setVisibility(View.VISIBLE);
        titleRight.setText("举报");
        // A placeholder record lets click handlers call item getters before the detail request
        // returns.
        item = new DynamicInfoResponseParam();
        param = new DynamicDetailsRequestParam();
        param.setRecordId(memberId);
        param.setType("0");
        // This must run before the requests below, because it creates the lists, adapters and page
        // objects their callbacks write to.
        initMember();
        // Three requests start here. Each success or error path calls hideLoading. The gift
        // request follows later from the detail response.
        showLoading();
        // The visitor request waits for a location fix so it can send coordinates. Without a
        // callback, no visitors load.
        baiduLocationTool.startLocation(new BaiduLocationTool.LocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                lat = location.getLatitude();
                lon = location.getLongitude();
                requestFK();
            }
        });
        requestMemberList();
        requestCommentList();
    }

    /**
     * Each list is created before the adapter that holds it. refresh later clears these same lists
     * in place rather than reassigning them, so the adapters keep seeing the current data.
     */
    private void initMember() {
        members = new ArrayList<>();
        mList = new ArrayList<>();
        mGiftList = new ArrayList<>();
        LinearLayoutManager manager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        adPicGrid.setLayoutManager(manager);
        mFKAdapter = new BaseQuickAdapter<DynamicVisitorListResponseParam, BaseViewHolder>(R.layout.item_circle_member_pic, mList) {
            @Override
            protected void convert(BaseViewHolder helper, DynamicVisitorListResponseParam item) {
                GlideUtils.circleImg2(((ImageView) helper.getView(R.id.img)), item.getImgUrl());
            }
        };
        adPicGrid.setAdapter(mFKAdapter);
        // A finger lift while the strip is idle counts as a tap on the surrounding layout and
        // opens the visitor page. During a scroll or fling the state is not idle, so no click
        // fires. Returning false keeps normal scrolling.
        adPicGrid.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(event.getAction()== MotionEvent.ACTION_UP && adPicGrid.getScrollState() == RecyclerView.SCROLL_STATE_IDLE){//松手
                    adPicLyt.performClick();
                }
                return false;
            }
        });
        // An item tap does the same as tapping the visitor layout, passing the post id.
        mFKAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                bundle.putString("memberId", memberId);
                DynamicFKFragment fkFragment = new DynamicFKFragment();
                fkFragment.setArguments(bundle);
                goFragment(DynamicDetailFragment.this, fkFragment, "DynamicFKFragment");
            }
        });


        LinearLayoutManager lwManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        adGiftGrid.setLayoutManager(lwManager);
        mGiftAdapter = new BaseQuickAdapter<MyGiftListResponseParam, BaseViewHolder>(R.layout.item_dynamic_detail_gift, mGiftList) {
            @Override
            protected void convert(BaseViewHolder helper, MyGiftListResponseParam item) {
                helper.setText(R.id.ig_num_tv, item.getNum()+"");
                GlideUtils.showImg((ImageView)helper.getView(R.id.ig_pic), item.getImgurl());
            }
        };
        // Here item is the fragment's field, read at click time, so this opens the gift page of
        // the post author.
        mGiftAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                bundle.putString("memberId", item.getMemberId());
                go(AnyMemberGiftActivity.class, bundle);
            }
        });
        adGiftGrid.setAdapter(mGiftAdapter);
        // Same tap-versus-scroll rule as the visitor strip, forwarding to the gift layout's click.
        adGiftGrid.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(event.getAction()== MotionEvent.ACTION_UP && adGiftGrid.getScrollState() == RecyclerView.SCROLL_STATE_IDLE){//松手
                    adGiftLyt.performClick();
                }
                return false;
            }
        });


        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Rows are recycled, so every visual property is set on each bind. For example, the name
        // colour is reset to the main colour first and only the non-member branch turns it black.
        mAdapter = new BaseQuickAdapter<PLunListResponseParam, BaseViewHolder>(R.layout.item_dynamic_detail_comment, members) {
            @Override
            protected void convert(BaseViewHolder helper, PLunListResponseParam item) {
                TextView ageTv = (TextView) helper.getView(R.id.itb_age_tv);
                if (item.getSex().equals("1")) {//美女
                    helper.setBackgroundRes(R.id.itb_age_tv, R.drawable.bg_corner_woman);
                } else {//帅哥
                    helper.setBackgroundRes(R.id.itb_age_tv, R.drawable.bg_corner_blue);
                }
                ageTv.setText("Lv" + item.getAge());
                GlideUtils.cornerImg(((ImageView) helper.getView(R.id.itb_head_img)), item.getImgUrl());
                ((TextView) helper.getView(R.id.itb_name_tv)).setTextColor(getResources().getColor(R.color.colorMain));
                if (item.getMemberType().equals("1")) {//合约会员
                    helper.getView(R.id.itb_hy_img).setVisibility(View.VISIBLE);
                    helper.setImageResource(R.id.itb_hy_img, R.drawable.icon_pthy);
                } else if (item.getMemberType().equals("2")) {//包养会员
                    helper.getView(R.id.itb_hy_img).setVisibility(View.VISIBLE);
                    helper.setImageResource(R.id.itb_hy_img, R.drawable.icon_byhy);
                } else {//非会员
                    ((TextView) helper.getView(R.id.itb_name_tv)).setTextColor(getResources().getColor(R.color.black));
                    // INVISIBLE rather than GONE keeps the badge's space, so names line up whether
                    // or not a badge shows.
                    helper.getView(R.id.itb_hy_img).setVisibility(View.INVISIBLE);
                }
                if(TextUtils.isEmpty(item.getParentName())){
                    helper.setText(R.id.itb_content_tv,item.getInfo());
                }else {
                    // For a reply, the text becomes "@" + parent name + ":" + info. The span runs
                    // from 0 to parentName.length()+1, which covers "@" and the name. For parent
                    // "Ann", "@Ann:hi" gets indexes 0–3 coloured, and the colon and reply text
                    // keep the default colour.
                    SpannableString spannableString = new SpannableString("@"+item.getParentName()+":"+item.getInfo());
                    ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#c085d1"));//设置指定位置文字的颜色
                    spannableString.setSpan(colorSpan,0,item.getParentName().length()+1,Spannable.SPAN_INCLUSIVE_INCLUSIVE );
                    helper.setText(R.id.itb_content_tv,spannableString);
                }
                helper.setText(R.id.itb_name_tv, item.getNickName());
                // An empty value shows "0" rather than a blank field.
                if(!TextUtils.isEmpty(item.getMeiLiNum())) {
                    helper.setText(R.id.itb_age_sex1_tv, item.getMeiLiNum() + "");
                }else{
                    helper.setText(R.id.itb_age_sex1_tv, "0");
                }
                if(!TextUtils.isEmpty(item.getCaiFuNum())) {
                    helper.setText(R.id.itb_age_sex2_tv, item.getCaiFuNum() + "");
                }else{
                    helper.setText(R.id.itb_age_sex2_tv, "0");
                }
            }

        };
        // Load-more calls requestCommentList, which uses lyPage as already advanced by the
        // previous successful page.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                requestCommentList();
            }
        }, recyclerView);
        View emptyView = getLayoutInflater().inflate(R.layout.rv_nodata_empty, null);
        ((TextView) emptyView.findViewById(R.id.rne_content_tv)).setText("暂无评论");
        mAdapter.setEmptyView(emptyView);
        // Tapping a comment makes the input a reply to that comment and opens the keyboard.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                showSoftInputFromWindow(position);
            }
        });
        mAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        recyclerView.setAdapter(mAdapter);

        // Page objects are created last, but before any request uses them, because the requests
        // only start after initMember returns.
        fkPage = new PaginationBaseObject();
        lyPage = new PaginationBaseObject();
    }

    /**
     * Runs after each successful detail response and renders every header field from item.
     */
    private void setData() {
        //年龄性别
        if (item.getSex().equals("1")) {
            itbAgeTv.setBackgroundResource(R.drawable.bg_corner_woman);
        } else {
            itbAgeTv.setBackgroundResource(R.drawable.bg_corner_blue);
        }
        itbAgeTv.setText("Lv" + item.getAge());

        //头像
        if (TextUtils.isEmpty(item.getImgurl())){
            if (item.getSex().equals("1")) {
                GlideUtils.circleImg3(itbHeadImg, R.drawable.ease_icon_woman);
            } else {
                GlideUtils.circleImg3(itbHeadImg, R.drawable.ease_icon_man);
            }
        }else {
            GlideUtils.cornerImg(itbHeadImg, item.getImgurl());
        }

        // The name colour is set before the member-type check so only non-members end up black.
        itbNameTv.setTextColor(getResources().getColor(R.color.colorMain));

        if (item.getMemberType().equals("1")) {//合约会员
            itbHyImg.setVisibility(View.VISIBLE);
            itbHyImg.setImageResource(R.drawable.icon_pthy);
        } else if (item.getMemberType().equals("2")) {//包养会员
            itbHyImg.setVisibility(View.VISIBLE);
            itbHyImg.setImageResource(R.drawable.icon_byhy);
        } else {
            itbNameTv.setTextColor(getResources().getColor(R.color.black));
            itbHyImg.setVisibility(View.INVISIBLE);
        }
        // zantype decides both the icon here and the toggle direction in requestDZ.
        if (item.getZantype().equals("1")) {//未点赞
            fdilDzTv.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.dz_icon_dt_wxz), null, null, null);
        } else {//已点赞
            fdilDzTv.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.dz_icon_dt_xz), null, null, null);
        }
        itbContentTv.setText(item.getContent());
        itbNameTv.setText(item.getNickName());
        itbAgeSex1Tv.setText(item.getMeiLiNum() + "");
        itbAgeSex2Tv.setText(item.getCaiFuNum() + "");
        fdilTimeTv.setText(DateUtils.showDistanceTime(item.getCreateDate()));

        fdilDzTv.setText(item.getZanNum() + "");
        fdilLwTv.setText(item.getGiftNum() + "");
        fdilLyTv.setText(item.getCommentNum() + "");
        // This replaces the binder's debounced listener on this view with a plain one calling the
        // same steps.
        fdilDzTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideFocus();
                requestDZ();
            }
        });
        fdilLwTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideFocus();
                if (App.getUser_2()!=null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("memberId", item.getMemberId());
                    goForResult(SendGiftActivity.class, bundle, 48);
                }else{
                    go(LoginActivity.class);
                }
            }
        });
        // Tapping the comment count resets the target to the post. Passing -1 tells
        // showSoftInputFromWindow not to pick a comment.
        fdilLyTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContentEt.setHint("请输入信息...");
                objId = memberId;
                showSoftInputFromWindow(-1);
            }
        });
        //九宫格
        if (item.getImgList().size() <= 1) {
            gridView.setColumnWidth(WindowUtils.dp2px(150f));
        }
        GridViewAdapter mAdapter = new GridViewAdapter(getContext(), item.getImgList());
        gridView.setAdapter(mAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                hideFocus();
            }
        });
    }

    /**
     * Builds the post's image grid from item.getImgList(). datas keeps the list so getView can
     * pick the cell layout from its size.
     */
    class GridViewAdapter extends ArrayAdapter<String> {
        private List<String> datas;

        public GridViewAdapter(Context context, List<String> datas) {
            super(context, 0, datas);
            this.datas = datas;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View view = null;
            if (datas.size() == 1) {
                view = LayoutInflater.from(getContext()).inflate(R.layout.gridview_item_high_layout, null);
            } else {
                view = LayoutInflater.from(getContext()).inflate(R.layout.gridview_item_layout, null);
            }
            String url = getItem(position);

            ImageView imageview = (ImageView) view.findViewById(R.id.imageview);
            GlideUtils.showImg(imageview, url);
            imageview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hideFocus();
                    Bundle bundle = new Bundle();
                    // Passes the whole image list and the tapped index, so the preview opens at
                    // that image.
                    bundle.putSerializable("imgs", (Serializable) item.getImgList());
                    bundle.putInt("position", position);
                    go(PicturePreviewActivity.class, bundle);
                }
            });
            return view;
        }
    }


    /**
     * Binds fields and click listeners onto the root returned by the base class. onDestroyView
     * unbinds them.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    /**
     * showSoftInput only takes effect on a focused view, so callers go through showFocus, which
     * requests focus on mContentEt first.
     */
    public void forceOpenSoftKeyboard(Context context) {
        // 得到InputMethodManager的实例
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(mContentEt, 0);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * position is a row index into members. For example, position 2 sets the hint to reply to that
     * row's nick name and sets objId to its recordId, so sendComment sends type "1". -1 keeps the
     * current target.
     */
    public void showSoftInputFromWindow(final int position) {
        if (position != -1) {
            mContentEt.setHint("回复@" + members.get(position).getNickName() + ":");
            objId = members.get(position).getRecordId();
        }
        showFocus();
    }

    public void showFocus() {
        mContentEt.setFocusable(true);
        mContentEt.setFocusableInTouchMode(true);
        mContentEt.requestFocus();
        forceOpenSoftKeyboard(getActivity());
    }

    /**
     * Focus moves to the name text view so the input loses it. The hint and objId also go back to
     * commenting on the post.
     */
    public void hideFocus() {
        DMLog.d("hideFocus");
        mContentEt.setHint("请输入信息...");
        objId = memberId;
        itbNameTv.setFocusable(true);
        itbNameTv.setFocusableInTouchMode(true);
        itbNameTv.requestFocus();
    }

    /**
     * Pages go back to 1 with no first query time, and the lists are emptied before re-requesting
     * so new results are not appended to old ones. The gift list reloads through
     * requestMemberList's success path.
     */
    private void refresh() {
        fkPage.setPage(1);
        fkPage.setFirstQueryTime(null);
        mGiftList.clear();
        mList.clear();
        mFKAdapter.notifyDataSetChanged();
        mGiftAdapter.notifyDataSetChanged();
        lyPage.setPage(1);
        lyPage.setFirstQueryTime(null);
        members.clear();
        mAdapter.notifyDataSetChanged();

        baiduLocationTool.startLocation(new BaiduLocationTool.LocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                lat = location.getLatitude();
                lon = location.getLongitude();
                requestFK();
            }
        });
        requestMemberList();
        requestCommentList();
    }

    //点赞
    private void requestDZ() {
        // A null zantype means no detail is loaded, so there is nothing to toggle.
        if (item.getZantype() == null) {
            return;
        }
        GZRequestParam param = new GZRequestParam();
        // The request type is the opposite of the current state: a zantype of "1" sends "0", and
        // any other value sends "1".
        if (item.getZantype().equals("1")) {
            param.setType("0");
        } else {
            param.setType("1");
        }
        param.setObjtype("0");
        param.setObjid(memberId);
        GZRequestObject requestObject = new GZRequestObject();
        requestObject.setParam(param);
        showLoading();
        httpTool.post(requestObject, "http://203.0.113.10:8080/aiya_interface/do?c=1082",
                new HttpTool.HttpCallBack<MyGiftListResponseObject>() {
                    @Override
                    public void onSuccess(MyGiftListResponseObject resp) {
                        hideLoading();
                        // The response body is not read. State flips locally and the count is
                        // adjusted from the displayed text. For example, showing "5" with zantype
                        // "1" becomes "6" with the liked icon and zantype "0".
                        if (item.getZantype().equals("0")) {//取消赞
                            item.setZantype("1");
                            fdilDzTv.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.dz_icon_dt_wxz), null, null, null);
                            fdilDzTv.setText(Integer.valueOf(fdilDzTv.getText().toString())-1+"");//已点赞改为取消赞
                        }else{//点赞
                            item.setZantype("0");
                            fdilDzTv.setText(Integer.valueOf(fdilDzTv.getText().toString())+1+"");
                            fdilDzTv.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.dz_icon_dt_xz), null, null, null);//未点赞改为赞
                        }
                    }

                    @Override
                    public void onError(String message, String errorCode) {
                        hideLoading();
                        showToast(message);
                    }
                });

    }

    //访客列表、
    private void requestFK() {
        // Sends the latest coordinates and the post id, with the shared fkPage as pagination.
        FKRequestParam param = new FKRequestParam();
        param.setType("1");
        param.setLat(lat);
        param.setLon(lon);
        param.setObjId(memberId);
        FKRequestObject requestObject = new FKRequestObject();
        requestObject.setParam(param);
        requestObject.setPagination(fkPage);
        showLoading();
        httpTool.post(requestObject, "http://203.0.113.10:8080/aiya_interface/do?c=1042",
                new HttpTool.HttpCallBack<DynamicVisitorListResponseObject>() {
                    @Override
                    public void onSuccess(DynamicVisitorListResponseObject resp) {
                        hideLoading();
                        List<DynamicVisitorListResponseParam> list = resp.getRecordList();
                        // Non-empty results are appended. An empty or null list leaves the strip
                        // unchanged.
                        if (list != null && list.size() > 0) {
                            mList.addAll(list);
                            mFKAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(String message, String errorCode) {
                        hideLoading();
                        showToast(message);
                    }
                });

    }

    //帖子详情
    private void requestMemberList() {
        // The same param object from initViewsAndEvents is sent each time.
        DynamicDetailsRequestObject requestObject = new DynamicDetailsRequestObject();
        requestObject.setParam(param);
        showLoading();
        httpTool.post(requestObject, "http://203.0.113.10:8080/aiya_interface/do?c=1041",
                new HttpTool.HttpCallBack<DynamicInfoResponseObject>() {
                    @Override
                    public void onSuccess(DynamicInfoResponseObject resp) {
                        hideLoading();
                        // requestGift reads item.getMemberId, so it must run after this
                        // assignment. setData then renders the new record.
                        item = resp.getRecord();
                        requestGift();
                        setData();
                    }

                    @Override
                    public void onError(String message, String errorCode) {
                        hideLoading();
                        // A failed detail load also marks comment load-more as failed.
                        mAdapter.loadMoreFail();
                        showToast(message);
                    }
                });

    }


    //发表评论
    private void sendComment() {
        // The checks run in order: logged in, then a nick name set, then a non-empty comment. The
        // first one that fails opens a screen or shows a toast and stops.
        if (App.getUser_2() == null) {
            go(LoginActivity.class);
            return;
        }
        if(StringUtils.isEmpty(App.getUser_2().getNickName())){
            go(PerfectInfoActivity.class);
            return;
        }
        String comment = StringUtils.getEditString(mContentEt);
        if (TextUtils.isEmpty(comment)) {
            showToast("请输入评论内容");
            return;
        }
        AddCommentRequestObject requestObject = new AddCommentRequestObject();
        AddCommentRequestParam param = new AddCommentRequestParam();
        // Type "0" comments on the post when objId is still memberId. Type "1" replies to the
        // comment whose recordId is in objId.
        if (objId.equals(memberId)) {
            param.setType("0");
        } else {
            param.setType("1");
        }
        param.setContent(comment);
        param.setObjid(objId);
        requestObject.setParam(param);
        showLoading();
        httpTool.post(requestObject, "http://203.0.113.10:8080/aiya_interface/do?c=1077",
                new HttpTool.HttpCallBack<BaseResponseObject>() {
                    @Override
                    public void onSuccess(BaseResponseObject resp) {
                        // On success, the input is cleared and reset, and refresh reloads
                        // everything from page 1 so the new comment appears.
                        mContentEt.setText("");
                        hideFocus();
                        hideLoading();
                        refresh();
                    }

                    @Override
                    public void onError(String message, String errorCode) {
                        hideLoading();
                        showToast(message);
                    }
                });
    }

    //礼物列表
    private void requestGift() {
        // Requests the post author's gifts, reusing fkPage as pagination. Unlike the other
        // requests it does not call showLoading first.
        MyGiftListRequestParam param = new MyGiftListRequestParam();
        param.setType("0");
        param.setMemberId(item.getMemberId());
        MyGiftListRequestObject requestObject = new MyGiftListRequestObject();
        requestObject.setParam(param);
        requestObject.setPagination(fkPage);
        httpTool.post(requestObject, "http://203.0.113.10:8080/aiya_interface/do?c=1046",
                new HttpTool.HttpCallBack<MyGiftListResponseObject>() {
                    @Override
                    public void onSuccess(MyGiftListResponseObject resp) {
                        hideLoading();
                        // Only entries with a non-empty num above zero are kept, first from
                        // recordList and then from recordList2. recordList2 is read only when
                        // recordList is non-empty. If nothing qualifies, all of recordList is
                        // shown instead. For example, nums "0" and "3" keep just the "3" entry,
                        // while nums "0" and "0" with no positive recordList2 show both zero
                        // entries.
                        if (resp.getRecordList() != null && resp.getRecordList().size() > 0) {
                            for (int i = 0; i < resp.getRecordList().size(); i++) {
                                if(!TextUtils.isEmpty(resp.getRecordList().get(i).getNum())){
                                    if(Integer.valueOf(resp.getRecordList().get(i).getNum())>0){
                                        mGiftList.add(resp.getRecordList().get(i));
                                    }
                                }
                            }
                            for (int i = 0; i < resp.getRecordList2().size(); i++) {
                                if(!TextUtils.isEmpty(resp.getRecordList2().get(i).getNum())){
                                    if(Integer.valueOf(resp.getRecordList2().get(i).getNum())>0){
                                        mGiftList.add(resp.getRecordList2().get(i));
                                    }
                                }
                            }

                            if (mGiftList.size() == 0) {
                                mGiftList.addAll(resp.getRecordList());
                            }
                            mGiftAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(String message, String errorCode) {
                        hideLoading();
                        showToast(message);
                    }
                });
    }

    // 评论列表
    private void requestCommentList() {
        // Asks for the post's comments at the current lyPage.
        GZRequestParam param = new GZRequestParam();
        param.setType("0");
        param.setObjid(memberId);
        GZRequestObject requestObject = new GZRequestObject();
        requestObject.setParam(param);
        requestObject.setPagination(lyPage);
        httpTool.post(requestObject, "http://203.0.113.10:8080/aiya_interface/do?c=1053",
                new HttpTool.HttpCallBack<PLunListResponseObject>() {
                    @Override
                    public void onSuccess(PLunListResponseObject resp) {
                        // The refresh spinner stops on both success and error.
                        if (refreshLyt.isRefreshing()) {
                            refreshLyt.setRefreshing(false);
                        }
                        hideLoading();
                        recyclerView.setVisibility(View.VISIBLE);
                        if (resp.getRecordList() != null && resp.getRecordList().size() > 0) {
                            members.addAll(resp.getRecordList());
                            // The page is advanced, and the server's first query time is stored,
                            // only when records came back. An empty response leaves lyPage as it
                            // was.
                            lyPage.setPage(lyPage.getPage() + 1);
                            lyPage.setFirstQueryTime(resp.getFirstQueryTime());
                            mAdapter.notifyDataSetChanged();
                        }
                        // More can load only while fewer than totalCount rows are held and this
                        // page returned at least 10. For example, with a total of 25, pages of 10,
                        // 10 and 5 give complete, complete, then end.
                        if (members.size() < resp.getTotalCount() && resp.getRecordList() != null && resp.getRecordList().size() >= 10) {
                            mAdapter.loadMoreComplete();
                        } else {
                            mAdapter.loadMoreEnd();
                        }
                    }

                    @Override
                    public void onError(String message, String errorCode) {
                        if (refreshLyt.isRefreshing()) {
                            refreshLyt.setRefreshing(false);
                        }
                        hideLoading();
                        mAdapter.loadMoreFail();
                        showToast(message);
                    }
                });
    }
}

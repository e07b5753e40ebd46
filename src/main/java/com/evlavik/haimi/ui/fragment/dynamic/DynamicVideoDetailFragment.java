/*
 * Shows one dynamic post: author header, video cover, like, gift and comment counters, a
 * horizontal strip of visitor avatars, a strip of received gifts, and a paged comment list with
 * one input box for comments and replies. initViewsAndEvents keeps the "recordId" argument in
 * memberId, builds the adapters in initMember, then starts three loads. The detail load stores
 * item and chains requestGift and setData. The visitor load waits for a location fix. The comment
 * load appends pages. Shared state is item (latest detail), objId (target of the next comment),
 * fkPage and lyPage (pagination) and the adapter lists. refresh resets the lists and pages and
 * reruns the same loads, and a successful comment triggers refresh.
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
import com.evlavik.haimi.model.MemberFilterModel;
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
import com.evlavik.haimi.model.response.AdResponseParam;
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
import com.evlavik.haimi.ui.activity.dynamic.AnyMemberGiftActivity;
import com.evlavik.haimi.ui.activity.dynamic.ReportActivity;
import com.evlavik.haimi.ui.activity.home.MemberDetailActivity;
import com.evlavik.haimi.ui.activity.home.SendGiftActivity;
import com.evlavik.haimi.ui.activity.my.ProfileActivity;
import com.evlavik.haimi.ui.activity.video.TinyWindowPlayActivity;
import com.evlavik.haimi.utils.comm.DMLog;
import com.evlavik.haimi.utils.comm.DateUtils;
import com.evlavik.haimi.utils.comm.GlideUtils;
import com.evlavik.haimi.utils.comm.StringUtils;
import com.evlavik.haimi.utils.http.HttpTool;
import com.evlavik.haimi.view.TextEditTextView;
import com.evlavik.haimi.view.XRefreshLayout;
import com.evlavik.haimi.view.expandRecycleView.GridViewInScroll;
import com.hyphenate.easeui.model.BaseResponseObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 动态详情
 */

public class DynamicVideoDetailFragment extends BaseFragment {

    /**
     * Pull-to-refresh wrapper; the app bar offset listener enables it only while the bar is fully
     * expanded.
     */
    @Bind(R.id.fh_refresh_lyt)
    XRefreshLayout refreshLyt;

    @Bind(R.id.title_tv_message)
    TextView titleTvMessage;
    @Bind(R.id.title_right)
    TextView titleRight;
    @Bind(R.id.itb_head_img)
    ImageView itbHeadImg;
    @Bind(R.id.itb_hy_img)
    ImageView itbHyImg;
    @Bind(R.id.itb_name_tv)
    TextView itbNameTv;
    @Bind(R.id.itb_2name_tv)
    TextView itb2nameTv;
    @Bind(R.id.itb_women_name_tv)
    TextView itbWomenNameTv;
    @Bind(R.id.itb_age_tv)
    TextView itbAgeTv;
    @Bind(R.id.itb_age_sex1_tv)
    TextView itbAgeSex1Tv;
    @Bind(R.id.itb_age_sex2_tv)
    TextView itbAgeSex2Tv;
    @Bind(R.id.itb_content_tv)
    TextView itbContentTv;
    @Bind(R.id.gridView)
    GridViewInScroll gridView;

    @Bind(R.id.fdil_time_tv)
    TextView fdilTimeTv;
    @Bind(R.id.fdil_lw_tv)
    TextView fdilLwTv;
    @Bind(R.id.fdil_dz_tv)
    TextView fdilDzTv;
    @Bind(R.id.fdil_ly_tv)
    TextView fdilLyTv;
    @Bind(R.id.ad_pic_grid)
    RecyclerView adPicGrid;
    @Bind(R.id.ad_gift_grid)
    RecyclerView adGiftGrid;


    @Bind(R.id.ad_comment_list)
    RecyclerView recyclerView;
    @Bind(R.id.fh_appBar)
    AppBarLayout mAppBarLyt;
    /**
     * The one input for new comments and replies; its hint and objId together show and hold the
     * current target.
     */
    @Bind(R.id.fddl_content_et)
    TextEditTextView mContentEt;


    /**
     * Holds the "recordId" argument; every request uses it as the shown post's id, and objId falls
     * back to it.
     */
    private String memberId;
    /**
     * Pagination for the visitor strip, also passed to requestGift; refresh puts it back to page 1
     * with no first query time.
     */
    private PaginationBaseObject fkPage;
    /**
     * Pagination for comments; requestCommentList advances it after each non-empty page.
     */
    private PaginationBaseObject lyPage;
    private BaseQuickAdapter<PLunListResponseParam, BaseViewHolder> mAdapter;
    /**
     * Backing list of mAdapter, shared by reference, so clear or addAll plus notifyDataSetChanged
     * updates the list view; click positions index into it.
     */
    private List<PLunListResponseParam> members;
    /**
     * Replaced by the server record in requestMemberList; until then it is the empty placeholder
     * made in initViewsAndEvents, which onViewClicked may still read.
     */
    private DynamicInfoResponseParam item;
    private BaseQuickAdapter<DynamicVisitorListResponseParam,BaseViewHolder> mFKAdapter;
    private List<DynamicVisitorListResponseParam> mList;
    private List<AdResponseParam> ads;
    private MemberFilterModel filterModel;
    private HashMap<String, Integer> dataMap = new HashMap<>();
    public static DynamicVideoDetailFragment newInstance() {
        return new DynamicVideoDetailFragment();
    }
    @Override
    protected int getContentViewLayout() {
        return R.layout.fragment_dynamic_video_detail_layout;
    }
    /**
     * Built once with the post id and type "1", then reused for every detail reload, including
     * those from refresh.
     */
    private DynamicDetailsRequestParam param;

    @Override
    protected void initViewsAndEvents() {
        // Without arguments memberId stays null, and so do objId and every request id derived from
        // it.
        if(getArguments()!=null) {
            if (getArguments().containsKey("recordId")) {
                memberId = getArguments().getString("recordId");
            }
        }
        mContentEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                DMLog.d("---------------"+hasFocus);

            }
        });
        // Returning false leaves the touch to the edit text itself, so only a log line is added.
        mContentEt.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                DMLog.d("-----------setOnTouchListener----");

                return false;
            }
        });
        // When the keyboard is dismissed with nothing typed, the hint and reply target go back to
        // the post; typed text keeps its target.
        mContentEt.setOnKeyBoardHideListener(new TextEditTextView.OnKeyBoardHideListener() {
            @Override
            public void onKeyHide(int keyCode, KeyEvent event) {
                DMLog.d("软键盘隐藏");
                if(TextUtils.isEmpty(mContentEt.getText().toString()))
                {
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
        mAppBarLyt.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                     // Offset 0 means fully expanded; any negative offset disables the refresh
                     // gesture and stops a running spinner so pulling only works at the top.
                     if (verticalOffset >= 0) {
                         refreshLyt.setEnabled(true);
                     }else {
                         refreshLyt.setRefreshing(false);
                         refreshLyt.setEnabled(false);
                     }
                  }
                    });
        // objId is the target of the next comment. By default it is this dynamic's id (memberId);
        // while replying it is a comment's recordId.
        objId = memberId;

        titleTvMessage.setText("详情");
        titleRight.setVisibility(View.VISIBLE);
        titleRight.setText("举报");
        // Placeholder so handlers that run before the detail arrives read an empty record rather
        // than a null field.
        item = new DynamicInfoResponseParam();

        param =new DynamicDetailsRequestParam();
        param.setRecordId(memberId);
        param.setType("1");
        initMember();
        showLoading();
        baiduLocationTool = BaiduLocationTool.newInstance(getActivity());
        // Visitors are only requested once a location fix arrives, because requestFK sends lat and
        // lon; until then the avatar strip stays empty.
        baiduLocationTool.startLocation(new BaiduLocationTool.LocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                lat = location.getLatitude();
                lon = location.getLongitude();
                requestFK();
            }
        });
        // Detail and comments start right away, in parallel with the location lookup; each
        // callback updates only its own views.
        requestMemberList();
        requestCommentList();
    }

    /**
     * 用户地址
     */
    private BaiduLocationTool baiduLocationTool;
    private double lat,lon;
    private String cityId;
    /**
     * Must run before any request: the callbacks add into members, mList and mGiftList and notify
     * the adapters built here on those same lists.
     */
    private void initMember() {
        members = new ArrayList<>();
        mList = new ArrayList<>();
        mGiftList = new ArrayList<>();
        LinearLayoutManager manager = new LinearLayoutManager(getActivity(),LinearLayoutManager.HORIZONTAL,false);
        adPicGrid.setLayoutManager(manager);
        mFKAdapter = new BaseQuickAdapter<DynamicVisitorListResponseParam, BaseViewHolder>(R.layout.item_circle_member_pic,mList) {
            @Override
            protected void convert(BaseViewHolder helper, DynamicVisitorListResponseParam item) {
                GlideUtils.circleImg2((ImageView) helper.getView(R.id.img),item.getImgUrl());
            }
        };
        adPicGrid.setAdapter(mFKAdapter);
        mFKAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                bundle.putString("memberId",memberId);
                DynamicFKFragment fkFragment = new DynamicFKFragment();
                fkFragment.setArguments(bundle);
                goFragment(DynamicVideoDetailFragment.this,fkFragment,"DynamicFKFragment");
            }
        });
        adPicGrid.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // An ACTION_UP while the strip is idle counts as a tap and is passed to adPicLyt;
                // returning false still lets the RecyclerView handle scrolls and item clicks.
                if(event.getAction() == MotionEvent.ACTION_UP && adPicGrid.getScrollState() == RecyclerView.SCROLL_STATE_IDLE)
                {
                    adPicLyt.performClick();
                }
                return false;
            }
        });

        LinearLayoutManager lwManager = new LinearLayoutManager(getActivity(),LinearLayoutManager.HORIZONTAL,false);
        adGiftGrid.setLayoutManager(lwManager);
        mGiftAdapter = new BaseQuickAdapter<MyGiftListResponseParam, BaseViewHolder>(R.layout.item_dynamic_detail_gift,mGiftList) {
            @Override
            protected void convert(BaseViewHolder helper, MyGiftListResponseParam item) {
                helper.setText(R.id.ig_num_tv,item.getNum()+"");
                GlideUtils.showImg((ImageView) helper.getView(R.id.ig_pic),item.getImgurl());
            }
        };
        // item here is the fragment's detail field, so every gift tile opens the author's gift
        // page whatever tile was tapped.
        mGiftAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                bundle.putString("memberId",item.getMemberId());
                go(AnyMemberGiftActivity.class,bundle);
            }
        });
        adGiftGrid.setAdapter(mGiftAdapter);
        adGiftGrid.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(event.getAction() == MotionEvent.ACTION_UP && adGiftGrid.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                    adGiftLyt.performClick();
                }
                return false;
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new BaseQuickAdapter<PLunListResponseParam, BaseViewHolder>(R.layout.item_dynamic_detail_comment,members) {
            @Override
            protected void convert(BaseViewHolder helper, PLunListResponseParam item) {

                TextView ageTv = helper.getView(R.id.itb_age_tv);
                // Views are recycled, so each branch sets the background, badge visibility and
                // name colour explicitly instead of relying on a previous row.
                if (item.getSex().equals("1")) {
                    helper.setBackgroundRes(R.id.itb_age_tv, R.drawable.bg_corner_woman);
                } else {
                    helper.setBackgroundRes(R.id.itb_age_tv, R.drawable.bg_corner_blue);
                }
                ageTv.setText("Lv" + item.getAge());
                GlideUtils.cornerImg((ImageView) helper.getView(R.id.itb_head_img),item.getImgUrl());
                ((TextView)helper.getView(R.id.itb_name_tv)).setTextColor(getResources().getColor(R.color.colorMain));
                if (item.getMemberType().equals("1")) {
                    helper.getView(R.id.itb_hy_img).setVisibility(View.VISIBLE);
                    helper.setImageResource(R.id.itb_hy_img,R.drawable.icon_pthy);
                } else if (item.getMemberType().equals("2")) {
                    helper.getView(R.id.itb_hy_img).setVisibility(View.VISIBLE);
                    helper.setImageResource(R.id.itb_hy_img,R.drawable.icon_byhy);
                } else {
                    ((TextView)helper.getView(R.id.itb_name_tv)).setTextColor(getResources().getColor(R.color.black));
                    helper.getView(R.id.itb_hy_img).setVisibility(View.INVISIBLE);
                }
                if (TextUtils.isEmpty(item.getParentName())) {
                    helper.setText(R.id.itb_content_tv, item.getInfo());
                } else {
                    // For a reply, the parent's name is prefixed and coloured: parent "Amy" with
                    // info "hi" gives "@Amy:hi", and the span 0 to 4 colours "@Amy" but not the
                    // colon.
                    SpannableString spannableString = new SpannableString("@" + item.getParentName() + ":" + item.getInfo());
                    ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#c085d1"));
                    spannableString.setSpan(colorSpan, 0, item.getParentName().length() + 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    helper.setText(R.id.itb_content_tv, spannableString);
                }
                helper.setText(R.id.itb_name_tv,item.getNickName());
                // Empty counts show "0" instead of a blank field.
                if(!TextUtils.isEmpty(item.getMeiLiNum())) {
                    helper.setText(R.id.itb_age_sex1_tv, "" +item.getMeiLiNum());
                }else {
                    helper.setText(R.id.itb_age_sex1_tv, "0");
                }
                if(!TextUtils.isEmpty(item.getCaiFuNum())) {
                helper.setText(R.id.itb_age_sex2_tv,""+ item.getCaiFuNum());
                }else {
                helper.setText(R.id.itb_age_sex2_tv,"0");

                }
            }
        };
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping a comment turns the next send into a reply to it.
                showSoftInputFromWindow(position);
            }
        });
        // Passing recyclerView lets the adapter call requestCommentList when the user scrolls to
        // the end; lyPage decides which page comes back.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                requestCommentList();
            }
        }, recyclerView);
        // Shown when members is empty, for example right after refresh clears it and before the
        // first page returns.
        View emptyView = getLayoutInflater().inflate(R.layout.rv_nodata_empty, null);
        ((TextView) emptyView.findViewById(R.id.rne_content_tv)).setText("暂无评论");
        mAdapter.setEmptyView(emptyView);
        mAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        recyclerView.setAdapter(mAdapter);

        fkPage = new PaginationBaseObject();
        lyPage = new PaginationBaseObject();

    }

    /**
     * Fills the header from item, so it must run after requestMemberList has stored the server
     * record.
     */
    private void setData(){
        if (item.getSex().equals("1")) {
            itbAgeTv.setBackgroundResource(R.drawable.bg_corner_woman);
        } else {
            itbAgeTv.setBackgroundResource(R.drawable.bg_corner_blue);
        }
        itbAgeTv.setText("Lv" + item.getAge());
        if (TextUtils.isEmpty(item.getImgurl())) {
            if (item.getSex().equals("1")) {
                GlideUtils.circleImg3(itbHeadImg,R.drawable.ease_icon_woman);
            } else {
                GlideUtils.circleImg3(itbHeadImg,R.drawable.ease_icon_man);
            }
        } else {
            GlideUtils.cornerImg(itbHeadImg,item.getImgurl());
        }
        itbNameTv.setTextColor(getResources().getColor(R.color.colorMain));
        if (item.getMemberType().equals("1")) {
            itbHyImg.setVisibility(View.VISIBLE);
            itbHyImg.setImageResource(R.drawable.icon_pthy);
        } else if (item.getMemberType().equals("2")) {
            itbHyImg.setVisibility(View.VISIBLE);
            itbHyImg.setImageResource(R.drawable.icon_byhy);
        } else {
            itbNameTv.setTextColor(getResources().getColor(R.color.black));
            itbHyImg.setVisibility(View.INVISIBLE);
        }
        // Zantype "1" shows the wxz drawable and "0" the xz drawable; requestDZ flips this flag
        // and the icon together.
        if(item.getZantype().equals("1")) {
            fdilDzTv.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.dz_icon_dt_wxz), null, null, null);
        }else {
            fdilDzTv.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.dz_icon_dt_xz), null, null, null);
        }
        itbContentTv.setText(item.getContent());
        itbNameTv.setText(item.getNickName());
        itbAgeSex1Tv.setText(""+item.getMeiLiNum());
        itbAgeSex2Tv.setText(""+item.getCaiFuNum());
        fdilTimeTv.setText(DateUtils.showDistanceTime(item.getCreateDate()));
        fdilDzTv.setText(item.getZanNum()+"");
        fdilLwTv.setText(item.getGiftNum()+"");
        fdilLyTv.setText(item.getCommentNum()+"");
        // A view holds a single OnClickListener, so this replaces the binder's debounced listener
        // on fdilDzTv; both clear focus and call requestDZ.
        fdilDzTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideFocus();
                requestDZ();
            }
        });
        fdilLyTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContentEt.setHint("请输入信息...");
                // Tapping the comment counter always targets the post itself, undoing any reply
                // target picked earlier.
                objId = memberId;
                showSoftInputFromWindow(-1);
            }
        });
        GridViewAdapter mAdapter = null;
        // The grid holds at most one tile, the post's cover image, and none when getHomeImg is
        // empty.
        List<String> videoList2 = new ArrayList<>();
        if(!TextUtils.isEmpty(item.getHomeImg())){
            videoList2.add(item.getHomeImg());
        }
        mAdapter = new GridViewAdapter(getContext(), videoList2);
        gridView.setAdapter(mAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                hideFocus();
                Bundle bundle = new Bundle();
                // The player gets the first imgList entry as the video URL and the cover as its
                // preview; 48 is the request code, the same one the gift screen uses.
                bundle.putString("videoUrl", item.getImgList().get(0));
                bundle.putString("videoImgUrl",item.getHomeImg());
                bundle.putString("type","0");
                goForResult(TinyWindowPlayActivity.class,bundle,48);
            }
        });

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // BaseFragment inflates the layout; binding here fills the @Bind fields before
        // initViewsAndEvents uses them.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    public void forceOpenSoftKeyboard(Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Flag 0 asks for the keyboard without forcing it; it is requested for mContentEt whatever
        // the focus.
        imm.showSoftInput(mContentEt, 0);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound fields after the base teardown, so callbacks that arrive later find null
        // views.
        ButterKnife.unbind(this);
    }

    /**
     * Position -1 means comment on the post and keeps the current objId; any other value must be a
     * valid index into members.
     */
    public void showSoftInputFromWindow(int position) {
        if(position != -1)
            //回复评论
        {
            mContentEt.setHint("回复@"+members.get(position).getNickName()+":");
            objId = members.get(position).getRecordId();
        }
        showFocus();


    }
    public void showFocus(){
        // Focusability is restored first because hideFocus moves focus to itbNameTv, and
        // requestFocus needs a focusable target.
        mContentEt.setFocusable(true);
        mContentEt.setFocusableInTouchMode(true);
        mContentEt.requestFocus();
        forceOpenSoftKeyboard(getActivity());
    }
    public void hideFocus(){
        mContentEt.setHint("请输入信息...");
        objId = memberId;
        // Making the name label focusable in touch mode lets it take focus away from the edit
        // text, which is how the input gets unfocused.
        itbNameTv.setFocusable(true);
        itbNameTv.setFocusableInTouchMode(true);
        itbNameTv.requestFocus();
    }

private void refresh(){
    // Pages go back to 1 with no first query time so the server answers from the start; the lists
    // are cleared and notified before the new requests so results append to empty lists.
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
    // Each refresh asks for a new location fix, and requestFK runs only when it arrives.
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
     * 点赞
     */
    private void requestDZ(){

        // A record without a like flag, such as the placeholder before loading, sends nothing.
        if (item.getZantype() == null) {
            return;
        }
        GZRequestParam param = new GZRequestParam();
        // The request type is the reverse of the current flag: "1" sends "0" and anything else
        // sends "1".
        if (this.item.getZantype().equals("1")){
            param.setType("0");
        }else {
            param.setType("1");
        }
        param.setObjtype("0");
        param.setObjid(memberId);
        GZRequestObject requestObject = new GZRequestObject();
        requestObject.setParam(param);
        showLoading();
        httpTool.post(requestObject, "http://203.0.113.10:8080/aiya_interface/do?c=1082", new HttpTool.HttpCallBack<MyGiftListResponseObject>() {
            @Override
            public void onSuccess(MyGiftListResponseObject resp) {
                hideLoading();
                // The count is read back from the label instead of from item: with text "5" and
                // flag "0" the flag becomes "1" and the label "4".
                if (item.getZantype().equals("0")){
                    item.setZantype("1");
                    fdilDzTv.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.dz_icon_dt_wxz), null, null, null);
                    fdilDzTv.setText((Integer.valueOf(fdilDzTv.getText().toString())-1)+"");
                }else {
                    item.setZantype("0");
                    fdilDzTv.setText((Integer.valueOf(fdilDzTv.getText().toString())+1)+"");
                    fdilDzTv.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.dz_icon_dt_xz), null, null, null);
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
     * 获取访客
     * 列表
     */
    private void requestFK(){
        // Visitors are requested for type "1" with the post id, the last fix and fkPage.
        FKRequestParam param = new FKRequestParam();
        param.setType("1");
        param.setLat(lat);
        param.setLon(lon);
        param.setObjId(memberId);
        FKRequestObject requestObject = new FKRequestObject();
        requestObject.setParam(param);
        requestObject.setPagination(fkPage);
        showLoading();
        httpTool.post(requestObject, "http://203.0.113.10:8080/aiya_interface/do?c=1042", new HttpTool.HttpCallBack<DynamicVisitorListResponseObject>() {
            @Override
            public void onSuccess(DynamicVisitorListResponseObject resp) {
                hideLoading();

                List<DynamicVisitorListResponseParam> list = resp.getRecordList();
                // An empty or missing list leaves the strip as it was; results are appended, never
                // replaced.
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
    /**
     * 获取数据
     * 列表
     */
    private void requestMemberList(){
        DynamicDetailsRequestObject requestObject = new DynamicDetailsRequestObject();
        requestObject.setParam(param);
        showLoading();
        httpTool.post(requestObject, "http://203.0.113.10:8080/aiya_interface/do?c=1041", new HttpTool.HttpCallBack<DynamicInfoResponseObject>() {
            @Override
            public void onSuccess(DynamicInfoResponseObject resp) {
                hideLoading();
               // item is assigned first because requestGift reads its memberId and setData reads
               // every field.
               item = resp.getRecord();
                requestGift();
                setData();
            }

            @Override
            public void onError(String message, String errorCode) {
                hideLoading();
                // A failed detail load also marks the comment list's load-more as failed.
                mAdapter.loadMoreFail();
                showToast(message);
            }
        });
    }
    /**
     * 发评论
     */
    private void sendComment(){
        // Checks run in order: not logged in opens login, no nickname opens profile completion,
        // empty text shows a toast; only then is anything sent.
        if (App.getUser_2() == null) {
            go(LoginActivity.class);
            return;
        }
        if (StringUtils.isEmpty(App.getUser_2().getNickName())){
            //填写个人资料
            go(PerfectInfoActivity.class);
            return;
        }
        String comment = StringUtils.getEditString(mContentEt);
        if (TextUtils.isEmpty(comment)){
            showToast("请输入评论内容");
            return;
        }
        AddCommentRequestObject requestObject = new AddCommentRequestObject();
        AddCommentRequestParam param = new AddCommentRequestParam();
        // Type "0" comments on the post and "1" replies to the comment whose recordId is in objId.
        if(objId.equals(memberId))
        {
            param.setType("0");
        }else {
            param.setType("1");
        }
        param.setContent(comment);
        param.setObjid(objId);

        requestObject.setParam(param);
        showLoading();
        httpTool.post(requestObject, "http://203.0.113.10:8080/aiya_interface/do?c=1077", new HttpTool.HttpCallBack<BaseResponseObject>() {
            @Override
            public void onSuccess(BaseResponseObject resp) {
                // After a successful send the input and target are reset and the whole page is
                // reloaded, so the new comment appears in a fresh first page.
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

    /**
     * 礼物区域
     */
    @Bind(R.id.ad_pic_lyt)
    LinearLayout adPicLyt;
    @Bind(R.id.ad_gift_lyt)
    LinearLayout adGiftLyt;
    private PaginationBaseObject giftPage;
    private List<MyGiftListResponseParam> mGiftList;
    private BaseQuickAdapter<MyGiftListResponseParam,BaseViewHolder> mGiftAdapter;
    /**
     * Loads the author's received gifts for the strip, using the author's memberId from item.
     */
    private void requestGift(){
        MyGiftListRequestParam param = new MyGiftListRequestParam();
        param.setType("0");
        param.setMemberId(item.getMemberId());
        MyGiftListRequestObject requestObject = new MyGiftListRequestObject();
        requestObject.setParam(param);
        requestObject.setPagination(fkPage);
        httpTool.post(requestObject, "http://203.0.113.10:8080/aiya_interface/do?c=1046", new HttpTool.HttpCallBack<MyGiftListResponseObject>() {
            @Override
            public void onSuccess(MyGiftListResponseObject resp) {
                hideLoading();
                if (resp.getRecordList() != null && resp.getRecordList().size()>0){
                    for (int i=0; i<resp.getRecordList().size(); i++) {
                        // Only entries with a positive num from both lists are kept: nums "0", "3"
                        // and "" keep just the "3" entry.
                        if (!TextUtils.isEmpty(resp.getRecordList().get(i).getNum())) {
                            if (Integer.valueOf(resp.getRecordList().get(i).getNum()) > 0) {
                                mGiftList.add(resp.getRecordList().get(i));
                            }
                        }
                    }
                    for (int i=0; i<resp.getRecordList2().size(); i++) {
                        if (!TextUtils.isEmpty(resp.getRecordList2().get(i).getNum())) {
                            if (Integer.valueOf(resp.getRecordList2().get(i).getNum()) > 0) {
                                mGiftList.add(resp.getRecordList2().get(i));
                            }
                        }
                    }
                    // If nothing passed the filter, the whole first list is shown, zero counts
                    // included.
                    if (mGiftList.size() ==0)
                    {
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
    /**
     * Target of the next comment; set by showSoftInputFromWindow and reset to memberId by
     * hideFocus, the comment counter tap and initViewsAndEvents.
     */
    private String objId;
    /**
     * 获取评论列表
     */
    private void requestCommentList(){
        // Comments are fetched with type "0" and the post id, paged by lyPage.
        GZRequestParam param = new GZRequestParam();
        param.setType("0");
        param.setObjid(memberId);
        GZRequestObject requestObject = new GZRequestObject();
        requestObject.setParam(param);
        requestObject.setPagination(lyPage);
        httpTool.post(requestObject, "http://203.0.113.10:8080/aiya_interface/do?c=1053", new HttpTool.HttpCallBack<PLunListResponseObject>() {
            @Override
            public void onSuccess(PLunListResponseObject resp) {
                // This callback also ends a pull-to-refresh, so the spinner stops whether the
                // comment page succeeds or fails.
                if (refreshLyt.isRefreshing()) {
                    refreshLyt.setRefreshing(false);
                }
                hideLoading();
                if (resp.getRecordList() != null && resp.getRecordList().size() > 0) {
                    members.addAll(resp.getRecordList());
                    // The page advances and the server's first query time is kept only when rows
                    // came back, so an empty page is asked for again next time.
                    lyPage.setPage(lyPage.getPage() + 1);
                    lyPage.setFirstQueryTime(resp.getFirstQueryTime());
                    mAdapter.notifyDataSetChanged();
                }
                // More pages are expected only while fewer than totalCount are loaded and the last
                // page had at least 10 rows: with a total of 25, pages of 10 and 10 continue and a
                // final page of 5 ends loading.
                if (members.size() < resp.getTotalCount() && resp.getRecordList() != null && resp.getRecordList().size() >= 10) {
                    mAdapter.loadMoreComplete();
                } else {
                    mAdapter.loadMoreEnd();
                }
            }

            @Override
            public void onError(String message, String errorCode) {
                if (refreshLyt.isRefreshing()){
                    refreshLyt.setRefreshing(false);
                }
                hideLoading();
                mAdapter.loadMoreFail();
                showToast(message);
            }
        });
    }

    @OnClick({R.id.actionbar_back, R.id.itb_head_img, R.id.ad_pic_lyt, R.id.fdil_lw_tv, R.id.ad_gift_lyt, R.id.fdil_dz_tv,R.id.fddl_gift_iv,R.id.fddl_send_tv,R.id.title_right,R.id.itb_bottom_line_ll})
    public void onViewClicked(View view) {
        // The bundle carries the author's memberId from item; the visitor case overwrites it with
        // the post id.
        Bundle bundle = new Bundle();
        bundle.putString("memberId",item.getMemberId());
        switch (view.getId()) {
            case R.id.actionbar_back:
                getActivity().onBackPressed();
                break;
            case R.id.itb_head_img:
                hideFocus();
                // The user's own dynamic opens their profile, otherwise the author's detail page.
                // Without a logged-in user the author's detail page opens. Before the detail has
                // loaded there is no author to open.
                if(item.getMemberId() == null) break;
                // The author id is compared with the logged-in user's id to choose between the two
                // screens.
                if(App.getUser_2() != null && item.getMemberId().equals(App.getUser_2().getMemberId()))
                {
                    go(ProfileActivity.class);
             }else {
                    go(MemberDetailActivity.class,bundle);
            }
            break;
            case R.id.ad_pic_lyt:
                bundle.putString("memberId",memberId);
                DynamicFKFragment fkFragment = new DynamicFKFragment();
                fkFragment.setArguments(bundle);
                goFragment(this,fkFragment,"DynamicFKFragment");

                break;
            case R.id.fdil_lw_tv:
                hideFocus();
                // Sending a gift needs a logged-in user; otherwise login opens instead.
                if (App.getUser_2() != null) {
                    goForResult(SendGiftActivity.class,bundle,48);
                } else {
                    go(LoginActivity.class);
                }

                break;
            case R.id.ad_gift_lyt:
                go(AnyMemberGiftActivity.class,bundle);

                break;
            case R.id.fdil_dz_tv:
                hideFocus();
                requestDZ();
                break;
            case R.id.fddl_gift_iv:
                hideFocus();
                if (App.getUser_2() != null) {
                    goForResult(SendGiftActivity.class,bundle,48);

                } else {
                    go(LoginActivity.class);
                }
                break;

            case R.id.fddl_send_tv:
                sendComment();
                break;
            case R.id.title_right:
                hideFocus();
                go(ReportActivity.class,bundle);

                break;
            case R.id.itb_bottom_line_ll:
                // Tapping the bottom line only takes focus away from the input and resets the
                // reply target.
                hideFocus();
                break;
        }
    }
    /**
     * Adapter for the cover grid; resource 0 is passed to ArrayAdapter because getView inflates
     * its own item layout.
     */
    class GridViewAdapter extends ArrayAdapter<String> {
        public GridViewAdapter(Context context, List<String> datas) {
            super(context, 0, datas);
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A recycled convertView is reused and only its image is reloaded.
            if (convertView == null) {
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.gridview_video_item_layout, parent, false);
            }

            final String url = getItem(position);

            ImageView imageview = (ImageView) convertView.findViewById(R.id.imageview);

            GlideUtils.showImg(imageview,url);
            return convertView;
        }
    }
}

/*
 * Shows a paged list of posts requested with type "1", with taps for the Zantype toggle, gifts,
 * comments, author pages and image preview. initViewsAndEvents builds the shared request param, an
 * adapter over the members list, and the refresh and load-more listeners, then fetches the first
 * page when a user is present. Each successful fetch appends to members, advances page and stores
 * the server's first query time, so a refresh must reset both page and list before requesting
 * again. A sex choice from the prompt sheet rewrites param and forces a refresh, and a TopEvent of
 * type 2 or 4 triggers a request only while the list is empty.
 */
package com.evlavik.haimi.ui.fragment.dynamic;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evlavik.aiya.R;
import com.evlavik.aiya.baidu.BaiduLocationTool;
import com.evlavik.haimi.base.App;
import com.evlavik.haimi.base.BaseFragment;
import com.evlavik.haimi.model.MemberFilterModel;
import com.evlavik.haimi.model.request.PaginationBaseObject;
import com.evlavik.haimi.model.request.dynamic.DynamicListRequestObject;
import com.evlavik.haimi.model.request.dynamic.DynamicListRequestParam;
import com.evlavik.haimi.model.request.member.GZRequestObject;
import com.evlavik.haimi.model.request.member.GZRequestParam;
import com.evlavik.haimi.model.response.AdResponseParam;
import com.evlavik.haimi.model.response.dynamic.DynamicListResponseObject;
import com.evlavik.haimi.model.response.dynamic.DynamicListResponseParam;
import com.evlavik.haimi.model.response.event.TopEvent;
import com.evlavik.haimi.model.response.member.MyGiftListResponseObject;
import com.evlavik.haimi.ui.activity.Login.LoginActivity;
import com.evlavik.haimi.ui.activity.PicturePreviewActivity;
import com.evlavik.haimi.ui.activity.dynamic.DynamicDetailsActivity;
import com.evlavik.haimi.ui.activity.home.MemberDetailActivity;
import com.evlavik.haimi.ui.activity.home.SendGiftActivity;
import com.evlavik.haimi.ui.activity.my.ProfileActivity;
import com.evlavik.haimi.utils.comm.DMLog;
import com.evlavik.haimi.utils.comm.DateUtils;
import com.evlavik.haimi.utils.comm.GlideUtils;
import com.evlavik.haimi.utils.comm.WindowUtils;
import com.evlavik.haimi.utils.http.HttpTool;
import com.evlavik.haimi.view.XRefreshLayout;
import com.evlavik.haimi.view.expandRecycleView.GridViewInScroll;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import me.leefeng.promptlibrary.PromptButton;
import me.leefeng.promptlibrary.PromptButtonListener;
import me.leefeng.promptlibrary.PromptDialog;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 动态关注
 */
public class DynamicImportantFragment extends BaseFragment implements PromptButtonListener {

    @Bind(R.id.fh_recyclerView)
    RecyclerView recyclerView;

    @Bind(R.id.fh_refresh_lyt)
    XRefreshLayout refreshLyt;

    /**
     * The adapter renders members directly, so every change to that list is followed by a notify
     * call on this adapter.
     */
    private BaseQuickAdapter<DynamicListResponseParam, BaseViewHolder> mAdapter;
    /**
     * Shared by the adapter and the request callbacks: refresh clears it, and each non-empty
     * successful response appends to it.
     */
    private List<DynamicListResponseParam> members;

    private List<AdResponseParam> ads;


    private MemberFilterModel filterModel;
    private PromptDialog promptDialog;
    /**
     * Current filter choice: 0 for all, 1 for men, 2 for women. onClick compares against it to
     * skip a request when the same option is picked again.
     */
    private int sex = 0;
    private BaiduLocationTool baiduLocationTool;
    private double lat, lon;
    /**
     * One param instance is reused for every page, so a sex value written by onClick stays in
     * effect for later requests until changed.
     */
    private DynamicListRequestParam param;
    /**
     * Pagination sent with each request; it only advances on a successful response that carries
     * records.
     */
    private PaginationBaseObject page;

    @Override
    protected int getContentViewLayout() {
        return R.layout.fragment_dynamic_important;
    }


    @Override
    protected void initViewsAndEvents() {
        // City and sex start as null, so the first request is unfiltered; type stays "1" for every
        // page.
        param = new DynamicListRequestParam();
        param.setCityId(null);
        param.setSex(null);
        param.setType("1");
        if (promptDialog == null) {
            promptDialog = new PromptDialog(getActivity());
        }
        promptDialog.getAlertDefaultBuilder().sheetCellPad(13).round(0);
        // initMember must run before initListener, because the load-more listener is registered on
        // mAdapter and refreshing reads page, both created in initMember.
        initMember();
        initListener();
        // Without a user nothing is fetched here; the list stays empty until a pull-to-refresh, a
        // load-more or a TopEvent starts a request.
        if (App.getUser_2() != null) {
            requestMemberList();
        }
    }

    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }


    /**
     * EventBus delivers this on the main thread; only types 2 and 4 are acted on, and any other
     * type is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshPhotoUpdate(TopEvent topEvent) {
        if (topEvent.getType() == 2||topEvent.getType() == 4) {
            // reload only when the list is still empty
            if (!(members != null & members.size() > 0)) {
                requestMemberList();
            }
        }
    }

    private void initMember() {
        members = new ArrayList<>();
        final StaggeredGridLayoutManager staggeredGridLayoutManager=new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        staggeredGridLayoutManager.setAutoMeasureEnabled(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        // Each row binds one DynamicListResponseParam: sex "1" selects the woman badge background
        // and default avatar, and any other value selects the blue badge and the man avatar.
        mAdapter = new BaseQuickAdapter<DynamicListResponseParam, BaseViewHolder>(R.layout.fragment_dynamichot_item_layout, members) {
            @Override
            protected void convert(BaseViewHolder helper, DynamicListResponseParam item) {
                TextView ageTv = helper.getView(R.id.itb_age_tv);
                if (item.getSex().equals("1")) {
                    helper.setBackgroundRes(R.id.itb_age_tv, R.drawable.bg_corner_woman);
                } else {
                    helper.setBackgroundRes(R.id.itb_age_tv, R.drawable.bg_corner_blue);
                }
                ageTv.setText("Lv" + item.getAge());
                // A null or empty image URL falls back to a bundled avatar drawn as a circle; a
                // real URL is loaded with rounded corners.
                if (TextUtils.isEmpty(item.getImgUrl())) {
                    if (item.getSex().equals("1")) {
                        GlideUtils.circleImg3((ImageView) helper.getView(R.id.itb_head_img), R.drawable.ease_icon_woman);
                    } else {
                        GlideUtils.circleImg3((ImageView) helper.getView(R.id.itb_head_img), R.drawable.ease_icon_man);
                    }
                } else {
                    GlideUtils.cornerImg((ImageView) helper.getView(R.id.itb_head_img), item.getImgUrl());
                }
                ((TextView) helper.getView(R.id.itb_name_tv)).setTextColor(getResources().getColor(R.color.colorMain));
                // memberType "1" and "2" show different badge icons; any other value hides the
                // badge with INVISIBLE, so it still takes its space.
                if (item.getMemberType().equals("1")) {
                    helper.getView(R.id.itb_hy_img).setVisibility(View.VISIBLE);
                    helper.setImageResource(R.id.itb_hy_img, R.drawable.icon_pthy);
                } else if (item.getMemberType().equals("2")) {
                    helper.getView(R.id.itb_hy_img).setVisibility(View.VISIBLE);
                    helper.setImageResource(R.id.itb_hy_img, R.drawable.icon_byhy);
                } else {
                    ((TextView) helper.getView(R.id.itb_name_tv)).setTextColor(getResources().getColor(R.color.black));
                    helper.getView(R.id.itb_hy_img).setVisibility(View.INVISIBLE);
                }
                // Zantype "0" shows the dz_icon_dt_xz icon and any other value the dz_icon_dt_wxz
                // icon; requestDZ flips the item between these two states.
                if("0".equals(item.getZantype())){
                    ((TextView)helper.getView(R.id.fdil_dz_tv)).setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.dz_icon_dt_xz),null,null,null);
                }else{
                    ((TextView)helper.getView(R.id.fdil_dz_tv)).setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.dz_icon_dt_wxz),null,null,null);
                }
                helper.setText(R.id.itb_content_tv, item.getContent());
                helper.setText(R.id.itb_name_tv, item.getNickName());
                // Numbers are joined with "" so setText receives a String rather than an int,
                // which Android would read as a resource id.
                helper.setText(R.id.itb_age_sex1_tv, item.getMeiLiNum() + "");
                helper.setText(R.id.itb_age_sex2_tv, item.getCaiFuNum() + "");
                helper.setText(R.id.fdil_time_tv, DateUtils.showDistanceTime(item.getCreateDate()));
                helper.setText(R.id.fdil_dz_tv, item.getZanNum() + "");
                helper.setText(R.id.fdil_lw_tv, item.getGiftNum() + "");
                helper.setText(R.id.fdil_ly_tv, item.getCommentNum() + "");
                // Listeners are attached again on each bind, so a recycled row acts on the item it
                // currently shows.
                helper.getView(R.id.fdil_dz_tv).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        requestDZ(v,item);

                    }
                });
                // With a user, opens SendGiftActivity for the post's author with request code 48;
                // without one, opens the login screen.
                helper.getView(R.id.fdil_lw_tv).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DMLog.e("礼物点击");
                        if (App.getUser_2() != null) {
                            Bundle bundle = new Bundle();
                            bundle.putString("memberId", item.getMemberId());
                            goForResult(SendGiftActivity.class, bundle, 48);
                        } else {
                            go(LoginActivity.class);
                        }
                    }
                });
                // Opens the same details screen, with type "0", that a tap on the whole row opens.
                helper.getView(R.id.fdil_ly_tv).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DMLog.e("留言" + helper.getPosition());
                        if (App.getUser_2() != null) {
                            Bundle bundle = new Bundle();
                            bundle.putString("recordId", item.getRecordId());
                            bundle.putString("type", "0");
                            go(DynamicDetailsActivity.class, bundle);
                        } else {
                            go(LoginActivity.class);
                        }
                    }
                });
                // Your own avatar opens ProfileActivity and another member's opens
                // MemberDetailActivity with type "0"; with no user, the login screen opens.
                helper.getView(R.id.itb_head_img).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DMLog.e("头像" + helper.getPosition());
                        if(App.getUser_2()!=null){
                            if(item.getMemberId().equals(App.getUser_2().getMemberId())){
                                go(ProfileActivity.class);
                            }else{
                                Bundle bundle = new Bundle();
                                bundle.putString("memberId",item.getMemberId());
                                bundle.putString("type", "0");
                                go(MemberDetailActivity.class,bundle);
                            }
                        }else{
                            go(LoginActivity.class);
                        }

                    }
                });
                GridViewInScroll gridView=helper.getView(R.id.gridView);
                // A post with at most one image gets a 150dp grid column width.
                if(item.getImgList().size()<=1){
                    gridView.setColumnWidth(WindowUtils.dp2px(150));
                }

                // A new GridViewAdapter is built on each bind over this item's image list; this
                // local mAdapter hides the field of the same name inside convert.
                GridViewAdapter mAdapter=new GridViewAdapter(getContext(),item.getImgList());
                gridView.setAdapter(mAdapter);
            }
        };

        // position indexes members directly, which holds because the adapter was built over that
        // same list.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (App.getUser_2() != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("type", "0");
                    bundle.putString("recordId", members.get(position).getRecordId());
                    go(DynamicDetailsActivity.class, bundle);
                } else {
                    go(LoginActivity.class);
                }
            }
        });

        mAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        recyclerView.setAdapter(mAdapter);

        // page is created here, so it must exist before any request, including the first one sent
        // at the end of initViewsAndEvents.
        page=new PaginationBaseObject();

    }

    private void initListener() {
        // Pull-to-refresh restarts paging from the first page.
        refreshLyt.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
        // Load-more sends the page value already advanced by the previous successful response.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                requestMemberList();
            }
        }, recyclerView);
    }

    /**
     * Page 1 with a null first query time starts paging over. Clearing and notifying before the
     * request removes the old rows at once, not when the response arrives.
     */
    private void refresh() {
        page.setPage(1);
        page.setFirstQueryTime(null);
        members.clear();
        mAdapter.notifyDataSetChanged();
        requestMemberList();
    }

    /**
     * Builds a toggle request from the item's current Zantype: "1" sends type "0", and any other
     * value sends type "1", with objtype "0" and the record id as objid.
     */
    private void requestDZ(final View v, final DynamicListResponseParam item) {
        GZRequestParam param = new GZRequestParam();
        if(item.getZantype().equals("1")){
            param.setType("0");
        }else{
            param.setType("1");
        }
        param.setObjtype("0");
        param.setObjid(item.getRecordId());
        GZRequestObject requestObject = new GZRequestObject();
        requestObject.setParam(param);

        // The loading indicator shown here is hidden in both callbacks.
        showLoading();
        httpTool.post(requestObject, "http://203.0.113.10:8080/aiya_interface/do?c=1082", new HttpTool.HttpCallBack<MyGiftListResponseObject>() {
            @Override
            public void onSuccess(MyGiftListResponseObject resp) {
                hideLoading();
                // The item and its view flip without a refetch. For example, Zantype "0" with text
                // "5" becomes "1" with the wxz icon and text "4", while "1" with text "5" becomes
                // "0" with the xz icon and text "6". The count is parsed back from the view's text
                // as set in convert.
                if(item.getZantype().equals("0")){
                    item.setZantype("1");
                    ((TextView)v).setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.dz_icon_dt_wxz),null,null,null);
                    ((TextView) v).setText((Integer.valueOf(((TextView)v).getText().toString())-1)+"");
                }else{
                    item.setZantype("0");
                    ((TextView) v).setText((Integer.valueOf(((TextView)v).getText().toString())+1)+"");
                    ((TextView)v).setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.dz_icon_dt_xz),null,null,null);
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
     * Sends the shared param and page. Called for the first load, refresh, load-more, filter
     * changes and TopEvents.
     */
    private void requestMemberList() {
        DynamicListRequestObject requestObject = new DynamicListRequestObject();

        requestObject.setParam(param);
        requestObject.setPagination(page);

        httpTool.post(requestObject, "http://203.0.113.10:8080/aiya_interface/do?c=1040", new HttpTool.HttpCallBack<DynamicListResponseObject>() {
            @Override
            public void onSuccess(DynamicListResponseObject resp) {
                // Both callbacks stop the spinner and hide loading, because the request may have
                // come from pull-to-refresh, a filter change or load-more.
                if (refreshLyt.isRefreshing()) {
                    refreshLyt.setRefreshing(false);
                }
                hideLoading();
                // A null or empty record list leaves page and first query time unchanged, so the
                // next request asks for the same page again.
                if(resp.getRecordList()!=null&&resp.getRecordList().size()>0){
                    members.addAll(resp.getRecordList());
                    page.setPage(page.getPage()+1);
                    page.setFirstQueryTime(resp.getFirstQueryTime());
                    mAdapter.notifyDataSetChanged();
                    DMLog.d("动态关注刷新完成。。。");
                }
                // Load-more stays open only when fewer rows are held than the total and this page
                // had at least 10. For example, with a total of 25, pages of 10 and 10 keep it
                // open, and a final 5 ends it; an empty page also ends it.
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
                // Marks the load-more footer as failed so it can be retried; page was not
                // advanced, so a retry asks for the same page.
                mAdapter.loadMoreFail();
                showToast(message);
            }
        });
    }

    /**
     * A sheet with a cancel button and three choices, each routed to onClick through this
     * listener.
     */
    private void showDialog() {
        PromptButton cancle = new PromptButton("取消", null);
        cancle.setTextColor(Color.parseColor("#c085d1"));
        promptDialog.showAlertSheet("", true, cancle,
                new PromptButton("男", this),
                new PromptButton("女", this),
                new PromptButton("全部", this));
    }

    /**
     * Matches the choice by button text. Each branch returns early when the choice equals sex;
     * otherwise it sets param's sex (null for all, "0" for men, "1" for women), shows loading and
     * refreshes.
     */
    @Override
    public void onClick(PromptButton promptButton) {
        if ("全部".equals(promptButton.getText())) {
            if (sex == 0) {
                return;
            }
            sex = 0;
            param.setSex(null);
            showLoading();
            refresh();
        } else if ("男".equals(promptButton.getText())) {
            if (sex == 1) {
                return;
            }
            sex = 1;
            param.setSex("0");
            showLoading();
            refresh();
        } else if ("女".equals(promptButton.getText())) {
            if (sex == 2) {
                return;
            }
            sex = 2;
            param.setSex("1");
            showLoading();
            refresh();
        }
    }
    /**
     * Backs one post's image grid; datas is the same list passed to super, so getItem and the
     * preview bundle see the same images.
     */
    class GridViewAdapter extends ArrayAdapter<String> {
        private List<String> datas;
        public GridViewAdapter(Context context, List<String > datas) {
            super(context, 0,datas);
            this.datas=datas;
        }
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // The layout is chosen only when a view is first inflated, and a recycled view is
            // reused as it is; a single-image list uses the taller item layout.
            if (convertView == null) {
                if(datas.size()==1){
                    convertView= LayoutInflater.from(getContext()).inflate(R.layout.gridview_item_high_layout,null);
                }else{
                    convertView= LayoutInflater.from(getContext()).inflate(R.layout.gridview_item_layout,null);
                }

            }
            final String url= getItem(position);
            ImageView imageview = (ImageView) convertView.findViewById(R.id.imageview);
            GlideUtils.showImg(imageview,url);
            // A tap sends the post's whole image list, cast to Serializable, with the tapped
            // position to the preview screen; without a user it opens the login screen.
            imageview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (App.getUser_2()!= null) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("imgs", (Serializable) datas);
                        bundle.putInt("position",position);
                        go(PicturePreviewActivity.class, bundle);
                    } else {
                        go(LoginActivity.class);
                    }
                }
            });
            return convertView;
        }
    }

}

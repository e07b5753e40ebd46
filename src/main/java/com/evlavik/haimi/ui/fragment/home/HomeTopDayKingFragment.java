/*
 * Shows a daily member leaderboard in a paged RecyclerView with pull-to-refresh; the type argument
 * selects the charm or the wealth board. onCreate reads type, and initMember picks the row layout
 * and builds the adapter. initListener wires refresh, load-more and the empty view, and
 * requestMemberList fetches a page and appends it. The shared page object advances on each
 * non-empty reply; refresh resets it and clears members. Tapping a row opens the user's own
 * profile, another member's detail, or login when signed out.
 */
package com.evlavik.haimi.ui.fragment.home;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evlavik.aiya.R;
import com.evlavik.haimi.base.App;
import com.evlavik.haimi.base.BaseFragment;
import com.evlavik.haimi.model.request.MemberTopListRequestObject;
import com.evlavik.haimi.model.request.MemberTopListRequestParam;
import com.evlavik.haimi.model.request.PaginationBaseObject;
import com.evlavik.haimi.model.response.MemberTopListResponseObject;
import com.evlavik.haimi.model.response.MemberTopListResponseParam;
import com.evlavik.haimi.ui.activity.Login.LoginActivity;
import com.evlavik.haimi.ui.activity.home.MemberDetailActivity;
import com.evlavik.haimi.ui.activity.my.ProfileActivity;
import com.evlavik.haimi.utils.comm.GlideUtils;
import com.evlavik.haimi.utils.http.HttpTool;
import com.evlavik.haimi.view.XRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页-日-排行榜
 */
public class HomeTopDayKingFragment extends BaseFragment {
    private XRefreshLayout refreshLyt;
    private RecyclerView fhTopNiceRecyclerView;
    /**
     * 0:魅力值榜 1：财富值榜
     */
    private int type = 0;
    private PaginationBaseObject page;
    private List<MemberTopListResponseParam> members;
    private BaseQuickAdapter<MemberTopListResponseParam, BaseViewHolder> mAdapter;

    @Override
    protected int getContentViewLayout() {
        return R.layout.fragment_home_day_king;
    }

    @Override
    protected void initViewsAndEvents() {
        refreshLyt = (XRefreshLayout) getView().findViewById(R.id.fhdk_refresh_lyt);
        fhTopNiceRecyclerView = (RecyclerView) getView().findViewById(R.id.fhdk_recyclerView);
        initMember();
        initListener();
        requestMemberList();
    }

    /**
     * 初始化红人
     */
    private void initMember() {
        members = new ArrayList<>();
        fhTopNiceRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        // type 1 switches to the other row layout. type is read in onCreate, which runs before the
        // view exists, so it is already set here.
        int resId = R.layout.item_topking_winfo;
        if (type == 1) {
            resId = R.layout.item_topking_minfo;
        }
        mAdapter = new BaseQuickAdapter<MemberTopListResponseParam, BaseViewHolder>(resId, members) {
            @Override
            protected void convert(BaseViewHolder helper, MemberTopListResponseParam item) {
                TextView ageTv = helper.getView(R.id.itb_age_tv);
                if (item.getSex() != 0) { // 女 红色
                    helper.setBackgroundRes(R.id.itb_age_tv, R.drawable.bg_corner_woman);
                } else { // 男 蓝色
                    helper.setBackgroundRes(R.id.itb_age_tv, R.drawable.bg_corner_blue);
                }
                // Shows getAge with an Lv prefix; 12 becomes "Lv12".
                ageTv.setText("Lv" + item.getAge());

                GlideUtils.cornerImg((ImageView) helper.getView(R.id.itb_head_img), item.getImgUrl());

                if (item.getType().equals("1")) {
                    helper.getView(R.id.itb_hy_img).setVisibility(View.VISIBLE);
                    helper.setImageResource(R.id.itb_hy_img, R.drawable.icon_pthy);
                } else if (item.getType().equals("2")) {
                    helper.getView(R.id.itb_hy_img).setVisibility(View.VISIBLE);
                    helper.setImageResource(R.id.itb_hy_img, R.drawable.icon_byhy);
                } else {
                    // INVISIBLE keeps the badge's space. It must be set explicitly because a
                    // recycled row may still show an old badge.
                    helper.getView(R.id.itb_hy_img).setVisibility(View.INVISIBLE);
                }

                helper.setText(R.id.itb_name_tv, item.getNickname());
                // The score column follows the board: charm for type 0, wealth otherwise.
                if (type == 0) {
                    helper.setText(R.id.itb_age_sex1_tv, item.getMeiLiNum());
                } else {
                    helper.setText(R.id.itb_age_sex1_tv, item.getCaiFuNum());
                }

                // The top three positions get medal images and hide the number. From the fourth
                // row on, the text shows position plus one; position 3 shows "4".
                if (helper.getPosition() == 0) {
                    helper.getView(R.id.itb_number_iv).setVisibility(View.VISIBLE);
                    helper.getView(R.id.itb_number_tv).setVisibility(View.GONE);
                    helper.setImageResource(R.id.itb_number_iv, R.drawable.icon_ph_1);
                } else if (helper.getPosition() == 1) {
                    helper.getView(R.id.itb_number_iv).setVisibility(View.VISIBLE);
                    helper.getView(R.id.itb_number_tv).setVisibility(View.GONE);
                    helper.setImageResource(R.id.itb_number_iv, R.drawable.icon_ph_2);
                } else if (helper.getPosition() == 2) {
                    helper.getView(R.id.itb_number_iv).setVisibility(View.VISIBLE);
                    helper.getView(R.id.itb_number_tv).setVisibility(View.GONE);
                    helper.setImageResource(R.id.itb_number_iv, R.drawable.icon_ph_3);
                } else {
                    helper.getView(R.id.itb_number_iv).setVisibility(View.GONE);
                    helper.getView(R.id.itb_number_tv).setVisibility(View.VISIBLE);
                    helper.setText(R.id.itb_number_tv, (helper.getPosition() + 1) + "");
                }

                LinearLayout rightLL = helper.getView(R.id.itb_bottom_line_ll);
                // Only the current last row drops the divider. notifyDataSetChanged after each
                // page rebinds every row, so the previous last row gets its divider back.
                if (helper.getPosition() == members.size() - 1) { // 最后一条无分割线
                    rightLL.setBackground(null);
                } else {
                    rightLL.setBackgroundResource(R.drawable.bottom_border_white);
                }
            }
        };

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (App.getUser_2() != null) { // 已登录 跳转详情
                    // If the row's member id equals the logged-in member's id, the user goes to
                    // their own profile instead of the public detail screen.
                    if (members.get(position).getMemberid().equals(App.getUser_2().getMemberId())) {
                        go(ProfileActivity.class);
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putString("memberId", members.get(position).getMemberid());
                        go(MemberDetailActivity.class, bundle);
                    }
                } else { // 去登陆
                    go(LoginActivity.class);
                }
            }
        });

        // Rows fade in as they appear.
        mAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        fhTopNiceRecyclerView.setAdapter(mAdapter);

        // page must exist before requestMemberList, so initViewsAndEvents calls this method before
        // the first request.
        page = new PaginationBaseObject();
    }

    /**
     * 初始化监听
     */
    private void initListener() {
        // 下拉刷新
        refreshLyt.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
        // 加载更多
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                requestMemberList();
            }
        }, fhTopNiceRecyclerView);

        // Tapping the empty view runs the same reset as pull-to-refresh.
        View emptyView = getLayoutInflater().inflate(R.layout.rv_nodata_empty, null);
        mAdapter.setEmptyView(emptyView);

        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                refresh();
            }
        });
    }

    private void refresh() {
        // Restarts at page 1 with no first-query time. Rows are cleared before requesting so the
        // new first page is not appended to old data.
        page.setPage(1);
        page.setFirstQueryTime(null);
        members.clear();
        mAdapter.notifyDataSetChanged();

        requestMemberList();
    }

    private void requestMemberList() {
        MemberTopListRequestParam param = new MemberTopListRequestParam();
        // The board type sent as a string, "0" or "1".
        param.setType(type + "");
        param.setQueryType("1");// 按日排行

        MemberTopListRequestObject requestObject = new MemberTopListRequestObject();
        requestObject.setParam(param);
        requestObject.setPagination(page);
        httpTool.post(requestObject, "http://203.0.113.10:8080/aiya_interface/do?c=1027", new HttpTool.HttpCallBack<MemberTopListResponseObject>() {
            @Override
            public void onSuccess(MemberTopListResponseObject resp) {
                if (refreshLyt.isRefreshing()) {
                    refreshLyt.setRefreshing(false);
                }
                hideLoading();
                // Only a non-empty page advances paging and stores the server's first query time.
                if (resp.getRecordList() != null && resp.getRecordList().size() > 0) {
                    members.addAll(resp.getRecordList());
                    page.setPage(page.getPage() + 1);
                    page.setFirstQueryTime(resp.getFirstQueryTime());
                    mAdapter.notifyDataSetChanged();
                }
                // With totalCount 12, a first page of 10 keeps load-more on (10 < 12 and 10 >=
                // 10), and the next page of 2 ends it. A null list ends it too.
                if (resp.getRecordList() != null && members.size() < resp.getTotalCount() && resp.getRecordList().size() >= 10) {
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
                // page is unchanged on failure, so the next load-more asks for the same page.
                mAdapter.loadMoreFail();
                showToast(message);
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // getInt yields 0 when the key is absent, which selects the charm board.
            type = bundle.getInt("type");
        }
    }
}

/*
 * Lists friend requests sent to the user, page by page, and lets the user accept or refuse each
 * one that is still pending. requestApply posts the shared pagination object and appends each
 * returned batch. Pull-to-refresh resets the page and list first, and load-more asks for the next
 * page. editApply sends the chosen state for one request and, on success, changes that row's item
 * in place instead of reloading. The first successful load also calls clearCount on the host
 * FriendActivity.
 */
package com.evlavik.haimi.ui.fragment.me;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evlavik.aiya.R;
import com.evlavik.haimi.base.BaseFragment;
import com.evlavik.haimi.model.request.FriendApplyEditRequestObject;
import com.evlavik.haimi.model.request.FriendApplyEditRequestParam;
import com.evlavik.haimi.model.request.FriendApplyListRequestObject;
import com.evlavik.haimi.model.request.PaginationBaseObject;
import com.evlavik.haimi.model.response.FriendApplyListResponseObject;
import com.evlavik.haimi.model.response.FriendApplyListResponseParam;
import com.evlavik.haimi.ui.activity.home.MemberDetailActivity;
import com.evlavik.haimi.ui.activity.my.FriendActivity;
import com.evlavik.haimi.utils.comm.DateUtils;
import com.evlavik.haimi.utils.comm.GlideUtils;
import com.evlavik.haimi.utils.comm.StringUtils;
import com.evlavik.haimi.utils.http.HttpTool;
import com.evlavik.haimi.view.XRefreshLayout;
import com.hyphenate.easeui.model.BaseResponseObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 好友申请：同意或拒绝别人的好友申请
 */
public class FriendApplyFragment extends BaseFragment {
    private XRefreshLayout refreshLyt;
    private RecyclerView applyList;

    /**
     * Backs mAdapter directly; each change is followed by a notify call.
     */
    private List<FriendApplyListResponseParam> applies;
    /**
     * Shared paging state, advanced by each non-empty response and reset by pull-to-refresh.
     */
    private PaginationBaseObject page;
    /**
     * Makes the host's clearCount run only once, on the first successful list load.
     */
    private boolean first = true;
    private BaseQuickAdapter<FriendApplyListResponseParam, BaseViewHolder> mAdapter;

    @Override
    protected int getContentViewLayout() {
        return R.layout.fragment_recycler;
    }

    @Override
    protected void initViewsAndEvents() {
        refreshLyt = (XRefreshLayout) getView().findViewById(R.id.refresh_lyt);
        applyList = (RecyclerView) getView().findViewById(R.id.inv_recycle);
        // initList creates applies, mAdapter and page, which requestApply needs.
        initList();
        showLoading();
        requestApply();
    }

    private void initList() {
        applies = new ArrayList<>();
        mAdapter = new BaseQuickAdapter<FriendApplyListResponseParam, BaseViewHolder>(R.layout.item_friend_apply, applies) {
            @Override
            protected void convert(BaseViewHolder helper, final FriendApplyListResponseParam item) {
                ImageView headImg = helper.getView(R.id.ifa_head_img);
                // Passes the woman icon when sex is 0 and the man icon otherwise, along with the
                // image URL.
                GlideUtils.circleImg(headImg, item.getSex() == 0 ? R.mipmap.icon_woman_head : R.mipmap.icon_man_head, item.getImgUrl());
                helper.setText(R.id.ifa_name_tv, StringUtils.avoidNull(item.getNickName()));
                helper.setText(R.id.ifa_time_tv, "请求添加您为好友  " + DateUtils.showTime(item.getCreateTime()));
                // State "0" marks a pending request; only then are the agree and refuse buttons
                // shown, and otherwise the status text is shown instead.
                boolean pending = TextUtils.equals(item.getState(), "0");
                helper.setGone(R.id.ifa_agree_tv, pending);
                helper.setGone(R.id.ifa_refuse_tv, pending);
                helper.setGone(R.id.ifa_state_tv, !pending);
                // Any state other than "1" reads as refused here; the text is hidden while the
                // request is pending.
                helper.setText(R.id.ifa_state_tv, TextUtils.equals(item.getState(), "1") ? "已同意" : "已拒绝");
                // Listeners are set on every bind because rows are recycled; each one captures
                // this row's item.
                helper.getView(R.id.ifa_agree_tv).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        editApply(item, "1");
                    }
                });
                helper.getView(R.id.ifa_refuse_tv).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        editApply(item, "2");
                    }
                });
                // Tapping the avatar opens that member's details, keyed by memberId.
                headImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putString("memberId", item.getMemberId());
                        go(MemberDetailActivity.class, bundle);
                    }
                });
            }
        };
        applyList.setLayoutManager(new LinearLayoutManager(getActivity()));
        applyList.setAdapter(mAdapter);
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                requestApply();
            }
        }, applyList);
        mAdapter.setEmptyView(getLayoutInflater().inflate(R.layout.rv_nodata_empty, null));
        refreshLyt.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clears the rows and resets to page 1 with no first query time, so the reload
                // replaces the list.
                applies.clear();
                mAdapter.notifyDataSetChanged();
                page.setPage(1);
                page.setFirstQueryTime(null);
                requestApply();
            }
        });
        // Created after the listeners are registered and before requestApply runs in
        // initViewsAndEvents.
        page = new PaginationBaseObject();
    }

    /**
     * state 1 同意 2 拒绝
     */
    private void editApply(final FriendApplyListResponseParam item, final String state) {
        // Only the apply id and the new state are sent.
        FriendApplyEditRequestParam param = new FriendApplyEditRequestParam();
        param.setApplyId(item.getApplyId());
        param.setState(state);
        FriendApplyEditRequestObject requestObject = new FriendApplyEditRequestObject();
        requestObject.setParam(param);
        showLoading();
        httpTool.post(requestObject, "http://203.0.113.10:8080/aiya_interface/do?c=1058", new HttpTool.HttpCallBack<BaseResponseObject>() {
            @Override
            public void onSuccess(BaseResponseObject resp) {
                hideLoading();
                // Updating the item and redrawing switches the row from buttons to status text
                // without fetching the list again.
                item.setState(state);
                mAdapter.notifyDataSetChanged();
                showToast("1".equals(state) ? "已同意" : "已拒绝");
            }

            @Override
            public void onError(String message, String errorCode) {
                // On failure the item keeps its old state, so the buttons stay available.
                hideLoading();
                showToast(message);
            }
        });
    }

    private void requestApply() {
        FriendApplyListRequestObject requestObject = new FriendApplyListRequestObject();
        requestObject.setPagination(page);
        httpTool.post(requestObject, "http://203.0.113.10:8080/aiya_interface/do?c=1056", new HttpTool.HttpCallBack<FriendApplyListResponseObject>() {
            @Override
            public void onSuccess(FriendApplyListResponseObject resp) {
                // Runs only when a list response succeeds; a failed first load leaves first true,
                // so the next success still clears the count.
                if (first) {
                    ((FriendActivity) getActivity()).clearCount();
                    first = false;
                }
                hideLoading();
                if (refreshLyt.isRefreshing()) {
                    refreshLyt.setRefreshing(false);
                }
                // A null or empty batch leaves page and list unchanged.
                if (resp.getRecordList() != null && resp.getRecordList().size() > 0) {
                    applies.addAll(resp.getRecordList());
                    page.setPage(page.getPage() + 1);
                    page.setFirstQueryTime(resp.getFirstQueryTime());
                    mAdapter.notifyDataSetChanged();
                }
                // Loading ends once the held rows reach totalCount. For example, totalCount 15
                // with batches of 10 and 5 stays open after the first batch and ends after the
                // second.
                if (applies.size() >= resp.getTotalCount()) {
                    mAdapter.loadMoreEnd();
                } else {
                    mAdapter.loadMoreComplete();
                }
            }

            @Override
            public void onError(String message, String errorCode) {
                hideLoading();
                if (refreshLyt.isRefreshing()) {
                    refreshLyt.setRefreshing(false);
                }
                // The page is not advanced, so a retry requests the same page.
                mAdapter.loadMoreFail();
                showToast(message);
            }
        });
    }
}

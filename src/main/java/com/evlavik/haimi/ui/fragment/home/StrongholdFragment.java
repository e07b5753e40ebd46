/*
 * Shows a paged, pull-to-refresh list of shops, filtered by an optional shop type argument and by
 * a name taken from the host's search box. initViewsAndEvents builds the list and paging state in
 * initList, then requestStronghold posts the current filters with the pagination object and
 * appends each returned batch. Pull-to-refresh and search() both go through refresh(), which
 * resets paging and the list before requesting again. A tapped row either returns the shop to a
 * caller that opened the host for a result, or opens that shop's details page.
 */
package com.evlavik.haimi.ui.fragment.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evlavik.aiya.R;
import com.evlavik.haimi.base.BaseFragment;
import com.evlavik.haimi.model.request.PaginationBaseObject;
import com.evlavik.haimi.model.request.StrongholdListRequestObject;
import com.evlavik.haimi.model.request.StrongholdListRequestParam;
import com.evlavik.haimi.model.response.StrongholdListResponseObject;
import com.evlavik.haimi.model.response.StrongholdListResponseParam;
import com.evlavik.haimi.ui.activity.home.StrongholdActivity;
import com.evlavik.haimi.ui.activity.stronghold.StrongholdDetailsActivity;
import com.evlavik.haimi.utils.comm.GlideUtils;
import com.evlavik.haimi.utils.comm.StringUtils;
import com.evlavik.haimi.utils.http.HttpTool;
import com.evlavik.haimi.view.XRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 金据点列表：参数 shopType 为商家类型(无则全部)，search() 按宿主搜索框里的名称查询。
 * 宿主以 startActivityForResult 打开时(选择邀约地点)，点选即返回 shopId、shopName。
 */
public class StrongholdFragment extends BaseFragment {
    private XRefreshLayout refreshLyt;
    private RecyclerView strongholdList;

    /**
     * Null when no "shopType" argument was given; it is sent as-is in every request.
     */
    private String shopType;
    /**
     * Stays null until search() runs; after that it holds the host's search text and goes with
     * every later page request.
     */
    private String name;
    /**
     * Shared paging state: refresh() sets it back to page 1 with no first query time, and each
     * non-empty response moves it one page forward.
     */
    private PaginationBaseObject page;
    /**
     * Backs mAdapter directly, so every change here must be followed by a notify call on the
     * adapter.
     */
    private List<StrongholdListResponseParam> strongholds;
    private BaseQuickAdapter<StrongholdListResponseParam, BaseViewHolder> mAdapter;

    @Override
    protected void getExtraArguments(Bundle arguments) {
        shopType = arguments.getString("shopType");
    }

    @Override
    protected int getContentViewLayout() {
        return R.layout.fragment_recycler;
    }

    @Override
    protected void initViewsAndEvents() {
        refreshLyt = (XRefreshLayout) getView().findViewById(R.id.refresh_lyt);
        strongholdList = (RecyclerView) getView().findViewById(R.id.inv_recycle);
        // initList must run first because it creates strongholds, mAdapter and page, which
        // requestStronghold uses.
        initList();
        showLoading();
        requestStronghold();
    }

    private void initList() {
        strongholds = new ArrayList<>();
        mAdapter = new BaseQuickAdapter<StrongholdListResponseParam, BaseViewHolder>(R.layout.item_invite_stronghold, strongholds) {
            @Override
            protected void convert(BaseViewHolder helper, StrongholdListResponseParam item) {
                ImageView headImg = helper.getView(R.id.is_head_img);
                RatingBar scoreBar = helper.getView(R.id.is_score_bar);
                // A missing or empty image URL falls back to the default picture.
                if (StringUtils.isEmpty(item.getImgUrl())) {
                    GlideUtils.showImg(headImg, R.mipmap.default_img);
                } else {
                    GlideUtils.showImg(headImg, item.getImgUrl());
                }
                scoreBar.setRating(item.getScore());
                helper.setText(R.id.is_name_tv, StringUtils.avoidNull(item.getName()));
                helper.setText(R.id.is_address_tv, StringUtils.avoidNull(item.getAddress()));
                helper.setText(R.id.is_distance_tv, StringUtils.avoidNull(item.getLocationAddr()));
                // The sale count is shown with a suffix; for example, 12 becomes "12人消费".
                helper.setText(R.id.is_hot_tv, item.getSaleNum() + "人消费");
                helper.setText(R.id.is_shop_type_tv, StringUtils.avoidNull(item.getShopType()));
                // Rows without goodInfo show the no-promotion text instead of a good name.
                if (item.getGoodInfo() != null) {
                    helper.setText(R.id.is_good_info, StringUtils.avoidNull(item.getGoodInfo().goodName));
                } else {
                    helper.setText(R.id.is_good_info, "暂无优惠活动");
                }
            }
        };
        strongholdList.setLayoutManager(new LinearLayoutManager(getActivity()));
        strongholdList.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes strongholds, the same list the adapter displays.
                choose(strongholds.get(position));
            }
        });
        // Reaching the end of the list requests the next page, using the page number advanced by
        // the last success.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                requestStronghold();
            }
        }, strongholdList);
        mAdapter.setEmptyView(getLayoutInflater().inflate(R.layout.rv_nodata_empty, null));
        refreshLyt.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
        // Created after the listeners are registered but before any request can run, so the
        // callbacks always see a non-null page.
        page = new PaginationBaseObject();
    }

    /**
     * 按宿主搜索框中的名称重新查询，空则查全部
     */
    public void search() {
        // The search text is read fresh each time; subclasses change its source by overriding
        // getSearchText.
        name = getSearchText();
        showLoading();
        refresh();
    }

    /**
     * Requires the host activity to be a StrongholdActivity, or the cast throws.
     */
    protected String getSearchText() {
        return StringUtils.getEditString(((StrongholdActivity) getActivity()).searchEt);
    }

    /**
     * Clears the shown rows before requesting, so the first page replaces the old results rather
     * than extending them.
     */
    private void refresh() {
        page.setPage(1);
        page.setFirstQueryTime(null);
        strongholds.clear();
        mAdapter.notifyDataSetChanged();
        requestStronghold();
    }

    private void choose(StrongholdListResponseParam item) {
        // getCallingActivity is non-null only when the host was opened with
        // startActivityForResult, as when picking an invitation place.
        if (getActivity().getCallingActivity() != null) {
            Intent data = new Intent();
            data.putExtra("shopId", item.getShopId());
            data.putExtra("shopName", item.getName());
            getActivity().setResult(Activity.RESULT_OK, data);
            getActivity().finish();
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("shopId", item.getShopId());
            go(StrongholdDetailsActivity.class, bundle);
        }
    }

    private void requestStronghold() {
        StrongholdListRequestParam param = new StrongholdListRequestParam();
        param.setShopType(shopType);
        param.setName(name);
        StrongholdListRequestObject requestObject = new StrongholdListRequestObject();
        requestObject.setParam(param);
        requestObject.setPagination(page);
        httpTool.post(requestObject, "http://203.0.113.10:8080/aiya_interface/do?c=1019", new HttpTool.HttpCallBack<StrongholdListResponseObject>() {
            @Override
            public void onSuccess(StrongholdListResponseObject resp) {
                hideLoading();
                // Stops the pull-to-refresh spinner if this request came from a swipe.
                if (refreshLyt.isRefreshing()) {
                    refreshLyt.setRefreshing(false);
                }
                // A null or empty batch leaves page and list untouched, so a later request asks
                // for the same page again.
                if (resp.getRecordList() != null && resp.getRecordList().size() > 0) {
                    strongholds.addAll(resp.getRecordList());
                    page.setPage(page.getPage() + 1);
                    page.setFirstQueryTime(resp.getFirstQueryTime());
                    mAdapter.notifyDataSetChanged();
                }
                // More pages are offered only while fewer rows are held than totalCount and this
                // batch had at least 10 records. For example, with totalCount 25 and batches of
                // 10, 10 and 5, the first two keep loading open and the 5-record batch ends it.
                if (strongholds.size() < resp.getTotalCount() && resp.getRecordList() != null && resp.getRecordList().size() >= 10) {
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
                // The page is not advanced on failure, so a retry asks for the same page.
                mAdapter.loadMoreFail();
                showToast(message);
            }
        });
    }
}

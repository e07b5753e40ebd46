/*
 * Shows a paged, pull-to-refresh list of the current member's visitors, each row with avatar,
 * level, time, nickname and distance. Setup builds the adapter and listeners, then asks for a
 * device location, and every location fix triggers requestVisitor. requestVisitor posts the shared
 * page cursor with the last coordinates and appends the returned records. Pull-to-refresh resets
 * the cursor and list before locating again, while load-more reuses the last coordinates. The
 * fields visitors, page, lat and lon are shared state changed by these callbacks, and tapping a
 * row opens that member's details.
 */
package com.evlavik.haimi.ui.activity.my;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.baidu.location.BDLocation;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evlavik.aiya.R;
import com.evlavik.aiya.baidu.BaiduLocationTool;
import com.evlavik.haimi.base.App;
import com.evlavik.haimi.base.BaseActivity;
import com.evlavik.haimi.model.request.PaginationBaseObject;
import com.evlavik.haimi.model.request.VisitorListRequestObject;
import com.evlavik.haimi.model.request.VisitorListRequestParam;
import com.evlavik.haimi.model.response.VisitorListResponseObject;
import com.evlavik.haimi.model.response.VisitorListResponseParam;
import com.evlavik.haimi.ui.activity.home.MemberDetailActivity;
import com.evlavik.haimi.utils.comm.CommUtils;
import com.evlavik.haimi.utils.comm.DateUtils;
import com.evlavik.haimi.utils.comm.GlideUtils;
import com.evlavik.haimi.utils.comm.StringUtils;
import com.evlavik.haimi.utils.http.HttpTool;
import com.evlavik.haimi.view.XRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 页面描述：我的访客
 */
public class MyVisitorActivity extends BaseActivity {

    @Bind(R.id.av_refresh_lyt)
    XRefreshLayout      refreshLyt;
    @Bind(R.id.av_visitor_list)
    RecyclerView        visitorList;

    /**
     * Backing list handed to the adapter. requestVisitor appends to it and only a refresh clears
     * it, so adapter positions index it directly.
     */
    private List<VisitorListResponseParam>                          visitors;
    private BaseQuickAdapter<VisitorListResponseParam, BaseViewHolder> mAdapter;
    /**
     * Pagination cursor reused by every request. Its page number goes up by one after each
     * non-empty response and its first-query time is taken from that response; a refresh resets
     * both.
     */
    private PaginationBaseObject page;
    private BaiduLocationTool baiduLocationTool;
    /**
     * Coordinates from the most recent location fix. Load-more requests reuse them without
     * locating again, and they hold 0.0 until the first fix arrives.
     */
    private double lat, lon;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_my_visitor;
    }

    @Override
    protected void initViewsAndEvents() {
        visitors = new ArrayList<>();
        mAdapter = new BaseQuickAdapter<VisitorListResponseParam, BaseViewHolder>(R.layout.item_visitor, visitors) {
            @Override
            protected void convert(BaseViewHolder helper, VisitorListResponseParam item) {
                ImageView headImg = helper.getView(R.id.iv_head_img);
                TextView ageSexTv = helper.getView(R.id.iv_age_sex_tv);
                // Shows the value from getAge prefixed with "Lv", so an age of 5 is displayed as
                // "Lv5".
                ageSexTv.setText("Lv" + item.getAge());
                // Sex 0 gets the woman placeholder avatar and background; any other value uses the
                // man variants. When there is no image URL only the placeholder is loaded,
                // otherwise the URL is passed along with the placeholder.
                if (item.getSex() == 0) {
                    if (StringUtils.isEmpty(item.getImgUrl())) {
                        GlideUtils.circleImg(headImg, R.mipmap.icon_woman_head);
                    } else {
                        GlideUtils.circleImg(headImg, R.mipmap.icon_woman_head, item.getImgUrl());
                    }
                    ageSexTv.setBackgroundResource(R.drawable.bg_corner_woman);
                } else {
                    if (StringUtils.isEmpty(item.getImgUrl())) {
                        GlideUtils.circleImg(headImg, R.mipmap.icon_man_head);
                    } else {
                        GlideUtils.circleImg(headImg, R.mipmap.icon_man_head, item.getImgUrl());
                    }
                    ageSexTv.setBackgroundResource(R.drawable.bg_corner_blue);
                }
                helper.setText(R.id.iv_time_tv, DateUtils.showTime(item.getCreateDate()));
                helper.setText(R.id.iv_name_tv, item.getNickName());
                helper.setText(R.id.iv_distance_tv, CommUtils.showDistance(item.getDistance()));
            }
        };
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                // The position maps straight into visitors because the adapter was built over that
                // same list.
                bundle.putString("memberId", visitors.get(position).getMemberId());
                go(MemberDetailActivity.class, bundle);
            }
        });
        visitorList.setLayoutManager(new LinearLayoutManager(this));
        visitorList.setAdapter(mAdapter);
        refreshLyt.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Goes back to page 1 with no first-query time and empties the list before
                // locating, so the next response starts a fresh list instead of adding to old
                // rows.
                page.setPage(1);
                page.setFirstQueryTime(null);
                visitors.clear();
                mAdapter.notifyDataSetChanged();
                // Each refresh takes a new location fix, and the request only runs once that fix
                // arrives.
                baiduLocationTool.startLocation(new BaiduLocationTool.LocationListener() {
                    @Override
                    public void onReceiveLocation(BDLocation bdLocation) {
                        lat = bdLocation.getLatitude();
                        lon = bdLocation.getLongitude();
                        requestVisitor();
                    }
                });
            }
        });
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                requestVisitor();
            }
        }, visitorList);

        // The listeners above read page only when they fire, so creating it here works as long as
        // it happens before the location request below.
        page = new PaginationBaseObject();
        // The loading indicator stays up until the first response arrives, whether it succeeds or
        // fails.
        showLoading();
        baiduLocationTool = BaiduLocationTool.newInstance(this);
        baiduLocationTool.startLocation(new BaiduLocationTool.LocationListener() {
            @Override
            public void onReceiveLocation(BDLocation bdLocation) {
                lat = bdLocation.getLatitude();
                lon = bdLocation.getLongitude();
                requestVisitor();
            }
        });
    }

    private void requestVisitor() {
        VisitorListRequestObject requestObject = new VisitorListRequestObject();
        requestObject.setPagination(page);
        VisitorListRequestParam param = new VisitorListRequestParam();
        // The record id is the logged-in member's id, and the type is always the fixed string "2"
        // on this screen.
        param.setRecordId(App.getUser_2().getMemberId());
        param.setType("2");
        param.setLat(lat);
        param.setLon(lon);
        requestObject.setParam(param);
        httpTool.post(requestObject, "http://203.0.113.10:8080/aiya_interface/do?c=1042", new HttpTool.HttpCallBack<VisitorListResponseObject>() {
            @Override
            public void onSuccess(VisitorListResponseObject resp) {
                hideLoading();
                // Stops the pull-to-refresh spinner when this response answers a refresh.
                if (refreshLyt.isRefreshing()) {
                    refreshLyt.setRefreshing(false);
                }
                // Only a non-empty record list moves the page forward, so an empty or null list
                // leaves the cursor where it was.
                if (resp.getRecordList() != null && resp.getRecordList().size() > 0) {
                    visitors.addAll(resp.getRecordList());
                    page.setPage(page.getPage() + 1);
                    page.setFirstQueryTime(resp.getFirstQueryTime());
                    mAdapter.notifyDataSetChanged();
                }
                // Compares loaded rows with the server total. With 20 of 20 loaded, load-more
                // ends; with 20 of 45 this load is marked complete, and the next scroll requests
                // page 2. An empty result with a total of 0 also ends it.
                if (visitors.size() >= resp.getTotalCount()) {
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
                // A failure leaves page unchanged, so retrying load-more asks for the same page
                // again.
                mAdapter.loadMoreFail();
                showToast(message);
            }
        });
    }
}

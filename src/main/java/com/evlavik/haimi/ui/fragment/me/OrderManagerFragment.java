/*
 * Shows a paged list of orders, filtered by the state passed in the fragment's arguments.
 * initViewsAndEvents builds the adapter and listeners, and then requestOrder posts the filter
 * together with the shared page cursor. Each non-empty batch is appended to orders and advances
 * the cursor. Pull-to-refresh clears the list and resets paging before requesting again, and
 * scrolling to the end asks for the next page. Orders in state "1" show a confirm button that
 * opens a code-confirmation screen, and an OK result sets that order to state "2" in place.
 */
package com.evlavik.haimi.ui.fragment.me;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evlavik.aiya.R;
import com.evlavik.haimi.base.BaseFragment;
import com.evlavik.haimi.model.request.OrderListRequestObject;
import com.evlavik.haimi.model.request.OrderListRequestParam;
import com.evlavik.haimi.model.request.PaginationBaseObject;
import com.evlavik.haimi.model.response.OrderListResponseObject;
import com.evlavik.haimi.model.response.OrderListResponseParam;
import com.evlavik.haimi.ui.activity.my.CodeConfirmActivity;
import com.evlavik.haimi.utils.comm.GlideUtils;
import com.evlavik.haimi.utils.comm.NumberFormatTool;
import com.evlavik.haimi.utils.comm.StringUtils;
import com.evlavik.haimi.utils.http.HttpTool;
import com.evlavik.haimi.view.XRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class OrderManagerFragment extends BaseFragment {

    @Bind(R.id.refresh_lyt)
    XRefreshLayout refreshLyt;
    @Bind(R.id.inv_recycle)
    RecyclerView orderList;

    /**
     * Order state filter read from the "state" argument. It stays null when no arguments were
     * given and is sent unchanged with every request.
     */
    private String state;
    /**
     * Paging cursor shared by every request: the page number plus the first query time from the
     * last non-empty response. It is created at the end of initList, before the first
     * requestOrder.
     */
    private PaginationBaseObject page;
    /**
     * Backing list the adapter renders. Batches are appended to it, and it is emptied only on
     * refresh.
     */
    private List<OrderListResponseParam> orders;
    private BaseQuickAdapter<OrderListResponseParam, BaseViewHolder> mAdapter;
    /**
     * Order whose confirm button was tapped last, kept so onActivityResult knows which row to
     * update.
     */
    private OrderListResponseParam record;

    @Override
    protected void getExtraArguments(Bundle args) {
        if (args != null){
            state = args.getString("state");
        }
    }

    @Override
    protected int getContentViewLayout() {
        return R.layout.fragment_recycler;
    }

    @Override
    protected void initViewsAndEvents() {
        // The order matters: initList creates page and the adapter, and both are used by
        // requestOrder and its callbacks.
        initList();
        showLoading();
        requestOrder();
    }

    private void initList() {
        orders = new ArrayList<>();
        // convert runs on every bind of a recycled row, so each state branch sets the label, its
        // color and the button visibility again instead of relying on the row's previous content.
        mAdapter = new BaseQuickAdapter<OrderListResponseParam, BaseViewHolder>(R.layout.item_my_order, orders) {
            @Override
            protected void convert(BaseViewHolder helper, final OrderListResponseParam item) {
                ImageView img = helper.getView(R.id.io_img);
                TextView stateTv = helper.getView(R.id.io_state_tv);
                TextView submitTv = helper.getView(R.id.io_submit_tv);

                helper.setText(R.id.io_shop_name, StringUtils.avoidNull(item.getShopName()));

                // State codes "0" to "3" each get their own label, and any other value, including
                // null, falls to the last branch. Only "1" ends with the confirm button visible.
                if (TextUtils.equals(item.getState(), "0")){
                    stateTv.setText("待付款");
                    stateTv.setTextColor(getResources().getColor(R.color.color_money));
                    submitTv.setVisibility(View.GONE);
                }else if (TextUtils.equals(item.getState(), "1")){
                    stateTv.setText("待消费");
                    stateTv.setTextColor(getResources().getColor(R.color.colorMain));
                    submitTv.setVisibility(View.GONE);
                    submitTv.setText("确认消费");
                    submitTv.setVisibility(View.VISIBLE);
                }else if (TextUtils.equals(item.getState(), "2")){
                    stateTv.setText("已消费");
                    stateTv.setTextColor(getResources().getColor(R.color.colorHint));
                    submitTv.setVisibility(View.GONE);
                }else if (TextUtils.equals(item.getState(), "3")){
                    stateTv.setText("已退订");
                    stateTv.setTextColor(getResources().getColor(R.color.colorHint));
                    submitTv.setVisibility(View.GONE);
                }else {
                    stateTv.setText("已取消");
                    stateTv.setTextColor(getResources().getColor(R.color.colorHint));
                    submitTv.setVisibility(View.GONE);
                }
                // Orders without an image URL show the bundled default image.
                if (StringUtils.isEmpty(item.getGoodImgUrl())){
                    GlideUtils.cornerImg(img, R.mipmap.default_img);
                }else {
                    GlideUtils.cornerImg(img, item.getGoodImgUrl());
                }

                helper.setText(R.id.io_title_tv, StringUtils.avoidNull(item.getGoodName()));
                helper.setText(R.id.io_time_tv, "服务时段: " + item.getBusStartHours() + "-" + item.getBusEndHours());
                helper.setText(R.id.io_money_tv, NumberFormatTool.floatFormat(item.getGold()));
                helper.setText(R.id.io_create_time_tv, StringUtils.avoidNull(item.getOrderTime()));

                submitTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Captures the tapped item before launching, because the result arrives
                        // later in onActivityResult with no item attached.
                        record = item;
                        Bundle b2 = new Bundle();
                        b2.putBoolean("finish", true);
                        // Request code 0x30 pairs this launch with the branch in onActivityResult.
                        // The "finish" flag is passed to the confirmation screen.
                        goForResult(CodeConfirmActivity.class, b2, 0x30);
                    }
                });
            }
        };
        orderList.setLayoutManager(new LinearLayoutManager(getActivity()));
        orderList.setAdapter(mAdapter);
        // The adapter calls this when the user scrolls to the last row. requestOrder then sends
        // the current page, which the previous success already advanced.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                requestOrder();
            }
        }, orderList);
        refreshLyt.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clearing the list and resetting page to 1 with no first query time makes the
                // next response start a fresh listing instead of appending to the old one.
                orders.clear();
                mAdapter.notifyDataSetChanged();
                page.setFirstQueryTime(null);
                page.setPage(1);
                requestOrder();
            }
        });

        page = new PaginationBaseObject();
    }

    private void requestOrder() {
        OrderListRequestObject request = new OrderListRequestObject();
        OrderListRequestParam param = new OrderListRequestParam();
        param.setType("1");
        param.setState(state);
        request.setParam(param);
        request.setPagination(page);
        httpTool.post(request, "http://203.0.113.10:8080/aiya_interface/do?c=1031", new HttpTool.HttpCallBack<OrderListResponseObject>() {
            @Override
            public void onSuccess(OrderListResponseObject resp) {
                hideLoading();
                if (refreshLyt.isRefreshing())
                    refreshLyt.setRefreshing(false);
                // An empty or null batch leaves the list and the cursor unchanged. Example: after
                // a refresh, page 1 returns 10 records, so page becomes 2 and the next load-more
                // asks for page 2.
                if (resp.getRecordList() != null && resp.getRecordList().size() > 0){
                    orders.addAll(resp.getRecordList());
                    page.setPage(page.getPage()+1);
                    page.setFirstQueryTime(resp.getFirstQueryTime());
                    mAdapter.notifyDataSetChanged();
                }
                // More pages are offered only while fewer than totalCount orders are held and the
                // last batch had at least 10 records. Example: with totalCount 25, batches of 10,
                // 10 and 5 arrive; after the third, 25 is not below 25, so the footer switches to
                // end.
                if(orders.size() < resp.getTotalCount() && resp.getRecordList() != null && resp.getRecordList().size()>= 10){
                    mAdapter.loadMoreComplete();
                }else {
                    mAdapter.loadMoreEnd();
                }
            }

            @Override
            public void onError(String message, String errorCode) {
                hideLoading();
                if (refreshLyt.isRefreshing())
                    refreshLyt.setRefreshing(false);
                // The page number was not advanced, so a retry from the load-more footer sends the
                // same page again.
                mAdapter.loadMoreFail();
                showToast(message);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from the confirmation screen updates the row; any other result leaves
        // the list as it was.
        if (resultCode == Activity.RESULT_OK){
            switch (requestCode){
                case 0x30:
                    // Sets the order to state "2" locally, which convert renders with the state-2
                    // label and a hidden button, without reloading from the server.
                    if (record != null)
                        record.setState("2");
                    mAdapter.notifyDataSetChanged();
                    break;
            }
        }
    }
}

/*
 * Shows a paged list of orders requested with status "3", with pull-to-refresh and actions on rows
 * and their buttons. initViewsAndEvents wires the refresh layout, a scroll listener and the
 * adapter's click callbacks but sends no request. Loading starts through refresh(), which runs on
 * pull-to-refresh, on an OrderEvent of type 3 and after a successful requestOrderUpdate, or
 * through the scroll listener. requestOrderList posts the shared fkPage with the status, appends
 * the returned rows, decides whether more pages exist and advances fkPage. isLoading and
 * noMoreData, shared by the listener and the callbacks, block scroll paging while a request is in
 * flight and after a short page.
 */
package com.evlavik.haimi.ui.fragment.OrderManager;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evlavik.aiya.R;
import com.evlavik.haimi.base.BaseFragment;
import com.evlavik.haimi.model.bean.OrderDataHelper;
import com.evlavik.haimi.model.bean.OrderPayInfo;
import com.evlavik.haimi.model.request.PaginationBaseObject;
import com.evlavik.haimi.model.request.goodsorder.GoodsOrderListRequestObject;
import com.evlavik.haimi.model.request.goodsorder.GoodsOrderListRequestParam;
import com.evlavik.haimi.model.response.MemberListResponseParam;
import com.evlavik.haimi.model.response.event.OrderEvent;
import com.evlavik.haimi.model.response.goodsorder.GoodsDetailsResponeParam;
import com.evlavik.haimi.model.response.goodsorder.GoodsOrderListResponseObject;
import com.evlavik.haimi.model.response.goodsorder.GoodsOrderListResponseParam;
import com.evlavik.haimi.ui.activity.my.ConfirmRechargeActivity;
import com.evlavik.haimi.ui.activity.order.OrderDetailActivity;
import com.evlavik.haimi.ui.adapter.OrderAdapter;
import com.evlavik.haimi.utils.comm.DMLog;
import com.evlavik.haimi.utils.http.HttpTool;
import com.evlavik.haimi.view.XRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyOrderFourthFragment extends BaseFragment {
    @Bind(R.id.fmol_recyclerView)
    RecyclerView mRecyclerView;
    @Bind(R.id.fc_refresh_lyt)
    XRefreshLayout refreshLyt;
    private ArrayList<Fragment> fragments;
    private BaseQuickAdapter<MemberListResponseParam, BaseViewHolder> mAdapter;
    private OrderAdapter mAllOrderAdapter;
    /**
     * Backing list of the adapter, holding row objects of mixed types built from orders. Row taps
     * cast to GoodsDetailsResponeParam and button taps to OrderPayInfo.
     */
    private List<Object> mAllOrderList = new ArrayList<>();
    /**
     * Raw orders received so far, compared by count with the response's totalCount.
     */
    private List<GoodsOrderListResponseParam> mList;
    private int lastVisibleItem;
    /**
     * Page number and server first query time sent with each list request. Both advance on success
     * and are reset by refresh().
     */
    private PaginationBaseObject fkPage;
    /**
     * True while more pages may be requested. A short or missing page sets it false, and refresh()
     * sets it true.
     */
    private boolean noMoreData;
    /**
     * Set while a list request is in flight so that scrolling does not post another.
     */
    private boolean isLoading;
    /**
     * Status sent with every list request. Button actions send their own status values instead.
     */
    private String status ="3";

    public static MyOrderFourthFragment newInstance() {
        return new MyOrderFourthFragment();
    }

    @Override
    protected int getContentViewLayout() {
        return R.layout.fragment_my_order;
    }

    @Override
    protected void initViewsAndEvents() {
        fkPage=new PaginationBaseObject();
        mList = new ArrayList<>();
        noMoreData = true;
        refreshLyt.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
        mAllOrderAdapter = new OrderAdapter(getActivity(), mAllOrderList);
        final LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Requests the next page when scrolling stops on the last adapter position: with
                // 12 items, lastVisibleItem 11 gives 11 + 1 == 12. It also needs noMoreData true
                // and isLoading false.
                if (mAllOrderAdapter != null && newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItem + 1 == mAllOrderAdapter.getItemCount()) {
                    if (noMoreData && !isLoading) {
                        requestOrderList();
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                lastVisibleItem = mLayoutManager.findLastVisibleItemPosition();
            }
        });
        mRecyclerView.setAdapter(mAllOrderAdapter);
        mAllOrderAdapter.setOnItemClickListener(new OrderAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(View view, int position) {
                // Expects a GoodsDetailsResponeParam at this position; its order id opens
                // OrderDetailActivity.
                DMLog.d(position + "position---" + ((GoodsDetailsResponeParam) mAllOrderList.get(position)).getOrderId());
                Bundle bundle = new Bundle();
                bundle.putString("orderId",  ""+((GoodsDetailsResponeParam) mAllOrderList.get(position)).getOrderId());
                go(OrderDetailActivity.class, bundle);
            }

            @Override
            public void onPayClick(View view, int position, int type) {
                // Expects an OrderPayInfo row. PAY opens ConfirmRechargeActivity with the row's id
                // and paramStr. RECEIVE and CANCEL send "2" or "4" for its orderId.
                DMLog.d(position + "position---" + ((OrderPayInfo) mAllOrderList.get(position)).getId());
                if (type == OrderAdapter.PAY) {
                    Bundle bundle = new Bundle();
                    bundle.putString("orderId",  ((OrderPayInfo) mAllOrderList.get(position)).getId());
                    bundle.putString("paramStr",  ((OrderPayInfo) mAllOrderList.get(position)).getParamStr());
                    bundle.putInt("type", 3);
                    go(ConfirmRechargeActivity.class, bundle);
                } else
                if (type == OrderAdapter.RECEIVE) {
                    requestOrderUpdate(((OrderPayInfo) mAllOrderList.get(position)).getOrderId(), "2");

                }else if(type == OrderAdapter.CANCEL){
                    requestOrderUpdate(((OrderPayInfo) mAllOrderList.get(position)).getOrderId(), "4");

                }
            }
        });

    }
    /**
     * Resets paging to page 1 with no first query time and empties both lists, notifying before
     * the new request so that no stale rows stay on screen.
     */
    private void refresh() {
        noMoreData = true;
        mList.clear();
        fkPage.setPage(1);
        fkPage.setFirstQueryTime(null);
        mAllOrderList.clear();
        mAllOrderAdapter.notifyDataSetChanged();
        requestOrderList();
    }
    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    /**
     * 布局更新广播
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void dataUpdate(final OrderEvent event) {
        // Only events of type 3 reload this list.
        if (event.getType() == 3) {
            refresh();
        }

    }
    /**
     * 更新订单状态
     */
    private void requestOrderUpdate(String orderId, String status1) {
        // Posts one order's id with a new status and no pagination. Success reloads the list from
        // page 1, and failure shows the message and keeps the list.
        GoodsOrderListRequestParam param = new GoodsOrderListRequestParam();
        param.setStatus(status1);
        param.setOrderId(orderId);
        GoodsOrderListRequestObject requestObject = new GoodsOrderListRequestObject();
        requestObject.setParam(param);


        showLoading();
        httpTool.post(requestObject, "http://203.0.113.10:8080/aiya_interface/do?c=1033", new HttpTool.HttpCallBack<GoodsOrderListResponseObject>() {
            @Override
            public void onSuccess(GoodsOrderListResponseObject resp) {
                if (refreshLyt.isRefreshing()) {
                    refreshLyt.setRefreshing(false);
                }
                hideLoading();
                refresh();
            }

            @Override
            public void onError(final String message, String errorCode) {
                if (refreshLyt.isRefreshing()) {
                    refreshLyt.setRefreshing(false);
                }
                hideLoading();
                showToast(message);
            }
        });
    }


    private void requestOrderList() {
        GoodsOrderListRequestParam param = new GoodsOrderListRequestParam();
        param.setStatus(status);
        GoodsOrderListRequestObject requestObject = new GoodsOrderListRequestObject();
        requestObject.setParam(param);
        // The same fkPage object goes out each time, and the success callback advances it.
        requestObject.setPagination(fkPage);


        // Set before posting so that the scroll listener treats this request as in flight.
        isLoading = true;
        showLoading();
        httpTool.post(requestObject, "http://203.0.113.10:8080/aiya_interface/do?c=1031", new HttpTool.HttpCallBack<GoodsOrderListResponseObject>() {
            @Override
            public void onSuccess(GoodsOrderListResponseObject resp) {
                if (refreshLyt.isRefreshing()) {
                    refreshLyt.setRefreshing(false);
                }
                isLoading = false;
                hideLoading();
                // A null list, or one with fewer than 10 orders, ends paging until the next
                // refresh().
                if (resp.getOrderList() == null || resp.getOrderList().size() < 10) {
                    mAllOrderAdapter.loadMoreEnd();
                    noMoreData = false;
                }
                // New rows are appended after the rows of earlier pages. mList gets the raw orders
                // only when the list is non-null.
                mAllOrderList.addAll(OrderDataHelper.getOrderListData(resp.getOrderList()));
                if (resp.getOrderList() != null) {
                    mList.addAll(resp.getOrderList());
                }
                mAllOrderAdapter.notifyDataSetChanged();

                // Example with totalCount 12. The first page brings 10, so mList holds 10, below
                // 12 with a full page, and loadMoreComplete runs. The second page brings 2, so the
                // else branch runs. The first query time stored after page one is non-empty if the
                // server sent one, so loadMoreEnd runs. isFirst() is reached only while that time
                // is still empty, as on the first page after refresh().
                if (mList.size()<resp.getTotalCount() && resp.getOrderList() != null && resp.getOrderList().size() >= 10) {
                    mAllOrderAdapter.loadMoreComplete();
                }else {
                    if (TextUtils.isEmpty(fkPage.getFirstQueryTime())){
                        mAllOrderAdapter.isFirst();
                    }else{
                        mAllOrderAdapter.loadMoreEnd();
                    }
                }
                // Advancing only on success means a failed page is asked for again on the next
                // scroll.
                fkPage.setPage(fkPage.getPage()+1);
                fkPage.setFirstQueryTime(resp.getFirstQueryTime());
            }

            @Override
            public void onError(final String message, String errorCode) {
                // Clearing isLoading without changing fkPage lets the same page be retried.
                isLoading = false;
                if (refreshLyt.isRefreshing()) {
                    refreshLyt.setRefreshing(false);
                }
                hideLoading();
                showToast(message);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Fills mRecyclerView and refreshLyt from the view the base class returns; every use of
        // those fields depends on this binding.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}

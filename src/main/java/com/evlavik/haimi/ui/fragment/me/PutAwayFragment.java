/*
 * Lists the goods currently on sale (state "1") in pages and lets the user edit, delete or take
 * each one off sale. initViewsAndEvents builds the adapter, registers load-more and
 * pull-to-refresh, creates the page cursor and makes the first request. requestService appends
 * each non-empty batch to services and advances the cursor. Delete and take-off both post a state
 * change for the item's goodId and drop the row on success. refresh resets the list and the
 * cursor, and is reached from pull-to-refresh, from an OK result of the edit screen, and from
 * addRefresh.
 */
package com.evlavik.haimi.ui.fragment.me;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evlavik.aiya.R;
import com.evlavik.haimi.base.BaseFragment;
import com.evlavik.haimi.model.request.EditGoodRequestObject;
import com.evlavik.haimi.model.request.EditGoodRequestParam;
import com.evlavik.haimi.model.request.PaginationBaseObject;
import com.evlavik.haimi.model.request.ServiceListRequestObject;
import com.evlavik.haimi.model.request.ServiceListRequestParam;
import com.evlavik.haimi.model.response.ServiceListResponseObject;
import com.evlavik.haimi.model.response.ServiceListResponseParam;
import com.evlavik.haimi.ui.activity.my.EditGoodsActivity;
import com.evlavik.haimi.utils.comm.GlideUtils;
import com.evlavik.haimi.utils.comm.NumberFormatTool;
import com.evlavik.haimi.utils.comm.StringUtils;
import com.evlavik.haimi.utils.http.HttpTool;
import com.evlavik.haimi.view.XRefreshLayout;
import com.hyphenate.easeui.model.BaseResponseObject;

import java.util.ArrayList;
import java.util.List;

public class PutAwayFragment extends BaseFragment {

    @Bind(R.id.inv_recycle)
    RecyclerView invRecycle;
    @Bind(R.id.refresh_lyt)
    XRefreshLayout refreshLyt;

    /**
     * Paging cursor sent with every list request. It holds the next page number and the first
     * query time of the last non-empty response, and it is created before the first request in
     * initViewsAndEvents.
     */
    private PaginationBaseObject page;
    /**
     * Rows shown by the adapter. Batches are appended, single items are removed after a delete or
     * take-off, and refresh empties it.
     */
    private List<ServiceListResponseParam> services;
    private BaseQuickAdapter<ServiceListResponseParam, BaseViewHolder> mAdapter;

    @Override
    protected int getContentViewLayout() {
        return R.layout.fragment_recycler;
    }

    @Override
    protected void initViewsAndEvents() {
        services = new ArrayList<>();
        invRecycle.setLayoutManager(new LinearLayoutManager(getActivity()));
        // convert binds one row and attaches fresh click listeners each time, so every listener
        // captures the item currently bound to that row.
        mAdapter = new BaseQuickAdapter<ServiceListResponseParam, BaseViewHolder>(R.layout.item_putaway, services) {
            @Override
            protected void convert(BaseViewHolder helper, final ServiceListResponseParam item) {
                ImageView imageView = helper.getView(R.id.ip_img);
                TextView editTv = helper.getView(R.id.ip_edit_tv);
                TextView deleteTv = helper.getView(R.id.ip_delete_tv);
                TextView offlineTv = helper.getView(R.id.ip_offline_tv);

                // Empty image URLs fall back to the bundled default image.
                if (StringUtils.isEmpty(item.getImgUrl())){
                    GlideUtils.cornerImg(imageView, R.mipmap.default_img);
                }else {
                    GlideUtils.cornerImg(imageView, item.getImgUrl());
                }
                helper.setText(R.id.ip_title_tv, StringUtils.avoidNull(item.getName()));
                helper.setText(R.id.ip_time_tv, "服务时段: " + item.getBusStartHours() + "-" + item.getBusEndHours());
                helper.setText(R.id.ip_money_tv, NumberFormatTool.floatFormat(item.getGold()));

                // Opens the edit screen with this item's goodId. Request code 0x30 routes an OK
                // result to the reload branch in onActivityResult.
                editTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putString("goodId", item.getGoodId());
                        goForResult(EditGoodsActivity.class, bundle, 0x30);
                    }
                });
                deleteTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Deleting asks for confirmation first. Only the positive button sends a
                        // request; the negative one just closes the dialog.
                        new AlertDialog.Builder(getActivity()).setTitle("温馨提示")
                                .setMessage("您确定要删除该商品")
                                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                final EditGoodRequestParam param = new EditGoodRequestParam();
                                param.setGoodId(item.getGoodId());//商品
                                param.setState("0");//状态：0-删除 1-上架 2-下架
                                EditGoodRequestObject request = new EditGoodRequestObject();
                                request.setParam(param);
                                // Posts the same request type as the take-off action; only the
                                // state in the param differs.
                                httpTool.post(request, "http://203.0.113.10:8080/aiya_interface/do?c=1045", new HttpTool.HttpCallBack<BaseResponseObject>() {
                                    @Override
                                    public void onSuccess(BaseResponseObject resp) {
                                        hideLoading();
                                        // Removes the row by the item object rather than by
                                        // adapter position. notifyDataSetChanged resolves to the
                                        // adapter's own method, because this callback sits inside
                                        // the anonymous adapter.
                                        services.remove(item);
                                        notifyDataSetChanged();
                                    }

                                    @Override
                                    public void onError(String message, String errorCode) {
                                        hideLoading();
                                        showToast(message);
                                    }
                                });
                            }
                        }).create().show();
                    }
                });
                offlineTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new AlertDialog.Builder(getActivity()).setTitle("温馨提示")
                                .setMessage("您确定要下架该商品")
                                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                final EditGoodRequestParam param = new EditGoodRequestParam();
                                param.setGoodId(item.getGoodId());//商品
                                // After this succeeds, the item no longer matches the state "1"
                                // filter this list requests, so removing it locally matches what a
                                // reload would show.
                                param.setState("2");//状态：0-删除 1-上架 2-下架
                                EditGoodRequestObject request = new EditGoodRequestObject();
                                request.setParam(param);
                                httpTool.post(request, "http://203.0.113.10:8080/aiya_interface/do?c=1045", new HttpTool.HttpCallBack<BaseResponseObject>() {
                                    @Override
                                    public void onSuccess(BaseResponseObject resp) {
                                        hideLoading();
                                        services.remove(item);
                                        notifyDataSetChanged();
                                    }

                                    @Override
                                    public void onError(String message, String errorCode) {
                                        hideLoading();
                                        showToast(message);
                                    }
                                });
                            }
                        }).create().show();
                    }
                });
            }
        };
        invRecycle.setAdapter(mAdapter);
        // Called when the user scrolls to the last row. The previous non-empty success already
        // advanced the page, so the next page is requested.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                requestService();
            }
        }, invRecycle);
        refreshLyt.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });

        // page must exist before requestService runs, because setPagination and the success
        // callback both use it.
        page = new PaginationBaseObject();
        showLoading();
        requestService();
    }

    private void requestService() {
        ServiceListRequestParam param = new ServiceListRequestParam();
        // Only goods in state "1" are requested, so this list holds on-sale goods. The code
        // matches the state values used by the edit requests.
        param.setState("1");//1上架
        ServiceListRequestObject request = new ServiceListRequestObject();
        request.setParam(param);
        request.setPagination(page);
        httpTool.post(request, "http://203.0.113.10:8080/aiya_interface/do?c=1036", new HttpTool.HttpCallBack<ServiceListResponseObject>() {
            @Override
            public void onSuccess(ServiceListResponseObject resp) {
                hideLoading();
                if (refreshLyt.isRefreshing())
                    refreshLyt.setRefreshing(false);
                // A null or empty batch changes nothing in the list or the cursor. Example: page 1
                // returns 10 records, so page becomes 2 and firstQueryTime takes the value from
                // that response.
                if (resp.getRecordList() != null && resp.getRecordList().size() > 0){
                    services.addAll(resp.getRecordList());
                    page.setPage(page.getPage() + 1);
                    page.setFirstQueryTime(resp.getFirstQueryTime());
                    mAdapter.notifyDataSetChanged();
                }
                // Unlike the order list, only the held count against totalCount decides whether
                // more pages are offered. Example: with totalCount 12, a batch of 10 leaves 10
                // below 12, so load-more stays on; the next batch of 2 brings the count to 12 and
                // ends it.
                if(services.size() < resp.getTotalCount()){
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
                // The cursor was not advanced, so a retry from the footer requests the same page
                // again.
                mAdapter.loadMoreFail();
                showToast(message);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result reloads. The returned intent is not read, so the whole list is fetched
        // again to reflect the edit.
        if (resultCode == Activity.RESULT_OK){
            switch (requestCode){
                case 0x30:
                    showLoading();
                    refresh();
                    break;
            }
        }
    }

    /**
     * Public entry that reloads the list with the loading indicator shown, following the same
     * steps as the edit-result branch.
     */
    public void addRefresh() {
        showLoading();
        refresh();
    }

    /**
     * Pull-to-refresh calls this without showLoading and relies on the refresh spinner, which
     * requestService's callbacks stop.
     */
    private void refresh(){
        // Clearing the list first and resetting page to 1 with no first query time makes the
        // response start a new listing rather than append after the old rows.
        services.clear();
        mAdapter.notifyDataSetChanged();
        page.setPage(1);
        page.setFirstQueryTime(null);
        requestService();
    }
}

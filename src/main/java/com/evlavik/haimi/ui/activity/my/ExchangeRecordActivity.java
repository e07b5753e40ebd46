/*
 * Shows a paged list of exchange records fetched from the server, with pull-to-refresh and
 * load-more. Every fetch goes through GiftChangeItem, which posts the shared pagination object and
 * appends any returned records to changeList, the list the adapter renders. A refresh resets to
 * page 1, clears the list and refetches. A load-more advances pageIndex and fetches the next page.
 * pageIndex and page must move together, since only page is sent with the request.
 */
package com.evlavik.haimi.ui.activity.my;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evlavik.aiya.R;
import com.evlavik.haimi.base.BaseActivity;
import com.evlavik.haimi.joggle.object.request.GiftChangeItemListRequestObject;
import com.evlavik.haimi.joggle.object.response.GiftChangeItemListResponseObject;
import com.evlavik.haimi.joggle.param.request.GiftChangeItemListRequestParam;
import com.evlavik.haimi.joggle.param.response.GiftChangeItemListResponseParam;
import com.evlavik.haimi.model.request.PaginationBaseObject;
import com.evlavik.haimi.utils.http.HttpTool;
import com.evlavik.haimi.view.XRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class ExchangeRecordActivity extends BaseActivity{

    @Bind(R.id.refresh_layout)
    XRefreshLayout refreshLayout;
    @Bind(R.id.exchange_record)
    RecyclerView exchangeRecord;

    /**
     * Backing list shared with the adapter and changed in place, so every change must be followed
     * by a notify call on the adapter.
     */
    private List<GiftChangeItemListResponseParam> changeList = new ArrayList<GiftChangeItemListResponseParam>();
    private BaseQuickAdapter<GiftChangeItemListResponseParam, BaseViewHolder> adapter;
    /**
     * Pagination sent with every request. Its page number is kept equal to pageIndex.
     */
    private PaginationBaseObject page = new PaginationBaseObject();
    private int pageIndex = 1;


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_exchang_record;
    }

    @Override
    protected void initViewsAndEvents() {
        exchangeRecord.setLayoutManager(new LinearLayoutManager(ExchangeRecordActivity.this));
        adapter = new BaseQuickAdapter<GiftChangeItemListResponseParam, BaseViewHolder>(R.layout.gift_item,changeList) {
            @Override
            protected void convert(BaseViewHolder helper, GiftChangeItemListResponseParam item) {
                TextView gift_user_name = (TextView) helper.getView(R.id.gift_user_name);
                TextView gift_name = (TextView) helper.getView(R.id.gift_name);
                TextView gift_time = (TextView) helper.getView(R.id.gift_time);
                TextView gift_num = (TextView) helper.getView(R.id.gift_num);

                gift_user_name.setText(item.getName());
                // INVISIBLE rather than GONE hides the gift name but keeps its space in the row.
                gift_name.setVisibility(View.INVISIBLE);
                gift_time.setText(item.getCreateDate());
                // Concatenating with "" makes the argument a String, so setText shows the value as
                // text. An int argument would instead be read as a string resource id.
                gift_num.setText(item.getPrice()+"");
            }
        };
        exchangeRecord.setAdapter(adapter);
        // Loads the first page as soon as the adapter is attached, using page as first
        // constructed.
        GiftChangeItem();

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshItem();
            }
        });

        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Advances before fetching, so the request asks for the next page. For example,
                // after the first page the index goes from 1 to 2.
                pageIndex++;
                page.setPage(pageIndex);
                GiftChangeItem();
                adapter.loadMoreEnd();
            }
        }, exchangeRecord);
    }

    /**
     * Starts over from the first page. Clearing firstQueryTime and the list before fetching means
     * the fetched records replace what was shown instead of following it.
     */
    private void refreshItem() {
        pageIndex = 1;
        page.setPage(1);
        page.setFirstQueryTime(null);
        changeList.clear();
        // The adapter is told about the emptied list before the fetch appends to it.
        adapter.notifyDataSetChanged();
        GiftChangeItem();
    }

    private void GiftChangeItem() {
        showLoading();
        GiftChangeItemListRequestParam param = new GiftChangeItemListRequestParam();
        GiftChangeItemListRequestObject requestObject = new GiftChangeItemListRequestObject();
        requestObject.setParam(param);
        requestObject.setPagination(page);

        httpTool.post(requestObject, "http://203.0.113.10:8080/aiya_interface/do?c=1075", new HttpTool.HttpCallBack<GiftChangeItemListResponseObject>() {
            @Override
            public void onSuccess(GiftChangeItemListResponseObject resp) {
                hideLoading();
                // Stops the pull-to-refresh spinner only when this fetch came from a refresh. For
                // first-page or load-more fetches it is not running.
                if (refreshLayout.isRefreshing()) refreshLayout.setRefreshing(false);
                // A null or empty record list is treated as the last page and ends load-more.
                // Otherwise the records are appended after the existing ones and load-more may
                // continue.
                if (resp.getRecordList() != null && resp.getRecordList().size() > 0){
                    changeList.addAll(resp.getRecordList());
                    adapter.notifyDataSetChanged();
                    adapter.loadMoreComplete();
                }else{
                    adapter.loadMoreEnd();
                }

            }

            @Override
            public void onError(String message, String errorCode) {
                hideLoading();
                // The error path also stops the spinner, so a failed refresh does not leave it
                // turning.
                if (refreshLayout.isRefreshing()) refreshLayout.setRefreshing(false);
                showToast(message);
            }
        });
    }
}

/*
 * Shows a paged list of system messages fetched by POST, with pull-to-refresh, load-more and a tap
 * that opens a detail screen. initViewsAndEvents builds an adapter over the shared messages list,
 * wires the three listeners and fires the first request. requestMessage sends the shared page
 * object. A successful non-empty reply appends its records, advances the page and stores the
 * reply's first query time. It then ends or completes load-more by comparing the loaded count with
 * the reply's total. Refresh clears the list and resets paging before requesting again.
 */
package com.evlavik.haimi.ui.activity.home;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evlavik.aiya.R;
import com.evlavik.haimi.base.BaseActivity;
import com.evlavik.haimi.model.request.PaginationBaseObject;
import com.evlavik.haimi.model.request.SystemMessageRequestObject;
import com.evlavik.haimi.model.response.SystemMessageResponseObject;
import com.evlavik.haimi.model.response.SystemMessageResponseParam;
import com.evlavik.haimi.utils.comm.StringUtils;
import com.evlavik.haimi.utils.http.HttpTool;
import com.evlavik.haimi.view.XRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class SystemMessageActivity extends BaseActivity {

    @Bind(R.id.am_refresh_lyt)
    XRefreshLayout refreshLyt;
    @Bind(R.id.am_msg_list)
    RecyclerView msgList;

    /**
     * The adapter renders this same list object, so adding to it or clearing it and then calling
     * notifyDataSetChanged is what updates the screen.
     */
    private List<SystemMessageResponseParam> messages;
    private BaseQuickAdapter<SystemMessageResponseParam,BaseViewHolder> mAdapter;

    /**
     * Holds the page number and first query time sent with each request; only a non-empty
     * successful reply advances it, and refresh puts it back to page 1 with no query time.
     */
    private PaginationBaseObject page;


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_system_message;
    }

    @Override
    protected void initViewsAndEvents() {
        page = new PaginationBaseObject();
        messages = new ArrayList<>();
        mAdapter = new BaseQuickAdapter<SystemMessageResponseParam, BaseViewHolder>(R.layout.item_system_message,messages) {
            @Override
            protected void convert(BaseViewHolder helper, SystemMessageResponseParam item) {
                // The title and content go through avoidNull, but the creation date is set as
                // returned.
                helper.setText(R.id.im_time_tv,item.getCreateDate());
                helper.setText(R.id.im_title_tv,StringUtils.avoidNull(item.getName()));
                helper.setText(R.id.im_content_tv, StringUtils.avoidNull(item.getInfo()));
            }
        };
        msgList.setLayoutManager(new LinearLayoutManager(this));
        msgList.setAdapter(mAdapter);
        // Load-more asks for whatever page the page object holds now, so it continues from the
        // last successful reply.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                requestMessage();
            }
        },msgList);
        refreshLyt.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clearing before the reset keeps the refreshed first page from being appended
                // after the old rows.
                messages.clear();
                mAdapter.notifyDataSetChanged();
                page.setPage(1);
                page.setFirstQueryTime(null);
                requestMessage();
            }
        });
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                // The position indexes messages directly, which works because the adapter shows
                // exactly that list.
                bundle.putSerializable("msg", messages.get(position));
                go(SystemDetailsActivity.class,bundle);
            }
        });
        // hideLoading runs in both callbacks, so this indicator is cleared whichever way the first
        // request ends.
        showLoading();
        requestMessage();
    }

    private void requestMessage(){
        SystemMessageRequestObject requestObject = new SystemMessageRequestObject();
        requestObject.setPagination(page);
        httpTool.post(requestObject, "http://203.0.113.10:8080/aiya_interface/do?c=1046", new HttpTool.HttpCallBack<SystemMessageResponseObject>() {
            @Override
            public void onSuccess(SystemMessageResponseObject resp) {
                if (refreshLyt.isRefreshing()){
                    refreshLyt.setRefreshing(false);
                }
                hideLoading();
                // A null or empty record list leaves the page number unchanged, so a later
                // load-more asks for the same page again.
                if (resp.getRecordList()!=null && resp.getRecordList().size()>0){
                    messages.addAll(resp.getRecordList());
                    page.setPage(page.getPage()+1);
                    page.setFirstQueryTime(resp.getFirstQueryTime());
                    mAdapter.notifyDataSetChanged();
                }

                // Example: with a total of 25 and pages of 10, after two pages 20 < 25 gives
                // loadMoreComplete; after the third, 25 >= 25 gives loadMoreEnd. A total of 0 with
                // no records also ends at once.
                if (messages.size() >= resp.getTotalCount()){
                    mAdapter.loadMoreEnd();
                }else {
                    mAdapter.loadMoreComplete();
                }
            }

            @Override
            public void onError(String message, String errorCode) {
                if (refreshLyt.isRefreshing()){
                    refreshLyt.setRefreshing(false);
                }
                // The page was not advanced, so a retried load-more requests the same page.
                mAdapter.loadMoreFail();
                hideLoading();
                showToast(message);
            }
        });
    }

}

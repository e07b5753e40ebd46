/*
 * Shows a paged list of the current member's membership purchases in a RecyclerView with
 * pull-to-refresh. initViewsAndEvents builds the adapter over recordList and fires the first
 * request. recordMember posts the member id with the shared page object, appends the returned
 * records, advances the page and tells the adapter whether more remain. A pull goes through
 * refreshRecord, which resets page and list before requesting again, so page, recordList and the
 * adapter must stay in step.
 */
package com.evlavik.haimi.ui.activity.my;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evlavik.aiya.R;
import com.evlavik.haimi.base.App;
import com.evlavik.haimi.base.BaseActivity;
import com.evlavik.haimi.joggle.object.request.MemberBuyListRequestObject;
import com.evlavik.haimi.joggle.object.response.MemberBuyListResponseObject;
import com.evlavik.haimi.joggle.param.request.MemberBuyListRequestParam;
import com.evlavik.haimi.joggle.param.response.MemberBuyListResponseParam;
import com.evlavik.haimi.model.request.PaginationBaseObject;
import com.evlavik.haimi.utils.http.HttpTool;
import com.evlavik.haimi.view.XRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 开会员记录
 */
public class UpdateRecordActivity extends BaseActivity {

    @Bind(R.id.list_update_record)
    RecyclerView list_record;
    @Bind(R.id.refresh_layout)
    XRefreshLayout refreshLayout;

    /**
     * Built over recordList itself, so changing that list and then calling notifyDataSetChanged is
     * how rows change.
     */
    private BaseQuickAdapter<MemberBuyListResponseParam,BaseViewHolder> adapter;

    private List<MemberBuyListResponseParam> recordList;
    /**
     * Shared paging state: the page number and first query time sent with each request, and
     * advanced after each non-empty response.
     */
    private PaginationBaseObject page = new PaginationBaseObject();

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_update_record;
    }

    @Override
    protected void initViewsAndEvents() {
        recordList = new ArrayList<>();
        list_record.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BaseQuickAdapter<MemberBuyListResponseParam, BaseViewHolder>(R.layout.item_update_record,recordList) {
            @Override
            protected void convert(BaseViewHolder helper, MemberBuyListResponseParam item) {
                TextView name = helper.getView(R.id.member_name);
                TextView time = helper.getView(R.id.member_time);
                TextView money = helper.getView(R.id.member_money);

                name.setText(item.getInfo());
                // Keeps the characters at indices 5 through 10 of the creation date string, six
                // characters in all.
                time.setText(item.getCreateDate().substring(5,11));
                // Concatenating with an empty string turns the amount into text for setText.
                money.setText(item.getMoney()+"");
            }
        };
        list_record.setAdapter(adapter);
        recordMember();
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshRecord();
            }
        });
    }
    /**
     * Paging restarts from page 1 with no first query time. The list is emptied and redrawn before
     * the request, so reloaded rows are not appended after the old ones.
     */
    private void refreshRecord(){
        page.setFirstQueryTime(null);
        page.setPage(1);
        recordList.clear();
        adapter.notifyDataSetChanged();
        recordMember();
    }
    /*开会员记录列表*/
    private void recordMember(){
        showLoading();
        MemberBuyListRequestParam param = new MemberBuyListRequestParam();
        param.setMemberid(App.getUser_2().getMemberId());
        MemberBuyListRequestObject requestObject = new MemberBuyListRequestObject();
        requestObject.setParam(param);
        requestObject.setPagination(page);
        httpTool.post(requestObject, "http://203.0.113.10:8080/aiya_interface/do?c=1071", new HttpTool.HttpCallBack<MemberBuyListResponseObject>() {
            @Override
            public void onSuccess(MemberBuyListResponseObject resp) {
                hideLoading();
                if (refreshLayout.isRefreshing()){
                    refreshLayout.setRefreshing(false);
                }
                // Page and first query time advance only when records arrive, so an empty response
                // leaves the next request on the same page.
                if (resp.getRecordList()!= null && resp.getRecordList().size() >0){
                    recordList.addAll(resp.getRecordList());
                    page.setPage(page.getPage() + 1);
                    page.setFirstQueryTime(resp.getFirstQueryTime());
                    adapter.notifyDataSetChanged();
                }

                // Example: total count 25 and 20 rows after the first page gives loadMoreComplete;
                // after 5 more rows, 25 >= 25 gives loadMoreEnd.
                if (recordList.size() >= resp.getTotalCount()){
                    adapter.loadMoreEnd();
                }else{
                    adapter.loadMoreComplete();
                }
            }

            @Override
            public void onError(String message, String errorCode) {
                // The loading view and the refresh spinner are both stopped on failure as well as
                // on success.
                hideLoading();
                if (refreshLayout.isRefreshing()){
                    refreshLayout.setRefreshing(false);
                }
                showToast(message);
            }
        });
    }
}

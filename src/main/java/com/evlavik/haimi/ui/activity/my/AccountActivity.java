/*
 * Shows the account balance and a paged list of money records, reloading from page 1 on every
 * resume. refreshAccent bumps a sequence number, resets paging, clears the list and calls
 * requestAccentInfo. requestAccentInfo posts the current date filter and page. Its callback keeps
 * the sequence number from send time and drops replies that belong to an older refresh. Load-more
 * reuses requestAccentInfo without a new sequence number. A result from the date chooser sets
 * either a month or a date range and then refreshes.
 */
package com.evlavik.haimi.ui.activity.my;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evlavik.aiya.R;
import com.evlavik.haimi.base.App;
import com.evlavik.haimi.base.BaseActivity;
import com.evlavik.haimi.joggle.object.AccountObject;
import com.evlavik.haimi.joggle.object.AccountRequestObject;
import com.evlavik.haimi.joggle.param.AccountParam;
import com.evlavik.haimi.model.AccentModel;
import com.evlavik.haimi.model.request.PaginationBaseObject;
import com.evlavik.haimi.utils.http.HttpTool;
import com.evlavik.haimi.view.XRefreshLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 账户管理
 */

public class AccountActivity extends BaseActivity{

    @Bind(R.id.title_right)
    TextView editTv;
    @Bind(R.id.account_money)
    TextView account_money;
    @Bind(R.id.refresh_layout)
    XRefreshLayout refreshLayout;
    @Bind(R.id.aa_accent_recycle)
    RecyclerView accentRecycle;

    private List<AccentModel> accents;
    private BaseQuickAdapter<AccentModel,BaseViewHolder> mAdapter;
    private PaginationBaseObject page;

    /**
     * These start empty and are sent as they stand until the date chooser sets them; a month
     * choice and a range choice each overwrite only their own fields.
     */
    private String startTime = "";
    private String endTime = "";
    private String querytime = "";

    private String time;

    /**
     * Generation counter incremented by each refresh; a reply whose captured value differs from it
     * is ignored.
     */
    private int requestSeq;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_account;
    }

    @Override
    protected void initViewsAndEvents() {
        editTv.setVisibility(View.VISIBLE);
        editTv.setText("设置");

        // Balance shown until a non-empty reply replaces it with the first record's money.
        account_money.setText(App.getUser_2().getMoney()+"");
        page = new PaginationBaseObject();

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        time = simpleDateFormat.format(System.currentTimeMillis());

        accentRecycle.setLayoutManager(new LinearLayoutManager(this));
        accents = new ArrayList<>();
        mAdapter = new BaseQuickAdapter<AccentModel, BaseViewHolder>(R.layout.item_withdrawal,
                accents) {
            @Override
            protected void convert(BaseViewHolder helper, AccentModel item) {
                TextView name = helper.getView(R.id.iw_name_tv);
                TextView time = helper.getView(R.id.iw_time_tv);
                TextView detail = helper.getView(R.id.iw_detailed_tv);
                name.setText(item.getTitle());
                time.setText(item.getCreateDate());
                // Type "0" shows the amount with a plus sign and "1" with a minus sign; any other
                // type sets no text here.
                if(item.getType().equals("0")){
                    detail.setText("+"+item.getNum());
                }else if(item.getType().equals("1")){
                    detail.setText("-"+item.getNum());
                }
            }
        };
        accentRecycle.setAdapter(mAdapter);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshAccent();
            }
        });
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Load-more does not bump requestSeq, so its reply is accepted unless a refresh
                // starts before it arrives.
                requestAccentInfo();
            }
        },accentRecycle);
    }

    private void refreshAccent(){
        // Incrementing before clearing makes replies to requests already in flight fail the
        // sequence check, so they cannot append rows to the emptied list.
        requestSeq++;
        page.setPage(1);
        page.setFirstQueryTime(null);
        accents.clear();
        mAdapter.notifyDataSetChanged();
        requestAccentInfo();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // initViewsAndEvents sends no request, so this also loads the first page. Returning from
        // the date chooser runs onActivityResult and then this method, so two refreshes go out
        // with seq n and n+1, and only the n+1 reply is used.
        refreshAccent();
    }

    private void requestAccentInfo(){
        showLoading();
        AccountParam param = new AccountParam();
        param.setMoneytype("0");
        param.setType("");
        param.setStartqueryday(startTime);
        param.setEndqueryday(endTime);
        param.setQuerytime(querytime);
        AccountRequestObject object = new AccountRequestObject();
        object.setParam(param);
        object.setPagination(page);
        final int seq = requestSeq;
        httpTool.post(object, "http://203.0.113.10:8080/aiya_interface/do?c=1064", new HttpTool.HttpCallBack<AccountObject>() {
            @Override
            public void onSuccess(AccountObject resp) {
                // The loading indicator and refresh spinner are cleared before the sequence check,
                // so even a discarded reply stops them.
                hideLoading();
                if (refreshLayout.isRefreshing()){
                    refreshLayout.setRefreshing(false);
                }
                if (seq != requestSeq){
                    return;
                }
                // A null or empty record list changes nothing and leaves the page number as it
                // was.
                if (resp.getRecordList() == null || resp.getRecordList().size() <= 0){
                }else {
                    accents.addAll(resp.getRecordList());
                    page.setPage(page.getPage()+1);
                    page.setFirstQueryTime(resp.getFirstQueryTime());
                    mAdapter.notifyDataSetChanged();
                    // The balance is taken from the first record of this reply's page.
                    account_money.setText(""+resp.getRecordList().get(0).getMoney());
                }
                // Example: a total of 12 with 10 rows loaded gives loadMoreComplete; once 12 are
                // loaded, loadMoreEnd stops further requests.
                if (accents.size() >= resp.getTotalCount()){
                    mAdapter.loadMoreEnd();
                }else {
                    mAdapter.loadMoreComplete();
                }

            }

            @Override
            public void onError(String message, String errorCode) {
                hideLoading();
                if (refreshLayout.isRefreshing()){
                    refreshLayout.setRefreshing(false);
                }
                // The page was not advanced, so a retried load-more requests the same page.
                mAdapter.loadMoreFail();
                showToast(message);
            }
        });
    }

    @OnClick({R.id.date_choose,R.id.text_forward,R.id.text_recharge,R.id.title_right})
    void onClick(View view){
        switch (view.getId()) {
            case R.id.date_choose:
                // 8200 is the request code that onActivityResult matches to read the chosen dates.
                goForResult(ChooseDateActivity.class,8200);
                break;
            case R.id.text_forward:
                go(WithdrawalActivity.class);
                break;
            case R.id.text_recharge:
                go(HaiDouRechargeActivity.class);
                break;
            case R.id.title_right:
                go(ModifyAccountActivity.class);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // data is read only when the result is OK for this request code.
        if (resultCode == RESULT_OK && requestCode == 8200) {
            String type = data.getStringExtra("type");
            // TextUtils.equals accepts a null type; with any type other than "0" or "1" no filter
            // changes, but the list still refreshes.
            if(TextUtils.equals(type, "0")){
                querytime = data.getStringExtra("month");
            }else if(TextUtils.equals(type, "1")){
                startTime = data.getStringExtra("startDate");
                endTime = data.getStringExtra("endDate");
            }
            refreshAccent();
        }
    }
}

/*
 * Turnover detail screen: a paged list of income and expense records below a header that shows the
 * total, loaded from the server one page at a time. requestData sends the current filter fields
 * and the shared page object. A successful response appends its records, advances the page and
 * stores the first-query time. refresh resets the page and clears the list before requesting
 * again. Pull-to-refresh, a date filter chosen in ChooseDateActivity (request 48) and a return
 * from ShopWithdrawalActivity (request 18) all reload through refresh.
 */
package com.evlavik.haimi.ui.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evlavik.aiya.R;
import com.evlavik.haimi.base.BaseActivity;
import com.evlavik.haimi.model.request.PaginationBaseObject;
import com.evlavik.haimi.model.request.ReconciliationListRequestObject;
import com.evlavik.haimi.model.request.ReconciliationListRequestParam;
import com.evlavik.haimi.model.response.ReconciliationListResponseObject;
import com.evlavik.haimi.model.response.ReconciliationListResponseParam;
import com.evlavik.haimi.utils.comm.NumberFormatTool;
import com.evlavik.haimi.utils.comm.StringUtils;
import com.evlavik.haimi.utils.http.HttpTool;
import com.evlavik.haimi.view.XRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 名称：营业额明细
 */
public class ReconciliationActivity extends BaseActivity {
    @Bind(R.id.ar_recycler)
    RecyclerView recyclerView;
    @Bind(R.id.ar_refresh_lyt)
    XRefreshLayout refreshLyt;
    private TextView moneyTv;// 金额控件
    private BaseQuickAdapter<ReconciliationListResponseParam, BaseViewHolder> mAdapter;
    private List<ReconciliationListResponseParam> datas;

    /**
     * These stay null until a date filter is chosen, and they are sent as they are, null or not,
     * with every page request.
     */
    private String type, month, startDate, endDate;// 生成列表请求对象时需要

    /**
     * Shared across requests: each successful non-empty load advances its page number and
     * first-query time, and refresh resets them.
     */
    private PaginationBaseObject page; // 列表分页对象

    private ImageButton timeImg;
    @Bind(R.id.title_right)
    TextView withdrawTv;

    /**
     * The last total income reported by the server, passed on to the withdrawal screen as its
     * money extra.
     */
    private float money; // 营业额

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_reconciliation;
    }

    @Override
    protected void initViewsAndEvents() {
        withdrawTv.setText("提现");
        withdrawTv.setVisibility(View.VISIBLE);
        initList();
        showLoading();
        requestData();
    }

    private void initList() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        datas = new ArrayList<>();

        // The header holds the total amount and the date-filter button; it is added to the adapter
        // as a header, so datas holds only records.
        View headView = LayoutInflater.from(this).inflate(R.layout.header_reconciliation, null);
        moneyTv = headView.findViewById(R.id.hr_money_tv);
        timeImg = headView.findViewById(R.id.hr_time_img);

        mAdapter = new BaseQuickAdapter<ReconciliationListResponseParam, BaseViewHolder>(R.layout.item_reconiliation, datas) {
            @Override
            protected void convert(BaseViewHolder helper, ReconciliationListResponseParam item) {
                helper.setText(R.id.ih_title_tv, StringUtils.avoidNull(item.getNotes()));
                // Type 1 is shown as income with a plus sign; any other type gets a minus sign
                // before the formatted gold value.
                if (item.getType() == 1) {
                    helper.setText(R.id.ih_money_tv, "+" + NumberFormatTool.floatFormat(item.getGold()));
                } else {
                    helper.setText(R.id.ih_money_tv, "-" + NumberFormatTool.floatFormat(item.getGold()));
                }
                helper.setText(R.id.ih_time_tv, item.getCreateDate());
            }
        };
        mAdapter.addHeaderView(headView);

        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                requestData();
            }
        }, recyclerView);

        refreshLyt.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });

        timeImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goForResult(ChooseDateActivity.class, 48);
            }
        });

        page = new PaginationBaseObject();
    }

    private void refresh() {
        // Clearing the first-query time and going back to page 1 makes the next request start a
        // new query; the list is emptied and redrawn first so old rows do not stay on screen.
        page.setFirstQueryTime(null);
        page.setPage(1);
        datas.clear();
        mAdapter.notifyDataSetChanged();
        requestData();
    }

    private void requestData() {
        ReconciliationListRequestObject requestObject = new ReconciliationListRequestObject();
        ReconciliationListRequestParam param = new ReconciliationListRequestParam();
        param.setType(type);
        param.setMonth(month);
        param.setStartDate(startDate);
        param.setEndDate(endDate);
        requestObject.setParam(param);
        requestObject.setPagination(page);
        httpTool.post(requestObject, "http://203.0.113.10:8080/aiya_interface/do?c=1073", new HttpTool.HttpCallBack<ReconciliationListResponseObject>() {
            @Override
            public void onSuccess(ReconciliationListResponseObject resp) {
                hideLoading();
                if (refreshLyt.isRefreshing()) {
                    refreshLyt.setRefreshing(false);
                }

                // A null response is treated as a failed load, so the adapter shows its load-more
                // failure state.
                if (resp == null) {
                    mAdapter.loadMoreFail();
                    return;
                }

                // An empty page leaves the page number and first-query time unchanged.
                if (resp != null && resp.getRecordList().size() > 0) {
                    datas.addAll(resp.getRecordList());
                    page.setPage(page.getPage() + 1);
                    page.setFirstQueryTime(resp.getFirstQueryTime());
                    mAdapter.notifyDataSetChanged();
                }

                // Paging ends once the list holds at least the server's total: for example, 20
                // rows against a total of 20 ends it, while 10 of 20 keeps it open.
                if (datas.size() >= resp.getTotalCount()) {
                    mAdapter.loadMoreEnd();
                } else {
                    mAdapter.loadMoreComplete();
                }

                // The total is updated on every successful response, including an empty page.
                money = resp.getTotalIncome();
                moneyTv.setText(NumberFormatTool.floatFormat(money));
            }

            @Override
            public void onError(String message, String errorCode) {
                hideLoading();
                if (refreshLyt.isRefreshing()) {
                    refreshLyt.setRefreshing(false);
                }
                mAdapter.loadMoreFail();
                showToast(message);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK, such as backing out of either screen, leaves the filter
        // and the list as they are.
        if (resultCode == RESULT_OK) {
            if (requestCode == 48) {
                // The new filter replaces all four fields at once; any extra missing from the
                // intent becomes null.
                type = data.getStringExtra("type");
                month = data.getStringExtra("month");
                startDate = data.getStringExtra("startDate");
                endDate = data.getStringExtra("endDate");
                showLoading();
                refresh();
            } else if (requestCode == 18) {
                showLoading();
                refresh();
            }
        }
    }

    @OnClick(R.id.title_right)
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_right:
                Bundle bundle = new Bundle();
                bundle.putFloat("money", money);
                goForResult(ShopWithdrawalActivity.class, bundle, 18);
                break;
        }
    }
}

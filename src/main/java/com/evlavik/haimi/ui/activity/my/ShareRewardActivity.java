/*
 * Shows the share-reward summary and a paged list of invited friends, and offers a system share of
 * an invite text. Pages are requested one after another through the adapter's load-more callback,
 * and the shared pagination object carries the next page number and first query time. The summary
 * totals come from the first record of the first non-empty page. The share text uses dictionary
 * values, which are requested here when the dictionary cache is empty.
 */
package com.evlavik.haimi.ui.activity.my;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evlavik.aiya.R;
import com.evlavik.haimi.base.App;
import com.evlavik.haimi.base.BaseActivity;
import com.evlavik.haimi.joggle.param.request.SharePoliteRequestParam;
import com.evlavik.haimi.model.request.PaginationBaseObject;
import com.evlavik.haimi.model.request.ShareRewardRequestObject;
import com.evlavik.haimi.model.response.ShareRewardResponseObject;
import com.evlavik.haimi.model.response.ShareRewardResponseParam;
import com.evlavik.haimi.utils.comm.StringUtils;
import com.evlavik.haimi.utils.http.HttpTool;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 分享有奖: 奖励汇总(取第一条记录)、受邀好友记录，邀请好友(系统分享推荐码和链接)
 */
public class ShareRewardActivity extends BaseActivity {

    private TextView allMoneyTv, moneyTv, numTv, emptyTv;
    /**
     * Shared by every request. It is advanced only after a page returns records, so a failed or
     * empty load retries the same page.
     */
    private PaginationBaseObject page;
    private List<ShareRewardResponseParam> rewards;
    private BaseQuickAdapter<ShareRewardResponseParam, BaseViewHolder> mAdapter;
    private SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_share_reward;
    }

    @Override
    protected void initViewsAndEvents() {
        setCustomTitle("分享有奖");
        allMoneyTv = (TextView) findViewById(R.id.asr_all_money_tv);
        moneyTv = (TextView) findViewById(R.id.asr_money_tv);
        numTv = (TextView) findViewById(R.id.asr_num_tv);
        emptyTv = (TextView) findViewById(R.id.asr_empty_tv);
        // Starts with zero totals until the first records arrive.
        showSum(null);
        findViewById(R.id.asr_share_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share();
            }
        });
        rewards = new ArrayList<>();
        RecyclerView recycle = (RecyclerView) findViewById(R.id.asr_recycle);
        recycle.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new BaseQuickAdapter<ShareRewardResponseParam, BaseViewHolder>(R.layout.item_share_reward, rewards) {
            @Override
            protected void convert(BaseViewHolder helper, ShareRewardResponseParam item) {
                helper.setText(R.id.isr_name_tv, StringUtils.avoidNull(item.getObjname()));
                helper.setText(R.id.isr_time_tv, item.getCreatedate() == null ? "" : format.format(item.getCreatedate()));
            }
        };
        recycle.setAdapter(mAdapter);
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                requestRewards();
            }
        }, recycle);
        // Fetches the dictionary only when the cache is empty. share() reads RECOMMEND_CONTENT and
        // SHARE_LINK from it, and avoidNull guards the case where they have not arrived yet.
        if (App.getDataIndex().size() <= 0) {
            requestDicDataIndex();
        }
        page = new PaginationBaseObject();
        page.setPage(1);
        showLoading();
        requestRewards();
    }

    private void requestRewards() {
        ShareRewardRequestObject requestObject = new ShareRewardRequestObject();
        requestObject.setParam(new SharePoliteRequestParam());
        requestObject.setPagination(page);
        httpTool.post(requestObject, "http://203.0.113.10:8080/aiya_interface/do?c=1090", new HttpTool.HttpCallBack<ShareRewardResponseObject>() {
            @Override
            public void onSuccess(ShareRewardResponseObject resp) {
                hideLoading();
                // An empty record list changes nothing: no summary, no page advance, and no
                // refresh of the list.
                if (resp.getRecordList() != null && resp.getRecordList().size() > 0) {
                    // The summary is taken only from the first record of the first page that has
                    // data. Later pages never update it.
                    if (rewards.isEmpty()) {
                        showSum(resp.getRecordList().get(0));
                    }
                    rewards.addAll(resp.getRecordList());
                    page.setPage(page.getPage() + 1);
                    // The first query time from the response is stored on the pagination object
                    // and sent with later page requests.
                    page.setFirstQueryTime(resp.getFirstQueryTime());
                    mAdapter.notifyDataSetChanged();
                }
                emptyTv.setVisibility(rewards.isEmpty() ? View.VISIBLE : View.GONE);
                // Load-more ends once the loaded count reaches totalCount. For example, 20 loaded
                // out of 25 keeps paging, and 25 out of 25 calls loadMoreEnd.
                if (rewards.size() < resp.getTotalCount()) {
                    mAdapter.loadMoreComplete();
                } else {
                    mAdapter.loadMoreEnd();
                }
            }

            @Override
            public void onError(String message, String errorCode) {
                hideLoading();
                mAdapter.loadMoreFail();
                showToast(message);
            }
        });
    }

    /**
     * 汇总取第一条记录上的 allmoney、money、shareNum
     */
    private void showSum(ShareRewardResponseParam sum) {
        // A null record or null field shows 0. Each value falls back on its own, so one missing
        // total does not zero the others.
        double allMoney = sum == null || sum.getAllmoney() == null ? 0 : sum.getAllmoney();
        double money = sum == null || sum.getMoney() == null ? 0 : sum.getMoney();
        int num = sum == null || sum.getShareNum() == null ? 0 : sum.getShareNum();
        allMoneyTv.setText("累计奖励\n" + StringUtils.formatMoney(allMoney));
        moneyTv.setText("我的奖励\n" + StringUtils.formatMoney(money));
        numTv.setText("邀请人数\n" + num);
    }

    private void share() {
        // The text is built as recommend text, " 推荐码：" with the user's number, then the link.
        // Missing dictionary entries become empty strings.
        String text = StringUtils.avoidNull(App.getDataIndex().get("RECOMMEND_CONTENT"))
                + " 推荐码：" + App.getUser_2().getAiyaNo()
                + " " + StringUtils.avoidNull(App.getDataIndex().get("SHARE_LINK"));
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        startActivity(Intent.createChooser(intent, "邀请好友"));
    }
}

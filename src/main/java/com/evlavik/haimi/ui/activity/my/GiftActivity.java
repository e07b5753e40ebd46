/*
 * Shows the member's gifts in a pull-to-refresh list, lets the user type how many of each to
 * exchange, and submits the exchange once the total value is above 200. requestGift fills the
 * shared gifts list and the header totals. Each row's text watcher stores the typed count on its
 * item with setdNum, mirrors non-zero counts into changeParams keyed by gift id, and recomputes
 * the total into gift_money. onClick reads that total back from the text view, and exchangeGift
 * posts changeParams, then reloads and closes the screen on success.
 */
package com.evlavik.haimi.ui.activity.my;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evlavik.aiya.R;
import com.evlavik.haimi.base.App;
import com.evlavik.haimi.base.BaseActivity;
import com.evlavik.haimi.joggle.object.request.GiftChangeRequestObject;
import com.evlavik.haimi.joggle.object.request.MemberGiftListRequestObject;
import com.evlavik.haimi.joggle.object.response.MemberGiftListResponseObject;
import com.evlavik.haimi.joggle.param.request.GiftChangeParam;
import com.evlavik.haimi.joggle.param.request.GiftChangeRequestParam;
import com.evlavik.haimi.joggle.param.request.MemberGiftListRequestParam;
import com.evlavik.haimi.joggle.param.response.MemberGiftListResponseParam;
import com.evlavik.haimi.ui.activity.WebActivity;
import com.evlavik.haimi.utils.comm.GlideUtils;
import com.evlavik.haimi.utils.http.HttpTool;
import com.evlavik.haimi.view.XRefreshLayout;
import com.hyphenate.easeui.model.BaseResponseObject;

import java.util.ArrayList;
import java.util.List;

public class GiftActivity extends BaseActivity{
    @Bind(R.id.title_right)
    TextView title_right;
    @Bind(R.id.text_gift_money)
    TextView gift_money;
    @Bind(R.id.list_gift)
    RecyclerView list_gift;
    @Bind(R.id.refreshLyt)
    XRefreshLayout refreshLyt;
    @Bind(R.id.text_can)
    TextView text_can;
    @Bind(R.id.text_end)
    TextView text_end;
    @Bind(R.id.text_loading)
    TextView text_loading;
    @Bind(R.id.text_ru_loading)
    TextView text_ru_loading;
    @Bind(R.id.my_gift_sum)
    TextView my_gift_sum;
    /**
     * Pending exchange lines, at most one per gift id. The row watchers keep it in step with the
     * non-zero counts typed into gifts, and exchangeGift sends it as it stands.
     */
    private List<GiftChangeParam> changeParams = new ArrayList<>();
    private BaseQuickAdapter<MemberGiftListResponseParam, BaseViewHolder> mAdapter;
    /**
     * Backing list shared by the adapter, the watchers, sumPrice and requestGift. It is cleared in
     * place rather than replaced, so the adapter keeps seeing the same list object.
     */
    private List<MemberGiftListResponseParam> gifts;
    /**
     * Scratch values written by the most recent text change: the last edited row's gift id and
     * count, not per-row state.
     */
    private String giftid;
    private int num;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_gift;
    }

    @Override
    protected void initViewsAndEvents() {
        title_right.setVisibility(View.VISIBLE);
        title_right.setText("帮助");
        //请求数据
        requestGift();
        gifts = new ArrayList<>();
        list_gift.setLayoutManager(new LinearLayoutManager(this));
        list_gift.setNestedScrollingEnabled(false);
        mAdapter = new BaseQuickAdapter<MemberGiftListResponseParam, BaseViewHolder>(R.layout
                .item_gift,gifts) {
            @Override
            protected void convert(BaseViewHolder helper, final MemberGiftListResponseParam item) {
                ImageView ig_img = helper.getView(R.id.ig_img);
                TextView gift_name = helper.getView(R.id.ig_title_tv);
                TextView gift_all = helper.getView(R.id.gift_all);
                TextView ig_money_tv = helper.getView(R.id.ig_money_tv);
                TextView gift_loading = helper.getView(R.id.gift_loading);
                TextView gift_ru_loading = helper.getView(R.id.gift_ru_loading);
                TextView text_gift_price = helper.getView(R.id.text_gift_price);
                EditText edit_gift_num = helper.getView(R.id.edit_gift_num);
                //显示礼物信息
                if (item.getImgurl()!=null){
                    GlideUtils.cornerImg(ig_img,R.mipmap.aiya_default,item.getImgurl());
                }else {
                    GlideUtils.cornerImg(ig_img,R.mipmap.aiya_default);
                }
                gift_name.setText(item.getName());
                gift_all.setText("总数量：" + item.getNum());
                ig_money_tv.setText("可兑换：" + item.getExchange());
                gift_loading.setText("入账中：" + item.getInnum());
                gift_ru_loading.setText("出账中：" + item.getOutnum());
                text_gift_price.setText("x" + item.getGiftmoney());

                    // A recycled EditText still carries the watcher from the item it showed
                    // before. That watcher is kept in a view tag and removed here; otherwise
                    // typing would run several watchers at once, one of them checking against the
                    // earlier item's exchangeable count.
                    Object oldWatcher = edit_gift_num.getTag(R.id.edit_gift_num);
                    if (oldWatcher instanceof TextWatcher) {
                        edit_gift_num.removeTextChangedListener((TextWatcher) oldWatcher);
                    }
                    TextWatcher watcher = new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {

                        }

                        @Override
                        public void afterTextChanged(Editable editable) {
                            int moneySum;
                            //判断输入数量是否合法
                            if (!TextUtils.isEmpty(edit_gift_num.getText().toString())) {
                                moneySum = Integer.parseInt(edit_gift_num.getText().toString());
                                // Example: with getExchange() at 5, typing 7 shows a toast, resets
                                // the field to 0 and stores 0.
                                if (moneySum > item.getExchange()) {
                                    showToast("兑换数量不可大于可兑换数");
                                    edit_gift_num.setText("0");
                                    moneySum = 0;
                                }
                                //当前选择的礼物兑换个数,返回的对象没有输入数量，本地保存设置
                                gifts.get(helper.getAdapterPosition()).setdNum(moneySum);
                            }else {
                                gifts.get(helper.getAdapterPosition()).setdNum(0);
                            }

                            giftid = gifts.get(helper.getAdapterPosition()).getGiftId();
                            //获取当前礼物的兑换数量
                            num = gifts.get(helper.getAdapterPosition()).getdNum();

                            // A positive count is upserted into changeParams. If the gift id is
                            // found, its count is overwritten. Otherwise the last iteration
                            // appends the new entry, the loop goes on to that entry, matches it
                            // and breaks. Example: with [A] and B set to 3, j=0 misses A and
                            // appends B, then j=1 matches B and sets 3.
                            if (num>0){
                                GiftChangeParam giftChangeParam = new GiftChangeParam();
                                giftChangeParam.setNum(num);
                                giftChangeParam.setGiftid(giftid);
                                //避免重复添加
                                for (int j = 0; j < changeParams.size(); j++) {
                                    if (changeParams.get(j).getGiftid().equals(giftid)){
                                        changeParams.get(j).setNum(num);
                                        break;
                                    }else if (j == changeParams.size()-1){
                                        changeParams.add(giftChangeParam);
                                    }
                                }
                                // The loop body never runs on an empty list, so the first entry is
                                // added here.
                                if (changeParams.size() == 0){
                                    changeParams.add(giftChangeParam);
                                }
                            }else {
                                // A zero count or an empty field drops the gift's entry. Walking
                                // backwards keeps the indices of unvisited entries valid after
                                // each remove.
                                for (int j = changeParams.size() - 1; j >= 0; j--) {
                                    if (changeParams.get(j).getGiftid().equals(giftid)){
                                        changeParams.remove(j);
                                    }
                                }
                            }
                            // The total is recomputed from all rows each time, not adjusted by the
                            // single change.
                            sumPrice();
                        }
                    };
                    edit_gift_num.addTextChangedListener(watcher);
                    edit_gift_num.setTag(R.id.edit_gift_num, watcher);
            }
        };
        list_gift.setAdapter(mAdapter);
        refreshLyt.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clearing first makes the reloaded response replace the old rows instead of being
                // appended after them.
                gifts.clear();
                mAdapter.notifyDataSetChanged();
                requestGift();
            }
        });
    }

    /*
        礼物总价
     */
    private void sumPrice() {
        // Sums price times chosen count over every row. Example: prices 10 and 5 with counts 3 and
        // 2 give 40.0, shown as "40.0" because the double is concatenated into a string.
        double sum = 0;
        for (int i = 0; i < gifts.size(); i++) {
            double giftMoney = gifts.get(i).getGiftmoney();
            double dNum = gifts.get(i).getdNum();
            sum += giftMoney * dNum;
        }
        gift_money.setText(sum + "");
    }

    @OnClick({R.id.title_right, R.id.layout_record,R.id.get_money})
    void onClick(View view){
        switch (view.getId()){
            case R.id.title_right:
                Bundle bundle = new Bundle();
                bundle.putString("title","礼物说明");
                bundle.putInt("showType", 0);
                // The help content comes from the App data map entry keyed EXCHANGE_HELP.
                // WebActivity receives it together with a title and showType 0.
                bundle.putString("content",(String) App.getDataIndex().get("EXCHANGE_HELP"));
                go(WebActivity.class,bundle);
                break;
            case R.id.layout_record:
                go(ExchangeRecordActivity.class);
                break;
            case R.id.get_money:
                // The total is parsed back from the text sumPrice wrote, so gift_money must hold a
                // number. Until a count is edited it shows the layout's initial text. The check is
                // strict, so a total of exactly 200.0 is refused.
                double sum = Double.parseDouble(gift_money.getText().toString());
                if (sum>200){
                    exchangeGift();
                }else {
                    showToast("当价值超过200.00元时才可以进行兑换");
                }
                break;
        }
    }

    /*
        礼物兑换
     */
    private void exchangeGift() {
        // changeParams is sent as it stands. On success the list is reloaded and the activity
        // finishes. On failure changeParams is left untouched, so the same request can be sent
        // again.
        showLoading();
        GiftChangeRequestParam param = new GiftChangeRequestParam();
        param.setGiftList(changeParams);
        GiftChangeRequestObject requestObject = new GiftChangeRequestObject();
        requestObject.setParam(param);
        httpTool.post(requestObject, "http://203.0.113.1:8080/aiya_interface/do?c=1074", new HttpTool.HttpCallBack<BaseResponseObject>() {
            @Override
            public void onSuccess(BaseResponseObject resp) {
                hideLoading();
                gifts.clear();
                mAdapter.notifyDataSetChanged();
                requestGift();
                showToast("礼物兑换成功");
                finish();
            }

            @Override
            public void onError(String message, String errorCode) {
                hideLoading();
                showToast(message);
            }
        });
    }

    /*
        我的礼物
     */
    private void requestGift() {
        MemberGiftListRequestParam param = new MemberGiftListRequestParam();
        // The list is selected by type "0" and the logged-in member's id. The header totals are
        // read from the first record of the response.
        param.setType("0");
        param.setMemberId(App.getUser_2().getMemberId());
        MemberGiftListRequestObject requestObject = new MemberGiftListRequestObject();
        requestObject.setParam(param);
        httpTool.post(requestObject, "http://203.0.113.1:8080/aiya_interface/do?c=1081", new HttpTool.HttpCallBack<MemberGiftListResponseObject>() {
            @Override
            public void onSuccess(MemberGiftListResponseObject resp) {
                // Loading and the refresh spinner are stopped before the response is checked. A
                // null or empty record list therefore leaves the list empty and makes no load-more
                // call.
                hideLoading();
                if (refreshLyt.isRefreshing()) {
                    refreshLyt.setRefreshing(false);
                }
                if (resp.getRecordList() != null && resp.getRecordList().size()>0){
                    if (refreshLyt.isRefreshing()) {
                        refreshLyt.setRefreshing(false);
                    }
                    if (resp.getRecordList() != null && resp.getRecordList().size()>0){
                        gifts.addAll(resp.getRecordList());
                        mAdapter.notifyDataSetChanged();
                        text_can.setText(resp.getRecordList().get(0).getExchangeAllNum()+"");
                        text_end.setText(resp.getRecordList().get(0).getExchangeDoneAllNum()+"");
                        text_loading.setText(resp.getRecordList().get(0).getAlloutnum()+"");
                        text_ru_loading.setText(resp.getRecordList().get(0).getAllinnum()+"");
                        my_gift_sum.setText("我的礼物总数："+resp.getRecordList().get(0).getAllnum());
                    }
                    // When gifts held nothing before this response, its size now equals the
                    // response size, so load-more is marked finished.
                    if (gifts.size() >= resp.getRecordList().size()) {

                        mAdapter.loadMoreEnd();
                    } else {
                        mAdapter.loadMoreComplete();
                    }
                }
            }

            // On failure the spinner is stopped and the adapter is told loading failed. Rows
            // already shown are kept.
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
}

/*
 * Shows the gift records of the user from App.getUser_2() in three tabs as a paged list with two
 * totals, and links to an exchange screen and an account-info web page. Tab clicks,
 * pull-to-refresh and some activity results set type and call refresh. refresh resets paging,
 * clears the rows and raises requestSeq before requestData posts the query. Load-more calls
 * requestData directly to fetch the next page. Each callback compares its captured sequence with
 * requestSeq, so only replies from the newest refresh generation touch the UI. initList must run
 * before any click or refresh, because it creates the adapter, the page object and the underline
 * views.
 */
package com.evlavik.haimi.ui.activity.my;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evlavik.aiya.R;
import com.evlavik.haimi.base.App;
import com.evlavik.haimi.base.BaseActivity;
import com.evlavik.haimi.joggle.object.request.MyGiftItemListRequestObject;
import com.evlavik.haimi.joggle.object.response.MyGiftItemListResponseObject;
import com.evlavik.haimi.joggle.param.request.MyGiftItemListRequestParam;
import com.evlavik.haimi.joggle.param.response.MyGiftItemListResponseParam;
import com.evlavik.haimi.model.request.BaseRequestObject;
import com.evlavik.haimi.model.request.PaginationBaseObject;
import com.evlavik.haimi.model.response.DataIndexResponseObject;
import com.evlavik.haimi.model.response.DataIndexResponseParam;
import com.evlavik.haimi.ui.activity.WebActivity;
import com.evlavik.haimi.utils.http.HttpTool;
import com.evlavik.haimi.view.XRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 嗨豆Activity
 */
public class HaiDouActivity extends BaseActivity {

    @Bind(R.id.title_right)
    TextView changeMoney;
    @Bind(R.id.mx_recycle)
    RecyclerView recyclerView;
    @Bind(R.id.al_refresh_lyt)
    XRefreshLayout refreshLyt;
    @Bind(R.id.gift_shou)
    TextView gift_shou;
    @Bind(R.id.gift_song)TextView gift_song;
    @Bind(R.id.gift_xitong) TextView gift_xitong;
    /**
     * These underline views are found in initList rather than bound, so they stay null until
     * initList runs; onClick dereferences all three.
     */
    private View view_shou,view_song,view_xitong;
    @Bind(R.id.text_content) TextView text_content;
    @Bind(R.id.gift_user) TextView gift_user;
    @Bind(R.id.hh_money_tv)TextView money_tv;
    @Bind(R.id.gift_sum_money)TextView sum_money;
    @Bind(R.id.layout_content) LinearLayout layout_content;


    /**
     * "0", "1" or "2" selects the tab; it is sent as the query param and also read by convert for
     * the row layout and by onSuccess for the empty-state text.
     */
    private String type = "0";
    /**
     * Shared with the adapter and only mutated in place (clear, addAll), so the adapter sees
     * changes once notifyDataSetChanged is called.
     */
    private List<MyGiftItemListResponseParam> haidous;
    private BaseQuickAdapter<MyGiftItemListResponseParam,BaseViewHolder> mAdapter;
    /**
     * Attached to every request; onSuccess advances the page number and stores firstQueryTime
     * after each non-empty batch, and refresh resets both.
     */
    private PaginationBaseObject page;
    /**
     * Raised by refresh; replies to requests sent before the latest refresh are ignored.
     */
    private int requestSeq;
    private String month,startDate,endDate;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_haidou_layout;
    }

    @Override
    protected void initViewsAndEvents() {
        // Turns the title's right text into the exchange button, then builds the list, which also
        // issues the first request.
        changeMoney.setVisibility(View.VISIBLE);
        changeMoney.setText("兑换");
        initList();
    }

    @OnClick({R.id.layout_shou,R.id.layout_song,R.id.layout_xitong,R.id.title_right})
    void onClick(View view) {
        // Each tab case highlights its own label, shows only its own underline, sets the header
        // caption and type, then refreshes; title_right opens GiftActivity instead.
        switch (view.getId()) {
            // 礼物收
            case R.id.layout_shou:
                gift_shou.setTextColor(Color.parseColor("#c085d1"));
                view_shou.setVisibility(View.VISIBLE);
                gift_song.setTextColor(Color.parseColor("#000000"));
                view_song.setVisibility(View.GONE);
                gift_xitong.setTextColor(Color.parseColor("#000000"));
                view_xitong.setVisibility(View.GONE);
                gift_user.setText(App.getUser_2().getNickName()+"共收到");
                type = "0";
                refresh();
                break;
            // 礼物送
            case R.id.layout_song:
                gift_shou.setTextColor(Color.parseColor("#000000"));
                view_shou.setVisibility(View.GONE);
                gift_song.setTextColor(Color.parseColor("#c085d1"));
                view_song.setVisibility(View.VISIBLE);
                gift_xitong.setTextColor(Color.parseColor("#000000"));
                view_xitong.setVisibility(View.GONE);
                gift_user.setText(App.getUser_2().getNickName()+"共送出");
                type = "1";
                refresh();
                break;
            // 系统赠送
            case R.id.layout_xitong:
                gift_shou.setTextColor(Color.parseColor("#000000"));
                view_shou.setVisibility(View.GONE);
                gift_song.setTextColor(Color.parseColor("#000000"));
                view_song.setVisibility(View.GONE);
                gift_user.setText(App.getUser_2().getNickName()+"共收到");
                gift_xitong.setTextColor(Color.parseColor("#c085d1"));
                view_xitong.setVisibility(View.VISIBLE);
                type = "2";
                refresh();
                break;
            // 兑换
            case R.id.title_right:
                go(GiftActivity.class);
                break;
        }
    }



    private void initList() {
        view_song =  findViewById(R.id.view_song);
        view_shou = findViewById(R.id.view_shou);
        view_xitong = findViewById(R.id.view_xitong);
        gift_user.setText(App.getUser_2().getNickName()+"共收到");
        // money_tv has received no reply yet at this point, so this checks the layout's initial
        // text to decide whether to show the empty message up front.
        if(money_tv.getText().toString().equals("0")){
            layout_content.setVisibility(View.VISIBLE);
            text_content.setText("居然没收到任何礼物\n你考虑过礼物的感受吗~");
        }else {
            layout_content.setVisibility(View.GONE);
        }

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        haidous = new ArrayList<>();
        // Inflated without a parent and added as a header; the adapter then places it above the
        // records.
        View headView = LayoutInflater.from(this).inflate(R.layout.header_haidou,null);
        mAdapter = new BaseQuickAdapter<MyGiftItemListResponseParam, BaseViewHolder>(R.layout.gift_item,haidous) {
            @Override
            protected void convert(BaseViewHolder helper, MyGiftItemListResponseParam item) {
                TextView user_name = helper.getView(R.id.gift_user_name);
                TextView gift_name = helper.getView(R.id.gift_name);
                TextView gift_time = helper.getView(R.id.gift_time);
                TextView gift_num = helper.getView(R.id.gift_num);
                // System rows put "name x count" in the user-name slot, for example giftName
                // "Rose" and num 3 give "Rosex3". They hide gift_name with INVISIBLE, which keeps
                // its space, and blank the time and amount.
                if(type.equals("2")){
                    gift_name.setVisibility(View.INVISIBLE);
                    user_name.setText(item.getGiftName()+"x"+item.getNum());
                    gift_time.setText("");
                    gift_num.setText("");
                }else {
                    gift_name.setVisibility(View.VISIBLE);
                    user_name.setText(item.getNickname());
                    gift_name.setText(item.getGiftName()+"x"+item.getNum());
                    gift_time.setText(item.getCreateDate());
                    gift_num.setText(""+item.getMoney());
                }

            }
        };
        // page must exist before requestData attaches it; the reply arrives asynchronously, so
        // issuing the request before setAdapter still finds the adapter installed.
        page = new PaginationBaseObject();
        requestData();
        mAdapter.addHeaderView(headView);
        recyclerView.setAdapter(mAdapter);
        // Load-more does not raise requestSeq, so its reply is accepted only if no refresh has
        // happened since it was sent.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                requestData();
            }
        },recyclerView);
        refreshLyt.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });

    }

    private void refresh(){
        // Paging restarts at page 1 with no first-query time, so the next reply is treated as a
        // first batch.
        page.setFirstQueryTime(null);
        page.setPage(1);
        haidous.clear();
        // Clearing and notifying first makes the previous tab's rows disappear immediately rather
        // than when the reply lands.
        mAdapter.notifyDataSetChanged();
        // Raised before requestData so the new request captures the new value. For example, a
        // load-more sent at seq 2 is dropped when its reply sees requestSeq 3.
        requestSeq++;
        requestData();
    }

    private void requestData() {
        MyGiftItemListRequestObject requestObject = new MyGiftItemListRequestObject();
        MyGiftItemListRequestParam param = new MyGiftItemListRequestParam();
        param.setType(type);
        requestObject.setParam(param);
        requestObject.setPagination(page);
        // Captured per request, so each callback checks the generation it was sent under.
        final int seq = requestSeq;
        httpTool.post(requestObject, "http://203.0.113.10:8080/aiya_interface/do?c=1063", new HttpTool.HttpCallBack<MyGiftItemListResponseObject>() {

            @Override
            public void onSuccess(MyGiftItemListResponseObject resp) {
                if(seq != requestSeq){
                    return;
                }
                // A stale reply returns before this, leaving the loading and refresh indicators to
                // the newer request's callback.
                hideLoading();
                if(refreshLyt.isRefreshing()){
                    refreshLyt.setRefreshing(false);
                }
                // A null response or an empty first batch counts as "no gifts": totals are reset
                // to 0 and the tab's empty message is shown. An empty later page keeps the rows.
                if(resp!=null&&resp.getRecordList().size()>0){
                    haidous.addAll(resp.getRecordList());
                    // For example, page 1 returning a non-empty batch moves page to 2, and the
                    // reply's firstQueryTime goes out with the next load.
                    page.setPage(page.getPage()+1);
                    page.setFirstQueryTime(resp.getFirstQueryTime());
                    // Both totals come from the first record of the current batch, so every
                    // non-empty page overwrites them.
                    money_tv.setText(""+resp.getRecordList().get(0).getAllnum());
                    sum_money.setText(""+resp.getRecordList().get(0).getAllmoney());
                    layout_content.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                    mAdapter.notifyDataSetChanged();
                }else if(haidous.isEmpty()){
                    money_tv.setText("0");
                    sum_money.setText("0");
                    layout_content.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                    if(type.equals("0")){
                        text_content.setText("居然没收到任何礼物\n你考虑过礼物的感受吗~");
                    }else if(type.equals("1")){
                        text_content.setText("居然没送过任何礼物\n你考虑过礼物的感受吗~");
                    }else if(type.equals("2")){
                        text_content.setText("没收到任何礼物，这不科学！");
                    }
                }
                // resp == null short-circuits before getRecordList. Otherwise paging ends once a
                // batch comes back empty.
                if(resp==null||resp.getRecordList().size()==0){
                    // loadMoreEnd stops further load-more calls, while loadMoreComplete lets the
                    // next scroll to the bottom call requestData again.
                    mAdapter.loadMoreEnd();
                }else {
                    mAdapter.loadMoreComplete();
                }
            }

            @Override
            public void onError(String message, String errorCode) {
                if(seq != requestSeq){
                    return;
                }
                hideLoading();
                if(refreshLyt.isRefreshing()){
                    refreshLyt.setRefreshing(false);
                }
                // The page number is unchanged on failure, so a load-more retry asks for the same
                // page.
                mAdapter.loadMoreFail();
                showToast(message);
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode == RESULT_OK){
            if(requestCode == 48){
                type = data.getStringExtra("type");
                month = data.getStringExtra("month");
                startDate = data.getStringExtra("startDate");
                endDate = data.getStringExtra("endDate");
                showLoading();
                refresh();
            }else if(requestCode == 64){
                refresh();
            }
        }
    }
    /**
     * 加载数据字典并打开账户说明
     */
    private void requestDataIndex() {
        // changeMoney stays unclickable until either callback restores it.
        changeMoney.setClickable(false);
        showLoading();
        httpTool.post(new BaseRequestObject(), "http://203.0.113.10:8080/aiya_interface/do?c=1021", new HttpTool.HttpCallBack<DataIndexResponseObject>() {
            @Override
            public void onSuccess(DataIndexResponseObject resp) {
                changeMoney.setClickable(true);
                hideLoading();
                // The shared App data index is emptied and refilled from this reply's dataList
                // before the web page reads CATEGORY_IMG from it.
                App.getDataIndex().clear();
                for (DataIndexResponseParam data : resp.getDataList()) {
                    App.getDataIndex().put(data.getName(), data.getContent());
                }
                Bundle linkBundle = new Bundle();
                linkBundle.putString("title", "账户说明");
                linkBundle.putInt("showType", 0);
                linkBundle.putString("content", App.getDataIndex().get("CATEGORY_IMG"));
                go(WebActivity.class,linkBundle);
            }

            @Override
            public void onError(String message, String errorCode) {
                changeMoney.setClickable(true);
                hideLoading();
                showToast(message);
            }
        });
    }

    @OnClick(R.id.title_iv_right)
    void oneClick(View v){
        // Only the data index is fetched over the network when it is empty; otherwise the cached
        // CATEGORY_IMG entry opens WebActivity directly with the same bundle as requestDataIndex.
        if(v.getId() == R.id.title_iv_right){
            if (App.getDataIndex().size() <= 0) {
                requestDataIndex();
            } else {
                Bundle linkBundle = new Bundle();
                linkBundle.putString("title", "账户说明");
                linkBundle.putInt("showType", 0);
                linkBundle.putString("content", App.getDataIndex().get("CATEGORY_IMG"));
                go(WebActivity.class,linkBundle);
            }
        }

    }
}

/*
 * Shows the user's coin balance in a list header, with a paged and filterable history of coin
 * entries below it, loaded from the server through httpTool. Load-more, pull-to-refresh and a
 * return from the date chooser, recharge or withdrawal screens each lead to refresh or
 * requestData. These share the page cursor, the four filter fields and the haidous list the
 * adapter draws from. A sequence number keeps responses sent before the latest refresh out of the
 * list. The title-bar help button opens an explanation page and fetches the app-wide data index
 * first when it is empty.
 */
package com.evlavik.haimi.ui.activity.my;

import android.app.Activity;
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
import com.evlavik.haimi.base.App;
import com.evlavik.haimi.base.BaseActivity;
import com.evlavik.haimi.model.request.BaseRequestObject;
import com.evlavik.haimi.model.request.HaiDouListRequestObject;
import com.evlavik.haimi.model.request.HaiDouListRequestParam;
import com.evlavik.haimi.model.request.PaginationBaseObject;
import com.evlavik.haimi.model.response.DataIndexResponseObject;
import com.evlavik.haimi.model.response.DataIndexResponseParam;
import com.evlavik.haimi.model.response.HaiDouListResponseObject;
import com.evlavik.haimi.model.response.HaiDouListResponseParam;
import com.evlavik.haimi.model.response.UserModel;
import com.evlavik.haimi.ui.activity.WebActivity;
import com.evlavik.haimi.utils.comm.NumberFormatTool;
import com.evlavik.haimi.utils.comm.StringUtils;
import com.evlavik.haimi.utils.http.HttpTool;
import com.evlavik.haimi.view.XRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 海币明细
 */
public class HaiBiActivity extends BaseActivity {

    @Bind(R.id.mx_recycle)
    RecyclerView recyclerView;
    @Bind(R.id.ah_refresh_lyt)
    XRefreshLayout refreshLyt;
    @Bind(R.id.title_iv_right)
    ImageButton helpImg;

    private BaseQuickAdapter<HaiDouListResponseParam,BaseViewHolder> mAdapter;
    /**
     * Backing list owned by mAdapter. The header row is not in it, so its size counts only loaded
     * entries, which is what the totalCount check in requestData compares against.
     */
    private List<HaiDouListResponseParam> haidous;
    /**
     * Shared paging cursor. requestData sends it, a successful non-empty response advances page
     * and stores firstQueryTime, and refresh resets both.
     */
    private PaginationBaseObject page;

    private TextView rechargeTv,moneyTv,withdrawalTv;
    private ImageButton timeImg;

    /**
     * Filter values set by the date chooser result. They are null until the first choice and are
     * sent unchanged on every request.
     */
    private String type;    ///类型
    private String month;   ///月份
    private String startDate;   ///起始日期
    private String endDate; ///结束日期
    /**
     * Generation counter: refresh bumps it, each request captures its current value, and callbacks
     * from an older generation return without doing anything.
     */
    private int requestSeq;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_haibi;
    }

    @Override
    protected void initViewsAndEvents() {
        helpImg.setVisibility(View.VISIBLE);
        helpImg.setImageResource(R.mipmap.icon_answer);

        initList();
    }

    private void initList(){
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // Created before the adapter, which keeps this same list, so later addAll or clear
        // followed by notifyDataSetChanged updates the rows.
        haidous = new ArrayList<>();

        View headView = LayoutInflater.from(this).inflate(R.layout.header_haibi,null);
        rechargeTv = (TextView) headView.findViewById(R.id.recharge_tv);
        moneyTv = (TextView) headView.findViewById(R.id.hh_money_tv);
        // Initial balance comes from the cached user; requetUserInfoSuccess overwrites it after a
        // recharge or withdrawal returns.
        moneyTv.setText(App.getUser_2().getMoney() + "");
        withdrawalTv = (TextView) headView.findViewById(R.id.withdrawal_tv);
        timeImg = (ImageButton) headView.findViewById(R.id.hh_time_img);
        mAdapter = new BaseQuickAdapter<HaiDouListResponseParam, BaseViewHolder>(R.layout.item_haidou_detail,haidous) {
            @Override
            protected void convert(BaseViewHolder helper, HaiDouListResponseParam item) {
                helper.setText(R.id.ih_title_tv, StringUtils.avoidNull(item.getNotes()));
                // Type 1 entries get a plus sign and every other type a minus, followed by the
                // formatted gold amount.
                if (item.getType()==1) {
                    helper.setText(R.id.ih_money_tv, "+" + NumberFormatTool.floatFormat(item.getGold()));
                } else {
                    helper.setText(R.id.ih_money_tv, "-" + NumberFormatTool.floatFormat(item.getGold()));
                }
                helper.setText(R.id.ih_time_tv,item.getCreateDate());
            }
        };
        mAdapter.addHeaderView(headView);
        recyclerView.setAdapter(mAdapter);

        rechargeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goForResult(HaiBiRechargeActivity.class,64);
            }
        });

        // Fires when the list reaches its end and asks for the current page value without bumping
        // requestSeq, so the response still counts as current.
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

        timeImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goForResult(ChooseDateActivity.class,48);
            }
        });
        withdrawalTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goForResult(WithdrawalActivity.class,80);
            }
        });

        // The cursor must exist before the first request, because requestData attaches it to the
        // request object.
        page = new PaginationBaseObject();
        requestData();
    }

    private void refresh(){
        // Bumping the sequence first makes any in-flight page request stale, so its records cannot
        // land in the freshly cleared list. Example: a load-more sent with seq 2 returns after
        // refresh set seq to 3; since 2 != 3, that callback returns early.
        requestSeq++;
        // Clearing firstQueryTime and going back to page 1 starts a fresh query instead of
        // continuing the old cursor.
        page.setFirstQueryTime(null);
        page.setPage(1);
        haidous.clear();
        mAdapter.notifyDataSetChanged();
        requestData();
    }

    private void requestData(){
        HaiDouListRequestObject requestObject = new HaiDouListRequestObject();
        HaiDouListRequestParam param = new HaiDouListRequestParam();
        param.setType(type);
        param.setMonth(month);
        param.setStartDate(startDate);
        param.setEndDate(endDate);
        requestObject.setParam(param);
        requestObject.setPagination(page);
        // Captured so the callbacks can tell whether a refresh happened after this request was
        // sent.
        final int seq = requestSeq;
        httpTool.post(requestObject, "http://203.0.113.10:8080/aiya_interface/do?c=1066", new HttpTool.HttpCallBack<HaiDouListResponseObject>() {
            @Override
            public void onSuccess(HaiDouListResponseObject resp) {
                if (seq != requestSeq) {
                    return;
                }
                hideLoading();
                if (refreshLyt.isRefreshing()) {
                    refreshLyt.setRefreshing(false);
                }
                // Only a non-empty page advances the cursor; an empty page leaves page and
                // firstQueryTime unchanged.
                if(resp!=null && resp.getRecordList().size()>0){
                    haidous.addAll(resp.getRecordList());
                    page.setPage(page.getPage()+1);
                    page.setFirstQueryTime(resp.getFirstQueryTime());
                    mAdapter.notifyDataSetChanged();
                }
                // Decides whether more can load. With totalCount 25, 20 loaded entries keep
                // load-more open through loadMoreComplete, while 25 or more end it with
                // loadMoreEnd. A null response also ends it.
                if(resp==null || haidous.size()>=resp.getTotalCount()) {
                    mAdapter.loadMoreEnd();
                } else{
                    mAdapter.loadMoreComplete();
                }
            }

            @Override
            public void onError(String message, String errorCode) {
                if (seq != requestSeq) {
                    return;
                }
                hideLoading();
                if (refreshLyt.isRefreshing()) {
                    refreshLyt.setRefreshing(false);
                }
                // Marks the load-more footer as failed. The cursor is unchanged, so a retry asks
                // for the same page again.
                mAdapter.loadMoreFail();
                showToast(message);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled. The request codes match the three goForResult calls in
        // initList.
        if(resultCode == Activity.RESULT_OK){
            // Result from the date chooser: all four filters are replaced (a missing extra becomes
            // null) and the list reloads from page 1.
            if(requestCode == 48){
                type = data.getStringExtra("type");
                month = data.getStringExtra("month");
                startDate = data.getStringExtra("startDate");
                endDate = data.getStringExtra("endDate");
                showLoading();
                refresh();
            } else if(requestCode == 64){
                // After a recharge or withdrawal, both the balance and the history may have
                // changed, so user info is fetched for the header and the list reloads.
                requestUserInfo();
                refresh();
            }  else if(requestCode == 80){
                requestUserInfo();
                refresh();
            }
        }
    }

    /**
     * Base-class callback carrying a user model; writes its balance into the header.
     */
    @Override
    public void requetUserInfoSuccess(UserModel user) {
        moneyTv.setText(user.getMoney() + "");
    }

    private void requestDataIndex(){
        // Disabled while the request runs so repeated taps do not send parallel fetches; both
        // callbacks re-enable it.
        helpImg.setClickable(false);
        showLoading();
        httpTool.post(new BaseRequestObject(), "http://203.0.113.10:8080/aiya_interface/do?c=1021", new HttpTool.HttpCallBack<DataIndexResponseObject>() {
            @Override
            public void onSuccess(DataIndexResponseObject resp) {
                helpImg.setClickable(true);
                hideLoading();
                // The app-wide index is replaced wholesale so names missing from the new response
                // do not linger. Because it is now non-empty, onClick skips this fetch next time.
                App.getDataIndex().clear();
                for(DataIndexResponseParam data:resp.getDataList()) {
                    App.getDataIndex().put(data.getName(), data.getContent());
                }

                Bundle linkBundle = new Bundle();
                linkBundle.putString("title","账户说明");
                linkBundle.putInt("showType",0);
                linkBundle.putString("content",App.getDataIndex().get("CATEGORY_IMG"));
                go(WebActivity.class,linkBundle);
            }

            @Override
            public void onError(String message, String errorCode) {
                helpImg.setClickable(true);
                hideLoading();
                showToast(message);
            }
        });
    }

    @OnClick({R.id.title_iv_right})
    void onClick(View view){
        if(view.getId() == R.id.title_iv_right) {
            // An empty index triggers a fetch, and requestDataIndex opens the page itself once the
            // index arrives; otherwise the cached CATEGORY_IMG value is used straight away.
            if(App.getDataIndex().size()<=0) {
                requestDataIndex();
            } else{
                Bundle linkBundle = new Bundle();
                linkBundle.putString("title","账户说明");
                linkBundle.putInt("showType",0);
                linkBundle.putString("content",App.getDataIndex().get("CATEGORY_IMG"));
                go(WebActivity.class,linkBundle);
            }
        }
    }
}

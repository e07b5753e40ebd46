/*
 * Paged list of gift notices with two tabs, selected by type 0 or 1. Startup creates a fresh
 * pagination object, sets up the adapter, swipe refresh, load-more and the empty view, and then
 * fetches the first page. ApiList appends each page to the shared list and advances the page
 * number and firstQueryTime. refreshNotice resets both and clears the list before fetching again,
 * and tab taps switch type and go through refreshNotice.
 */
package com.evlavik.haimi.message;

import android.graphics.Color;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evlavik.aiya.R;
import com.evlavik.haimi.base.BaseActivity;
import com.evlavik.haimi.joggle.object.GIftNoticeRequestObject;
import com.evlavik.haimi.joggle.object.GiftNoticeListResponseObject;
import com.evlavik.haimi.joggle.param.GiftNoitceListResponseParam;
import com.evlavik.haimi.joggle.param.GiftNoticeRequestParam;
import com.evlavik.haimi.model.request.PaginationBaseObject;
import com.evlavik.haimi.utils.comm.DateUtils;
import com.evlavik.haimi.utils.comm.GlideUtils;
import com.evlavik.haimi.utils.http.HttpTool;
import com.evlavik.haimi.view.XRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 推送消息
 */

public class NoticeMessageActivity extends BaseActivity{

    /**
     * Sent with every list request: 0 goes with the text_new tab and 1 with text_money. It starts
     * at 0 so the first load matches the default tab.
     */
    private int type = 0;
    /**
     * Holds the page number and firstQueryTime sent with every request; ApiList advances it and
     * refreshNotice resets it.
     */
    private PaginationBaseObject page;
    @Bind(R.id.refresh_notice)
    XRefreshLayout refresh_notice;
    @Bind(R.id.list_notice)
    RecyclerView list_notice;
    private BaseQuickAdapter<GiftNoitceListResponseParam, BaseViewHolder> adapter;
    /**
     * This is the adapter's backing list, so adding to or clearing it and then notifying updates
     * the view directly.
     */
    private List<GiftNoitceListResponseParam> list;
    @Bind(R.id.text_new)
    TextView text_new;
    @Bind(R.id.view_new)
    View view_new;
    @Bind(R.id.text_money)
    TextView text_money;
    @Bind(R.id.view_money)
    View view_money;



    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_notice;
    }

    @Override
    protected void initViewsAndEvents() {
        page = new PaginationBaseObject();
        initList();
        ApiList();
    }

    private void initList() {
        list_notice.setLayoutManager(new LinearLayoutManager(this));
        list = new ArrayList<>();
        adapter = new BaseQuickAdapter<GiftNoitceListResponseParam, BaseViewHolder>(R.layout.item_notice_list,list) {
            @Override
            protected void convert(BaseViewHolder helper, GiftNoitceListResponseParam item) {
                TextView send_man = helper.getView(R.id.notice_send_man);
                TextView member_man = helper.getView(R.id.notice_shou_man);
                TextView gift_name = helper.getView(R.id.notice_gift);
                TextView gift_num = helper.getView(R.id.notice_gift_num);
                ImageView send = helper.getView(R.id.image_send_man);
                ImageView member = helper.getView(R.id.image_shou_man);
                ImageView gift = helper.getView(R.id.image_gift);
                TextView time = helper.getView(R.id.notice_time);
                send_man.setText(item.getSendName());
                member_man.setText(item.getMemberName());
                gift_name.setText(item.getGiftName());
                gift_num.setText("" +item.getNum());
                // The count is joined to an empty string so setText receives text and not an int,
                // which it would treat as a resource id.
                time.setText(DateUtils.getTimeCurrentTime(item.getCreateDate()));
                // Each of the three images falls back to the default picture alone when its URL is
                // null.
                if (item.getSendImg() != null){
                    GlideUtils.circleImg(send,R.mipmap.aiya_default,item.getSendImg());
                }else {
                    GlideUtils.circleImg(send,R.mipmap.aiya_default);
                }
                if (item.getMemberImg() != null){
                    GlideUtils.circleImg(member,R.mipmap.aiya_default,item.getMemberImg());
                }else {
                    GlideUtils.circleImg(member,R.mipmap.aiya_default);
                }
                if (item.getImgurl() != null){
                    GlideUtils.circleImg(gift,R.mipmap.aiya_default,item.getImgurl());
                }else {
                    GlideUtils.circleImg(gift,R.mipmap.aiya_default);
                }
            }
        };
        list_notice.setAdapter(adapter);
        refresh_notice.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshNotice();
            }
        });
        // Load-more just calls ApiList, which uses the page number already advanced by the
        // previous success.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                ApiList();
                }
        },list_notice);
        // The empty view shows while the list has no items; tapping it runs a full refresh.
        View emptyView = getLayoutInflater().inflate(R.layout.rv_nodata_empty,  null);
        adapter.setEmptyView(emptyView);
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               refreshNotice();
            }
        });
    }

    /**
     * Resets to page 1 with no firstQueryTime and empties the list before the request. The first
     * page then replaces the old items instead of being appended to them.
     */
    private void refreshNotice(){
        page.setPage(1);
        page.setFirstQueryTime(null);
        list.clear();
        adapter.notifyDataSetChanged();
        ApiList();
    }


    private void ApiList(){
        showLoading();
        GiftNoticeRequestParam param = new GiftNoticeRequestParam();
        param.setType(type);
        GIftNoticeRequestObject object = new GIftNoticeRequestObject();
        object.setParam(param);
        object.setPagination(page);
        httpTool.post(object, "http://203.0.113.1:8080/aiya_interface/do?c=1089", new HttpTool.HttpCallBack<GiftNoticeListResponseObject>() {
            @Override
            public void onSuccess(GiftNoticeListResponseObject resp) {
                hideLoading();
                if (refresh_notice.isRefreshing()) {
                    refresh_notice.setRefreshing(false);
                }
                // The page number advances only when records came back; an empty result leaves it
                // unchanged. Example: 20 records on page 1 move page to 2 and store the server's
                // firstQueryTime for the later pages.
                if (resp.getRecordList() != null && resp.getRecordList().size() > 0) {
                    list.addAll(resp.getRecordList());
                    page.setPage(page
                            .getPage() + 1);
                    page.setFirstQueryTime(resp.getFirstQueryTime());
                    adapter.notifyDataSetChanged();
                }
                // Compares the items loaded so far against totalCount. With 40 total and 40
                // loaded, load-more is ended; with 20 loaded, it stays enabled for the next page.
                if (list.size() >= resp.getTotalCount()) {
                    adapter.loadMoreEnd();
                } else {
                    adapter.loadMoreComplete();
                }

            }

            @Override
            public void onError(String message, String errorCode) {
                hideLoading();
                if (refresh_notice.isRefreshing()) {
                    refresh_notice.setRefreshing(false);
                }
                // On error the refresh spinner stops and load-more is marked failed. The page
                // number is left as it was, so a retry asks for the same page.
                adapter.loadMoreFail();
                showToast(message);
            }
        });

    }


    @OnClick({R.id.text_money,R.id.text_new})
    void onClick(View view){
        // Both tabs swap the highlight color and the underline, set type and call refreshNotice,
        // so switching tabs restarts from page 1.
        switch (view.getId()){
            case R.id.text_money:
                text_new.setTextColor(Color.BLACK);
                view_new.setVisibility(View.GONE);
                text_money.setTextColor(Color.parseColor("#C058D1"));
                view_money.setVisibility(View.VISIBLE);
                type = 1;
                refreshNotice();
                break;
            case R.id.text_new:
                text_new.setTextColor(Color.parseColor("#C058D1"));
                view_new.setVisibility(View.VISIBLE);
                text_money.setTextColor(Color.BLACK);
                view_money.setVisibility(View.GONE);
                type = 0;
                refreshNotice();
                break;
        }

    }
}

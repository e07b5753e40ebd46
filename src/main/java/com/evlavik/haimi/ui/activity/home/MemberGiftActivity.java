/*
 * Shows the member's gifts in two four-column grids fed by one request. initViewsAndEvents builds
 * both lists and adapters, then requestGift posts the member id. requestGift appends recordList to
 * gifts and recordList2 to hyGifts, and sets each grid's load-more state against the same
 * totalCount. Pull-to-refresh empties both lists before requesting again, and the second grid's
 * load-more also calls requestGift. The title action and the get_money button open other screens.
 */
package com.evlavik.haimi.ui.activity.home;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evlavik.aiya.R;
import com.evlavik.haimi.base.App;
import com.evlavik.haimi.base.BaseActivity;
import com.evlavik.haimi.model.request.MyGiftListRequestObject;
import com.evlavik.haimi.model.request.MyGiftListRequestParam;
import com.evlavik.haimi.model.response.MyGiftListResponseObject;
import com.evlavik.haimi.model.response.MyGiftListResponseParam;
import com.evlavik.haimi.ui.activity.my.GiftActivity;
import com.evlavik.haimi.ui.activity.my.HaiDouActivity;
import com.evlavik.haimi.utils.comm.GlideUtils;
import com.evlavik.haimi.utils.comm.StringUtils;
import com.evlavik.haimi.utils.http.HttpTool;
import com.evlavik.haimi.view.XRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class MemberGiftActivity extends BaseActivity {
    @Bind(R.id.ag_gift_list)
    RecyclerView giftList;
    @Bind(R.id.hy_gift_list)
    RecyclerView gift_hy_list;
    @Bind(R.id.ag_refresh_lyt)
    XRefreshLayout refreshLyt;
    @Bind(R.id.title_right)
    TextView ming;
    /**
     * Backing list for mAdapter, which holds this same list; it is changed in place with clear and
     * addAll and is assigned only in initGift.
     */
    private List<MyGiftListResponseParam> gifts;
    private BaseQuickAdapter<MyGiftListResponseParam, BaseViewHolder> mAdapter;
    /**
     * Backing list for hyAdapter, filled from recordList2 of each response and assigned only in
     * initHyGift.
     */
    private List<MyGiftListResponseParam> hyGifts;
    private BaseQuickAdapter<MyGiftListResponseParam, BaseViewHolder> hyAdapter;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_member_gift;
    }

    @Override
    protected void initViewsAndEvents() {
        ming.setVisibility(View.VISIBLE);
        ming.setText("明细");
        // Both lists and adapters must exist before the refresh listener or requestGift touches
        // them, so setup comes first.
        initGift();
        initHyGift();
        refreshLyt.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // onSuccess appends rather than replaces, so the lists are emptied first; without
                // this each refresh would show the old items again alongside the new ones.
                gifts.clear();
                mAdapter.notifyDataSetChanged();
                hyGifts.clear();
                hyAdapter.notifyDataSetChanged();
                requestGift();
            }
        });
        // The loading overlay is shown only for this first load; refreshes show the swipe spinner
        // instead, and both callbacks hide the overlay.
        showLoading();
        requestGift();
    }

    private void initHyGift() {
        hyGifts = new ArrayList<>();
        gift_hy_list.setLayoutManager(new GridLayoutManager(this, 4));
        hyAdapter = new BaseQuickAdapter<MyGiftListResponseParam, BaseViewHolder>(R.layout.item_gift_member, hyGifts) {
            @Override
            protected void convert(BaseViewHolder helper, MyGiftListResponseParam item) {
                ImageView img = helper.getView(R.id.ig_img);
                TextView title = helper.getView(R.id.ig_title_tv);
                TextView num = helper.getView(R.id.ig_title_num);
                // An item with an empty image url gets the bundled default picture instead of a
                // url load.
                if (StringUtils.isEmpty(item.getImgurl())) {
                    GlideUtils.cornerImg(img, R.mipmap.aiya_default);
                } else {
                    GlideUtils.cornerImg(img, item.getImgurl());
                }
                title.setText(item.getName());
                // Appending an empty string turns the count into text before it reaches setText.
                num.setText(item.getNum() + "");
            }
        };
        gift_hy_list.setAdapter(hyAdapter);
        // Reaching the end of this grid calls requestGift, which appends to both lists, not only
        // this one.
        hyAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                requestGift();
            }
        }, gift_hy_list);
    }

    private void initGift() {
        gifts = new ArrayList<>();
        giftList.setLayoutManager(new GridLayoutManager(this, 4));
        mAdapter = new BaseQuickAdapter<MyGiftListResponseParam, BaseViewHolder>(R.layout.item_gift_member, gifts) {
            @Override
            protected void convert(BaseViewHolder helper, MyGiftListResponseParam item) {
                ImageView img = helper.getView(R.id.ig_img);
                TextView title = helper.getView(R.id.ig_title_tv);
                TextView num = helper.getView(R.id.ig_title_num);
                if (StringUtils.isEmpty(item.getImgurl())) {
                    GlideUtils.cornerImg(img, R.mipmap.aiya_default);
                } else {
                    GlideUtils.cornerImg(img, item.getImgurl());
                }
                title.setText(item.getName());
                num.setText(item.getNum() + "");
            }
        };
        // This grid gets no load-more listener, so scrolling it does not start a request.
        giftList.setAdapter(mAdapter);

    }

    @OnClick(R.id.title_right)
    void ming() {        //明细
        go(HaiDouActivity.class);
    }

    @OnClick(R.id.get_money)
    void get() {        //领取
        go(GiftActivity.class);
    }

    /**
     * Posts a gift-list request of type "0" for the logged-in member, with no pagination object.
     * Results are appended, so callers clear the lists first when they want a fresh list.
     */
    private void requestGift() {
        MyGiftListRequestParam param = new MyGiftListRequestParam();
        param.setType("0");
        // App.getUser_2() must return a user here, because the member id comes from it and not
        // from intent extras.
        param.setMemberId(App.getUser_2().getMemberId());
        MyGiftListRequestObject requestObject = new MyGiftListRequestObject();
        requestObject.setParam(param);
        httpTool.post(requestObject, "http://203.0.113.1:8080/aiya_interface/do?c=1046", new HttpTool.HttpCallBack<MyGiftListResponseObject>() {
            @Override
            public void onSuccess(MyGiftListResponseObject resp) {
                hideLoading();
                // Stops the swipe spinner when this response answers a pull-to-refresh.
                if(refreshLyt.isRefreshing()){
                    refreshLyt.setRefreshing(false);
                }
                // A missing or empty list leaves the current items untouched.
                if (resp.getRecordList() != null && resp.getRecordList().size() > 0) {
                    gifts.addAll(resp.getRecordList());
                    mAdapter.notifyDataSetChanged();
                }
                if(resp.getRecordList2() != null && resp.getRecordList2().size() > 0){
                    hyGifts.addAll(resp.getRecordList2());
                    hyAdapter.notifyDataSetChanged();
                }
                // Example: a totalCount of 10 with 10 gifts collected calls loadMoreEnd; with 6
                // collected, loadMoreComplete lets more be requested.
                if (gifts.size() >= resp.getTotalCount()) {
                    mAdapter.loadMoreEnd();
                } else {
                    mAdapter.loadMoreComplete();
                }

                // The second grid is checked against the same totalCount as the first.
                if(hyGifts.size() >= resp.getTotalCount()){
                    hyAdapter.loadMoreEnd();
                }else{
                    hyAdapter.loadMoreComplete();
                }
            }

            @Override
            public void onError(String message, String errorCode) {
                // Both grids' load-more is marked failed here.
                hideLoading();
                if(refreshLyt.isRefreshing()){
                    refreshLyt.setRefreshing(false);
                }
                mAdapter.loadMoreFail();
                hyAdapter.loadMoreFail();
                showToast(message);
            }
        });
    }
}

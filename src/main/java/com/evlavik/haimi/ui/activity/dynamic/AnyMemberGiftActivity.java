/*
 * Shows one member's gifts in two four-column grids, both filled from a single POST that sends
 * type "0" and the member id from the launching bundle. The response's recordList goes to the
 * first grid and recordList2 to the second, each appended into the list its adapter was built
 * over. The first load shows a loading dialog, while pull-to-refresh empties both lists and
 * requests again, so each refresh replaces the grids rather than extending them. Every success
 * marks load-more as ended on both adapters, so no further page is requested.
 */
package com.evlavik.haimi.ui.activity.dynamic;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evlavik.aiya.R;
import com.evlavik.haimi.base.BaseActivity;
import com.evlavik.haimi.model.request.MyGiftListRequestObject;
import com.evlavik.haimi.model.request.MyGiftListRequestParam;
import com.evlavik.haimi.model.response.MyGiftListResponseObject;
import com.evlavik.haimi.model.response.MyGiftListResponseParam;
import com.evlavik.haimi.utils.comm.GlideUtils;
import com.evlavik.haimi.utils.comm.StringUtils;
import com.evlavik.haimi.utils.http.HttpTool;
import com.evlavik.haimi.view.XRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class AnyMemberGiftActivity extends BaseActivity {
    @Bind(R.id.ag_refresh_lyt)
    XRefreshLayout refreshLyt;
    @Bind(R.id.ag_gift_list)
    RecyclerView giftList;


    /**
     * Read from the "memberId" extra and sent unchanged with every gift request.
     */
    private String memberId;


    private List<MyGiftListResponseParam> gifts;
    private BaseQuickAdapter<MyGiftListResponseParam, BaseViewHolder> mAdapter;
    @Bind(R.id.hy_gift_list)
    RecyclerView gift_hy_list;


    private List<MyGiftListResponseParam> hyGifts;
    private BaseQuickAdapter<MyGiftListResponseParam, BaseViewHolder> hyAdapter;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_any_member_gift;
    }

    @Override
    protected void getBundleExtras(Bundle bundle) {
        memberId = bundle.getString("memberId");
    }

    @Override
    protected void initViewsAndEvents() {

        // Both lists and adapters must exist before the refresh listener or the first response can
        // touch them.
        initGift();
        initHyGift();
        refreshLyt.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The response is appended with addAll, so clearing first keeps a refresh from
                // showing every gift twice.
                gifts.clear();
                hyGifts.clear();
                mAdapter.notifyDataSetChanged();
                hyAdapter.notifyDataSetChanged();
                requestGift();
            }
        });
        showLoading();
        requestGift();
    }

    @Bind(R.id.title_right)
    TextView ming;

    private void initHyGift() {
        hyGifts = new ArrayList<>();
        // Four gifts per row.
        gift_hy_list.setLayoutManager(new GridLayoutManager(this, 4));
        hyAdapter = new BaseQuickAdapter<MyGiftListResponseParam, BaseViewHolder>(R.layout.item_gift_member, hyGifts) {
            @Override
            protected void convert(BaseViewHolder helper, MyGiftListResponseParam item) {
                ImageView img = (ImageView) helper.getView(R.id.ig_img);
                TextView title = (TextView) helper.getView(R.id.ig_title_tv);
                TextView num = helper.getView(R.id.ig_title_num);
                // An empty image url shows the bundled default picture instead.
                if (StringUtils.isEmpty(item.getImgurl())) {
                    GlideUtils.cornerImg(img, R.mipmap.aiya_default);
                } else {
                    GlideUtils.cornerImg(img, item.getImgurl());
                }
                title.setText(item.getName());
                // Appending an empty string turns a numeric count into text; setText with a bare
                // int would be read as a resource id.
                num.setText(item.getNum() + "");
            }
        };
        gift_hy_list.setAdapter(hyAdapter);
        // Registers load-more on this grid; requestGift ends it after every successful response.
        hyAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {

            }
        }, gift_hy_list);
    }

    /**
     * Same row layout and binding as the second grid, but without a load-more listener.
     */
    private void initGift() {
        gifts = new ArrayList<>();
        giftList.setLayoutManager(new GridLayoutManager(this, 4));
        mAdapter = new BaseQuickAdapter<MyGiftListResponseParam, BaseViewHolder>(R.layout.item_gift_member, gifts) {
            @Override
            protected void convert(BaseViewHolder helper, MyGiftListResponseParam item) {
                ImageView img = (ImageView) helper.getView(R.id.ig_img);
                TextView title = (TextView) helper.getView(R.id.ig_title_tv);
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
        giftList.setAdapter(mAdapter);

    }

    /**
     * 礼物的网络请求
     */
    private void requestGift() {
        MyGiftListRequestParam param = new MyGiftListRequestParam();
        // Type "0" is fixed, and the same request serves both grids.
        param.setType("0");
        param.setMemberId(memberId);
        MyGiftListRequestObject requestObject = new MyGiftListRequestObject();
        requestObject.setParam(param);

        httpTool.post(requestObject, "http://203.0.113.1:8080/aiya_interface/do?c=1046", new HttpTool.HttpCallBack<MyGiftListResponseObject>() {
            @Override
            public void onSuccess(MyGiftListResponseObject resp) {
                hideLoading();
                // A refresh shows the swipe indicator instead of the loading dialog, so the
                // indicator is stopped here as well; hideLoading runs in both cases.
                if (refreshLyt.isRefreshing()) {
                    refreshLyt.setRefreshing(false);
                }
                // A null or empty list leaves its grid as it was, which after a refresh means
                // empty.
                if (resp.getRecordList() != null && resp.getRecordList().size() > 0) {
                    gifts.addAll(resp.getRecordList());
                    mAdapter.notifyDataSetChanged();
                }
                if (resp.getRecordList2() != null && resp.getRecordList2().size() > 0) {
                    hyGifts.addAll(resp.getRecordList2());
                    hyAdapter.notifyDataSetChanged();
                }
                // Passing true ends load-more and hides the end-of-list footer.
                hyAdapter.loadMoreEnd(true);
                mAdapter.loadMoreEnd(true);

            }

            @Override
            public void onError(String message, String errorCode) {
                hideLoading();
                // On failure the spinners stop, the first grid's load-more is marked failed and
                // the server message is shown.
                if (refreshLyt.isRefreshing()) {
                    refreshLyt.setRefreshing(false);
                }
                mAdapter.loadMoreFail();
                showToast(message);
            }
        });
    }
}

/*
 * Shows the mall's goods in a two-column grid with pull-to-refresh and load-more paging, under a
 * title bar with back and cart buttons. initGoodsList builds the adapter and listeners, creates
 * page and fires the first requestGoods. Every later request reuses page, which each non-empty
 * reply advances. openGoods pushes a HomeGoodsDetailFragment for a product id; it is protected so
 * a subclass can route elsewhere, as DemolFragment does.
 */
package com.evlavik.haimi.ui.fragment.home;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evlavik.aiya.R;
import com.evlavik.haimi.base.App;
import com.evlavik.haimi.base.BaseFragment;
import com.evlavik.haimi.model.request.PaginationBaseObject;
import com.evlavik.haimi.model.request.ShopListRequestObject;
import com.evlavik.haimi.model.response.ShopListResponseObject;
import com.evlavik.haimi.model.response.ShopListResponseParam;
import com.evlavik.haimi.ui.activity.Login.LoginActivity;
import com.evlavik.haimi.utils.comm.GlideUtils;
import com.evlavik.haimi.utils.comm.StringUtils;
import com.evlavik.haimi.utils.http.HttpTool;
import com.evlavik.haimi.view.XRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 商城首页：商品列表，点商品进入商品详情，右上角进入购物车。
 * 宿主 Intent 带 proId 时直接打开该商品详情。
 */
public class HomeMarketFragment extends BaseFragment {
    private XRefreshLayout refreshLyt;
    private RecyclerView goodsList;

    /**
     * Carries the page number and first-query time between requests. It is created in
     * initGoodsList before the first request and reset by pull-to-refresh.
     */
    private PaginationBaseObject page;
    private List<ShopListResponseParam> goods;
    private BaseQuickAdapter<ShopListResponseParam, BaseViewHolder> mAdapter;

    public static HomeMarketFragment newInstance() {
        return new HomeMarketFragment();
    }

    @Override
    protected int getContentViewLayout() {
        return R.layout.fragment_home_market;
    }

    @Override
    protected void initViewsAndEvents() {
        View view = getView();
        ((TextView) view.findViewById(R.id.title_tv_message)).setText("商城");
        view.findViewById(R.id.actionbar_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back finishes the whole host activity rather than popping a fragment.
                getActivity().finish();
            }
        });
        TextView carTv = (TextView) view.findViewById(R.id.title_right);
        carTv.setVisibility(View.VISIBLE);
        carTv.setText("购物车");
        carTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cart needs a logged-in user; without one, the login screen opens.
                if (App.getUser_2() == null) {
                    go(LoginActivity.class);
                    return;
                }
                goFragment(HomeMarketFragment.this, new HomeShoppingCarFragment(), "HomeShoppingCarFragment");
            }
        });
        initGoodsList();
        // Checked after initGoodsList, so the list request is already under way when the detail
        // opens on top of it.
        String proId = getActivity().getIntent().getStringExtra("proId");
        if (!StringUtils.isEmpty(proId)) {
            openGoods(proId);
        }
    }

    /**
     * Protected so a subclass can build only the list. The layout must contain refresh_lyt and
     * inv_recycle.
     */
    protected void initGoodsList() {
        refreshLyt = (XRefreshLayout) getView().findViewById(R.id.refresh_lyt);
        goodsList = (RecyclerView) getView().findViewById(R.id.inv_recycle);
        goods = new ArrayList<>();
        mAdapter = new BaseQuickAdapter<ShopListResponseParam, BaseViewHolder>(R.layout.item_market_goods, goods) {
            @Override
            protected void convert(BaseViewHolder helper, ShopListResponseParam item) {
                ImageView goodsImg = helper.getView(R.id.img_goods_iv);
                // An empty image URL shows the default picture instead of starting a load.
                if (StringUtils.isEmpty(item.getImgurl())) {
                    GlideUtils.showImg(goodsImg, R.mipmap.default_img);
                } else {
                    GlideUtils.showImg(goodsImg, item.getImgurl());
                }
                helper.setText(R.id.img_name_tv, StringUtils.avoidNull(item.getName()));
                // The price is converted to a double for formatMoney and prefixed with the rmb
                // string resource.
                helper.setText(R.id.img_price_tv, getResources().getString(R.string.rmb) + StringUtils.formatMoney(Double.valueOf(item.getPrice())));
                helper.setText(R.id.img_sale_tv, "月销：" + StringUtils.avoidNull(item.getSaleNum()) + "件");
            }
        };
        goodsList.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        goodsList.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                openGoods(goods.get(position).getProId());
            }
        });
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                requestGoods();
            }
        }, goodsList);
        mAdapter.setEmptyView(getLayoutInflater().inflate(R.layout.rv_nodata_empty, null));
        refreshLyt.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts paging at page 1 with no first-query time. Old rows are cleared
                // before the request so the new first page is not appended to them.
                page.setPage(1);
                page.setFirstQueryTime(null);
                goods.clear();
                mAdapter.notifyDataSetChanged();
                requestGoods();
            }
        });
        // page must exist before requestGoods runs. The refresh listener above reads it only when
        // triggered, so creating it here is early enough.
        page = new PaginationBaseObject();
        showLoading();
        requestGoods();
    }

    protected void openGoods(String proId) {
        HomeGoodsDetailFragment fragment = new HomeGoodsDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putString("proId", proId);
        fragment.setArguments(bundle);
        goFragment(this, fragment, "HomeGoodsDetailFragment");
    }

    private void requestGoods() {
        ShopListRequestObject requestObject = new ShopListRequestObject();
        requestObject.setPagination(page);
        httpTool.post(requestObject, "http://203.0.113.10:8080/app_interface/do?c=1010", new HttpTool.HttpCallBack<ShopListResponseObject>() {
            @Override
            public void onSuccess(ShopListResponseObject resp) {
                hideLoading();
                if (refreshLyt.isRefreshing()) {
                    refreshLyt.setRefreshing(false);
                }
                // Only a non-empty page advances the page number and stores the server's first
                // query time, so an empty reply leaves paging unchanged.
                if (resp.getRecordList() != null && resp.getRecordList().size() > 0) {
                    goods.addAll(resp.getRecordList());
                    page.setPage(page.getPage() + 1);
                    page.setFirstQueryTime(resp.getFirstQueryTime());
                    mAdapter.notifyDataSetChanged();
                }
                // With totalCount 25 and pages of 10, loading continues after 10 and after 20
                // rows. The third reply of 5 is under 10, so loadMoreEnd stops paging. A null list
                // also ends it.
                if (goods.size() < resp.getTotalCount() && resp.getRecordList() != null && resp.getRecordList().size() >= 10) {
                    mAdapter.loadMoreComplete();
                } else {
                    mAdapter.loadMoreEnd();
                }
            }

            @Override
            public void onError(String message, String errorCode) {
                hideLoading();
                if (refreshLyt.isRefreshing()) {
                    refreshLyt.setRefreshing(false);
                }
                // page is unchanged on failure, so the next load-more attempt asks for the same
                // page.
                mAdapter.loadMoreFail();
                showToast(message);
            }
        });
    }
}

/*
 * Reuses the goods grid of HomeMarketFragment inside a plain recycler layout. It builds only the
 * list, skipping the title bar, cart button and proId check. A tapped product goes to
 * ShopMarketActivity under the "proId" key, the same key HomeMarketFragment reads from its host
 * Intent to open a product's detail.
 */
package com.evlavik.haimi.ui.fragment.OrderManager;

import android.os.Bundle;

import com.evlavik.aiya.R;
import com.evlavik.haimi.ui.activity.home.ShopMarketActivity;
import com.evlavik.haimi.ui.fragment.home.HomeMarketFragment;

/**
 * 首页"商城"页：商城商品列表，点商品进入商城(ShopMarketActivity)并打开该商品详情
 */
public class DemolFragment extends HomeMarketFragment {

    @Override
    protected int getContentViewLayout() {
        return R.layout.fragment_recycler;
    }

    @Override
    protected void initViewsAndEvents() {
        initGoodsList();
    }

    @Override
    protected void openGoods(String proId) {
        Bundle bundle = new Bundle();
        bundle.putString("proId", proId);
        go(ShopMarketActivity.class, bundle);
    }
}

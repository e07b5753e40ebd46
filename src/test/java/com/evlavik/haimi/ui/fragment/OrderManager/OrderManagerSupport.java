package com.evlavik.haimi.ui.fragment.OrderManager;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.evlavik.aiya.R;
import com.evlavik.haimi.TestHelper;
import com.evlavik.haimi.base.BaseFragment;
import com.evlavik.haimi.model.response.shopcart.ShopcartInfo;
import com.evlavik.haimi.model.response.shopcart.ShopcartListResponseParam;
import com.evlavik.haimi.ui.activity.home.ShopMarketActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.Collections;
import java.util.List;

/** Opens the order confirmation in the mall as the goods detail's buy button does, and reads the fragments shown there. */
class OrderManagerSupport {

    /** The mall opened on the T-shirt (p1), whose buy button confirmed num white L shirts. */
    static ShopMarketActivity confirm(int num) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShopMarketActivity.class).putExtra("proId", "p1");
        ShopMarketActivity activity = Robolectric.buildActivity(ShopMarketActivity.class, intent).setup().get();
        TestHelper.await(() -> activity.getSupportFragmentManager().findFragmentByTag("HomeGoodsDetailFragment") != null);
        BaseFragment detail = (BaseFragment) activity.getSupportFragmentManager().findFragmentByTag("HomeGoodsDetailFragment");

        ShopcartListResponseParam shirt = new ShopcartListResponseParam();
        shirt.setNum(num);
        shirt.setProId("p1");
        shirt.setPrice(59.0);
        shirt.setProImg("");
        shirt.setSkuId("p1-1");
        shirt.setSkuInfo("白色 L");
        shirt.setProName("金迷定制T恤");
        ShopcartInfo cart = new ShopcartInfo();
        cart.setShopId("s1");
        cart.setFreeSendFee(99);
        cart.setSendFee(8);
        cart.setShopName("星光KTV");
        cart.setTotalPrice(num * 59.0);
        cart.setGoodsList(Collections.singletonList(shirt));
        OrderConfirmFragment fragment = new OrderConfirmFragment();
        Bundle bundle = new Bundle();
        bundle.putString("goodsList", JSON.toJSONString(cart));
        fragment.setArguments(bundle);
        detail.goFragment(detail, fragment, "OrderConfirmFragment");
        ShadowLooper.shadowMainLooper().idle();
        TestHelper.awaitLoadingDialogGone();
        return activity;
    }

    /** The view of the shown fragment of this class, or null. */
    static View view(ShopMarketActivity activity, Class<? extends Fragment> page) {
        ShadowLooper.shadowMainLooper().idle();
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (page.isInstance(fragment) && !fragment.isHidden()) {
                return fragment.getView();
            }
        }
        return null;
    }

    /** The texts of one view id in the rows of the fragment's address list. */
    static List<String> addresses(View root, int id) {
        return TestHelper.textsOfShownRows((RecyclerView) root.findViewById(R.id.fomc_recyclerView), id);
    }
}

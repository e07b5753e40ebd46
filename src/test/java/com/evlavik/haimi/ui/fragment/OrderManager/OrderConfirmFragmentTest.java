/*
 * Robolectric tests of the order-confirmation page inside ShopMarketActivity, run against a
 * backend stub that setUp starts and logs member 1 into before each test. Each test has
 * OrderManagerSupport.confirm build the activity showing the page, stores it in activity and reads
 * the page through confirm(). Paying is checked by capturing the payment screen's intent, parsing
 * its JSON order and feeding a result back.
 */
package com.evlavik.haimi.ui.fragment.OrderManager;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.evlavik.aiya.R;
import com.evlavik.haimi.TestHelper;
import com.evlavik.haimi.ui.activity.home.ShopMarketActivity;
import com.evlavik.haimi.ui.activity.my.ConfirmRechargeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import stub.backend.BackendStub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OrderConfirmFragmentTest {
    private BackendStub backend;
    /**
     * Set by each test before confirm() is called; confirm() looks up the fragment's view anew on
     * every call.
     */
    private ShopMarketActivity activity;

    @Before
    public void setUp() throws Exception {
        backend = TestHelper.start();
        TestHelper.logInSeedMember(backend, "1");
    }

    @After
    public void tearDown() throws Exception {
        TestHelper.stop(backend);
    }

    private View confirm() {
        return OrderManagerSupport.view(activity, OrderConfirmFragment.class);
    }

    @Test
    public void showsTheGoodsTheShippingAndTheDefaultAddress() throws Exception {
        activity = OrderManagerSupport.confirm(1);

        assertEquals("确认订单", TestHelper.textOf(confirm(), R.id.title_tv_message));
        // With a total of 67.00, a shipping fee of 8.00 is shown.
        assertEquals("¥ 67.00", TestHelper.textOf(confirm(), R.id.tv_total_price));
        assertEquals("¥ 8.00", TestHelper.textOf(confirm(), R.id.iocf_transmoney_tv));
        assertEquals(Collections.singletonList("X1"),
                TestHelper.textsOfShownRows((RecyclerView) confirm().findViewById(R.id.fomc_recyclerView), R.id.tv_num));
        assertEquals("小美  13800000001", TestHelper.textOf(confirm(), R.id.fomc_name_tv));
        assertEquals("北京市海淀区中关村大街2号", TestHelper.textOf(confirm(), R.id.fomc_address_tv));
    }

    @Test
    public void shippingIsFreeFromTheThreshold() throws Exception {
        activity = OrderManagerSupport.confirm(2);

        assertEquals("¥ 118.00", TestHelper.textOf(confirm(), R.id.tv_total_price));
        // At a total of 118.00, the shipping row shows the free-shipping-over-99.0 text instead of
        // a fee.
        assertEquals("满99.0免邮", TestHelper.textOf(confirm(), R.id.iocf_transmoney_tv));
    }

    @Test
    public void payingSendsTheOrderToThePaymentAndAPaidOrderLeavesTheGoods() throws Exception {
        activity = OrderManagerSupport.confirm(1);
        TestHelper.typeText(confirm(), R.id.iocf_feedback, "请尽快发货");

        TestHelper.click(confirm(), R.id.tv_go_to_pay);
        ShadowActivity.IntentForResult pay = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(ConfirmRechargeActivity.class.getName(), pay.intent.getComponent().getClassName());
        // The payment screen is opened with type 3 and with the whole order serialised as a JSON
        // string in goodsList.
        assertEquals(3, pay.intent.getIntExtra("type", 0));
        JSONObject order = JSON.parseObject(pay.intent.getStringExtra("goodsList"));
        // The order names the default address ad2 and one shop, s1, with the typed note and one
        // product line: sku p1-1, quantity 1.
        assertEquals("ad2", order.getString("addrId"));
        JSONObject shopOrder = order.getJSONArray("orderList").getJSONObject(0);
        assertEquals("s1", shopOrder.getString("shopId"));
        assertEquals("请尽快发货", shopOrder.getString("info"));
        assertEquals("p1-1", shopOrder.getJSONArray("proList").getJSONObject(0).getString("skuId"));
        assertEquals(1, shopOrder.getJSONArray("proList").getJSONObject(0).getIntValue("num"));

        // An OK result from the payment screen must make the page toast success and remove both
        // the confirmation and goods-detail fragments; idle first runs the work the result posts.
        shadowOf(activity).receiveResult(pay.intent, Activity.RESULT_OK, null);
        ShadowLooper.shadowMainLooper().idle();
        assertEquals("支付成功！", ShadowToast.getTextOfLatestToast());
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("OrderConfirmFragment"));
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("HomeGoodsDetailFragment"));
    }

    @Test
    public void withoutAnAddressNothingIsPaid() throws Exception {
        // Emptying the address table leaves no default address, so paying stops at a toast and
        // starts nothing.
        backend.store.table("addresses").clear();
        activity = OrderManagerSupport.confirm(1);

        TestHelper.click(confirm(), R.id.tv_go_to_pay);
        assertEquals("请选择收货地址！", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}

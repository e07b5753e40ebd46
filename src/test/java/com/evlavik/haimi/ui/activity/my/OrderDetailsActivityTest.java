/*
 * Tests the order details screen for one order that setUp inserts for member 1. It checks how the
 * stored fields are formatted into views, the SMS share of the coupon, links to the shop and
 * service pages, and refusal when another member asks for the order. The screen loads the order by
 * the orderId extra passed through open(). The tests treat a non-empty order number view as the
 * sign that loading has finished.
 */
package com.evlavik.haimi.ui.activity.my;

import android.content.Intent;
import android.widget.ImageView;

import com.alibaba.fastjson.JSONObject;
import com.evlavik.aiya.R;
import com.evlavik.haimi.TestHelper;
import com.evlavik.haimi.ui.activity.stronghold.ServiceDetailsActivity;
import com.evlavik.haimi.ui.activity.stronghold.StrongholdDetailsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stub.backend.BackendStub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OrderDetailsActivityTest {
    private BackendStub backend;

    @Before
    public void setUp() throws Exception {
        backend = TestHelper.start();
        TestHelper.logInSeedMember(backend, "1");
        JSONObject order = new JSONObject();
        order.put("orderId", "or1");
        order.put("memberId", "1");
        order.put("memberName", "小美");
        order.put("state", "1");
        order.put("couponCode", "20240301");
        order.put("shopId", "s2");
        order.put("shopName", "蓝调酒吧");
        order.put("goodId", "g9");
        order.put("goodName", "双人套餐");
        // gold is shown as the service price, while returnGold is not checked here.
        order.put("gold", 99);
        order.put("returnGold", 5);
        order.put("busStartHours", "20:00");
        order.put("busEndHours", "23:00");
        backend.store.insert("orders", order);
    }

    @After
    public void tearDown() throws Exception {
        TestHelper.stop(backend);
    }

    /**
     * Builds the screen with only an orderId extra. Everything else comes from the backend.
     */
    private OrderDetailsActivity open(String orderId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderDetailsActivity.class).putExtra("orderId", orderId);
        return Robolectric.buildActivity(OrderDetailsActivity.class, intent).setup().get();
    }

    @Test
    public void showsTheOrderWithItsCouponAndSharesItBySms() throws Exception {
        OrderDetailsActivity activity = open("or1");
        TestHelper.await(() -> TestHelper.textOf(activity, R.id.ad_order_no_tv).length() > 0);

        // State "1" is shown as the "waiting to be consumed" label.
        assertEquals("待消费", TestHelper.textOf(activity, R.id.ad_state_tv));
        assertEquals("20240301", TestHelper.textOf(activity, R.id.ao_code_tv));
        // The service period text is made from busStartHours and busEndHours, joined by a hyphen.
        assertEquals("服务时段: 20:00-23:00", TestHelper.textOf(activity, R.id.ao_service_time_tv));
        assertEquals("99", TestHelper.textOf(activity, R.id.ao_service_money_tv));
        // A QR image must be generated from the order data, so the image view has a drawable.
        assertNotNull(((ImageView) activity.findViewById(R.id.ao_qr_code_img)).getDrawable());

        TestHelper.click(activity, R.id.title_right);
        Intent sms = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        // The share intent uses ACTION_SENDTO, and its sms_body combines the shop name, the order
        // id and the coupon code.
        assertEquals("【金迷】蓝调酒吧商家订单为or1，消费劵码为20240301，请在结账时出示", sms.getStringExtra("sms_body"));
    }

    @Test
    public void shopAndServiceOpenTheirPages() throws Exception {
        OrderDetailsActivity activity = open("or1");
        TestHelper.await(() -> TestHelper.textOf(activity, R.id.ad_order_no_tv).length() > 0);

        TestHelper.click(activity, R.id.ao_shop_name_tv);
        Intent shop = TestHelper.nextStartedScreenIntent(activity, StrongholdDetailsActivity.class);
        // Tapping the shop name opens the shop page using the order's shopId.
        assertEquals("s2", shop.getStringExtra("shopId"));
        TestHelper.click(activity, R.id.ao_good_lyt);
        Intent service = TestHelper.nextStartedScreenIntent(activity, ServiceDetailsActivity.class);
        // Tapping the goods row opens the service page using the order's goodId.
        assertEquals("g9", service.getStringExtra("goodId"));
    }

    @Test
    public void someoneElsesOrderIsRefused() throws Exception {
        // Signing in as member 3 after setUp means the order exists but belongs to someone else.
        // The server is expected to answer "order does not exist".
        TestHelper.logInSeedMember(backend, "3");
        open("or1");
        TestHelper.await(() -> "订单不存在".equals(ShadowToast.getTextOfLatestToast()));
    }
}

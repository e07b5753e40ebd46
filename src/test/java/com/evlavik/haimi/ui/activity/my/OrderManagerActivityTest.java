/*
 * Tests the shop-side order manager. While signed in as member 1, it must list orders placed at
 * member 1's shop, s1, and not orders placed by member 1. Its pay filter must then narrow the list
 * by state. Every seeded order is placed by member 2, so a list built from the buyer's own orders
 * would be empty.
 */
package com.evlavik.haimi.ui.activity.my;

import android.widget.RadioButton;

import com.alibaba.fastjson.JSONObject;
import com.evlavik.aiya.R;
import com.evlavik.haimi.TestHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;

import stub.backend.BackendStub;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class OrderManagerActivityTest {
    private BackendStub backend;

    /**
     * Inserts an order placed by member 2. The shop and state vary between calls.
     */
    private void order(String orderId, String shopId, String state, String goodName, String orderTime) {
        JSONObject order = new JSONObject();
        order.put("orderId", orderId);
        order.put("memberId", "2");
        order.put("shopId", shopId);
        order.put("state", state);
        order.put("goodName", goodName);
        order.put("orderTime", orderTime);
        backend.store.insert("orders", order);
    }

    @Before
    public void setUp() throws Exception {
        backend = TestHelper.start();
        TestHelper.logInSeedMember(backend, "1");
        order("o1", "s1", "0", "小包欢唱", "2024-03-01 20:00:00");
        order("o2", "s1", "1", "大包欢唱", "2024-03-02 20:00:00");
        // o3 is at shop s2, so it must stay off member 1's list even though it is also waiting for
        // payment.
        order("o3", "s2", "0", "双人套餐", "2024-03-03 20:00:00");
    }

    @After
    public void tearDown() throws Exception {
        TestHelper.stop(backend);
    }

    @Test
    public void ordersOfMyShopThenOnlyThoseWaitingForPayment() throws Exception {
        OrderManagerActivity activity = Robolectric.buildActivity(OrderManagerActivity.class).setup().get();
        TestHelper.await(() -> TestHelper.countDataRows(activity.findViewById(R.id.inv_recycle)) == 2);
        // The two s1 orders appear with the later orderTime first.
        assertEquals(Arrays.asList("大包欢唱", "小包欢唱"), TestHelper.textsOfDataRows(activity.findViewById(R.id.inv_recycle), R.id.io_title_tv));

        ((RadioButton) activity.findViewById(R.id.ao_wait_pay_rb)).setChecked(true);
        // Idling the main looper runs the radio button's listener, which reloads the list.
        ShadowLooper.shadowMainLooper().idle();
        TestHelper.await(() -> TestHelper.countDataRows(activity.findViewById(R.id.inv_recycle)) == 1);
        // Waiting-for-payment means state "0", which leaves only o1.
        assertEquals(Arrays.asList("小包欢唱"), TestHelper.textsOfDataRows(activity.findViewById(R.id.inv_recycle), R.id.io_title_tv));
    }
}

/*
 * Checks the order list a shop owner sees. Before each test, one order is seeded: member 2's order
 * for a service of shop s1, paid but not yet used. Each test logs in its own member before
 * building the activity, because whose shop is listed depends on who is logged in. Member 1
 * confirms the order through the code-confirm screen, while member 3 has no shop and gets only a
 * toast.
 */
package com.evlavik.haimi.ui.fragment.me;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.evlavik.aiya.R;
import com.evlavik.haimi.TestHelper;
import com.evlavik.haimi.ui.activity.my.CodeConfirmActivity;
import com.evlavik.haimi.ui.activity.my.OrderManagerActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import stub.backend.BackendStub;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** OrderManagerActivity's lists: the orders of the caller's shop. */
@RunWith(RobolectricTestRunner.class)
public class OrderManagerFragmentTest {
    private BackendStub backend;

    /** Seed member 2 bought a service of shop s1 (seed member 1's), paid and not yet consumed. */
    @Before
    public void setUp() throws Exception {
        backend = TestHelper.start();
        JSONObject order = new JSONObject();
        order.put("orderId", "o4");
        order.put("memberId", "2");
        order.put("shopId", "s1");
        order.put("shopName", "星光KTV");
        order.put("goodId", "g1");
        order.put("goodName", "小包欢唱3小时");
        order.put("gold", 99);
        // State 1 is the paid, unused state, shown as "待消费" in the first test.
        order.put("state", "1");
        order.put("isComment", "0");
        order.put("orderTime", "2024-03-05 10:00:00");
        backend.store.insert("orders", order);
    }

    @After
    public void tearDown() throws Exception {
        TestHelper.stop(backend);
    }

    private List<String> states(Activity activity) {
        return TestHelper.textsOfShownViews(TestHelper.rootView(activity), R.id.io_state_tv);
    }

    @Test
    public void theShopConfirmsAPaidOrderAsConsumed() throws Exception {
        TestHelper.logInSeedMember(backend, "1");
        // Built after login because the list depends on the logged-in member. The waits below
        // capture this local variable.
        OrderManagerActivity activity = Robolectric.buildActivity(OrderManagerActivity.class).setup().get();
        TestHelper.await(() -> states(activity).size() == 1);
        assertEquals(Arrays.asList("待消费"), states(activity));
        assertEquals(Arrays.asList("小包欢唱3小时"), TestHelper.textsOfShownViews(TestHelper.rootView(activity), R.id.io_title_tv));

        TestHelper.clickText(TestHelper.rootView(activity), "确认消费");
        // The confirm button starts CodeConfirmActivity for a result, with the finish extra set to
        // true.
        ShadowActivity.IntentForResult confirm = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(CodeConfirmActivity.class.getName(), confirm.intent.getComponent().getClassName());
        assertEquals(true, confirm.intent.getBooleanExtra("finish", false));
        // The RESULT_OK from the code screen is followed by the list showing the order as used.
        shadowOf(activity).receiveResult(confirm.intent, Activity.RESULT_OK, new Intent());

        TestHelper.await(() -> states(activity).equals(Arrays.asList("已消费")));
        // A used order has no action button left on its row.
        assertEquals(0, TestHelper.textsOfShownViews(TestHelper.rootView(activity), R.id.io_submit_tv).size());
    }

    @Test
    public void withoutAShopThereAreNoOrders() throws Exception {
        // Member 3 owns no shop, so the expected outcome is the toast rather than a list of
        // orders.
        TestHelper.logInSeedMember(backend, "3");
        Robolectric.buildActivity(OrderManagerActivity.class).setup();

        TestHelper.await(() -> "店铺不存在".equals(ShadowToast.getTextOfLatestToast()));
    }
}

/*
 * Tests the member's venue order list, opened from the "me" tab, including its status filter and
 * how the review offer is shown. setUp seeds three orders. o1 and o2 belong to member 1 at shop
 * s2, in states "1" and "2". o3 belongs to member 2, so it must never appear. All seeded orders
 * start unreviewed.
 */
package com.evlavik.haimi.ui.activity.my;

import android.support.v7.widget.RecyclerView;
import android.widget.RadioButton;

import com.alibaba.fastjson.JSONObject;
import com.evlavik.aiya.R;
import com.evlavik.haimi.TestHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;

import stub.backend.BackendStub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class MyOrderActivityTest {
    private BackendStub backend;

    /**
     * Inserts one order into the stub store. isComment is always "0", so every order offers a
     * review until one is submitted.
     */
    private void order(String orderId, String memberId, String shopId, String state, String goodName, String orderTime) {
        JSONObject order = new JSONObject();
        order.put("orderId", orderId);
        order.put("memberId", memberId);
        order.put("shopId", shopId);
        order.put("state", state);
        order.put("goodName", goodName);
        order.put("orderTime", orderTime);
        order.put("isComment", "0");
        backend.store.insert("orders", order);
    }

    @Before
    public void setUp() throws Exception {
        backend = TestHelper.start();
        TestHelper.logInSeedMember(backend, "1");
        order("o1", "1", "s2", "1", "双人套餐", "2024-03-01 20:00:00");
        order("o2", "1", "s2", "2", "生日派对", "2024-03-02 20:00:00");
        order("o3", "2", "s1", "1", "小包欢唱", "2024-03-03 20:00:00");
    }

    @After
    public void tearDown() throws Exception {
        TestHelper.stop(backend);
    }

    @Test
    public void allMyOrdersThenOnlyThoseWaitingToBeConsumed() throws Exception {
        MyOrderActivity activity = TestHelper.openFromMeTab(R.id.layout_venue_order);
        TestHelper.await(() -> TestHelper.countDataRows(activity.findViewById(R.id.inv_recycle)) == 2);
        // Only member 1's two orders are listed, with o2 above o1, which matches their orderTime
        // values from later to earlier.
        assertEquals(Arrays.asList("生日派对", "双人套餐"), TestHelper.textsOfDataRows(activity.findViewById(R.id.inv_recycle), R.id.io_title_tv));

        ((RadioButton) activity.findViewById(R.id.ao_wait_consume_rb)).setChecked(true);
        // Checking the radio button only queues the filter change, so the main looper is idled to
        // run the listener before waiting for the reloaded list.
        ShadowLooper.shadowMainLooper().idle();
        TestHelper.await(() -> TestHelper.countDataRows(activity.findViewById(R.id.inv_recycle)) == 1);
        RecyclerView list = activity.findViewById(R.id.inv_recycle);
        // The wait-to-consume filter keeps only the order in state "1", which is o1.
        assertEquals(Arrays.asList("双人套餐"), TestHelper.textsOfDataRows(list, R.id.io_title_tv));
    }

    @Test
    public void aReviewedOrderNoLongerOffersAReviewOnReload() throws Exception {
        MyOrderActivity activity = TestHelper.openFromMeTab(R.id.layout_venue_order);
        RecyclerView list = activity.findViewById(R.id.inv_recycle);
        TestHelper.await(() -> TestHelper.countDataRows(list) == 2);
        // Row 0 is o2. Its review button opens the shop comment screen.
        TestHelper.clickText(TestHelper.rowViewAt(list, 0), "立即评价");
        ShopCommentActivity review = TestHelper.next(activity);
        TestHelper.typeText(review, R.id.ac_content_et, "服务周到");
        TestHelper.click(review, R.id.title_right);
        // title_right submits the review, and the screen finishing marks that the submission came
        // back.
        TestHelper.await(review::isFinishing);

        // A new instance is opened instead of reusing the first one, so the rows come from a fresh
        // server load.
        MyOrderActivity reloaded = TestHelper.openFromMeTab(R.id.layout_venue_order);
        RecyclerView orders = reloaded.findViewById(R.id.inv_recycle);
        TestHelper.await(() -> TestHelper.countDataRows(orders) == 2);
        assertEquals(Arrays.asList("生日派对", "双人套餐"), TestHelper.textsOfDataRows(orders, R.id.io_title_tv));
        // The reviewed order keeps its place in the list, but its review button is no longer
        // shown.
        assertNull(TestHelper.findShownViewWithText(TestHelper.rowViewAt(orders, 0), "立即评价"));
    }
}

/*
 * Drives the order list screen under Robolectric against a BackendStub seeded with two goods
 * orders of member 1: order 501, unpaid, and order 502, shipped. setUp starts the backend, logs in
 * and inserts both orders before it builds the activity, so the screen's first load sees them. It
 * then waits until the all tab shows both rows. The list and statuses helpers dig the RecyclerView
 * out of a tab's pager page, while status reads the stored order directly, so a test can check
 * both what the screen shows and what the backend holds after a tap.
 */
package com.evlavik.haimi.ui.activity.order;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;

import com.evlavik.aiya.R;
import com.evlavik.haimi.TestHelper;
import com.evlavik.haimi.ui.activity.my.ConfirmRechargeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import stub.backend.BackendStub;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class MyOrderListActivityTest {
    private BackendStub backend;
    private MyOrderListActivity activity;

    @Before
    public void setUp() throws Exception {
        backend = TestHelper.start();
        TestHelper.logInSeedMember(backend, "1");
        OrderSupport.goodsOrder(backend, "501", "0", "2026-11-03 10:00:00");
        OrderSupport.goodsOrder(backend, "502", "3", "2026-11-02 10:00:00");
        activity = Robolectric.buildActivity(MyOrderListActivity.class).setup().get();
        // Tests start only once both rows are shown; reading the list earlier could find none.
        TestHelper.await(() -> statuses(0).size() == 2);
    }

    @After
    public void tearDown() throws Exception {
        TestHelper.stop(backend);
    }

    /** The order list of a tab (0 all, 1 received-pending). */
    private RecyclerView list(int tab) {
        Fragment orders = activity.getSupportFragmentManager().findFragmentById(R.id.main);
        // Pager pages are looked up by the tag the support FragmentPagerAdapter gives them,
        // "android:switcher:" plus the pager id and the position, so the page for that tab must
        // already have been created.
        Fragment page = orders.getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.mol_content_vp + ":" + tab);
        return page.getView().findViewById(R.id.fmol_recyclerView);
    }

    private List<String> statuses(int tab) {
        return TestHelper.textsOfShownRows(list(tab), R.id.ioh_status_tv);
    }

    /**
     * Reads the store rather than the screen, so assertions see the backend's own state.
     */
    private String status(String orderId) {
        return backend.store.find("goodsOrders", "orderId", orderId).getString("status");
    }

    @Test
    public void allOrdersAreListedAndOneOpensItsDetail() {
        // Order 501, created later, is expected on the first row and 502 on the second.
        assertEquals(Arrays.asList("待付款", "待收货"), statuses(0));

        // Every order from OrderSupport carries this product name, so it appears in both rows; the
        // assertion expects the first row's order, 501.
        TestHelper.clickRowShowingText(list(0), "金迷定制T恤");
        Intent detail = TestHelper.nextStartedScreenIntent(activity, OrderDetailActivity.class);
        assertEquals("501", detail.getStringExtra("orderId"));
    }

    @Test
    public void ordersBeyondTheFirstTenLoadAtTheEndOfTheList() throws Exception {
        // Adds orders 610 to 618 with status 1, all dated earlier than both seed orders, for
        // eleven orders in all.
        for (int i = 10; i < 19; i++) {
            OrderSupport.goodsOrder(backend, "6" + i, "1", "2026-10-" + i + " 10:00:00");
        }
        TabLayout tabs = activity.findViewById(R.id.mol_tab_lyt);
        // The test relies on leaving the all tab and selecting it again to load that list anew,
        // now including the added orders.
        tabs.getTabAt(1).select();
        tabs.getTabAt(0).select();
        RecyclerView list = list(0);
        // Each order takes three adapter items, plus one extra item: the first ten of the eleven
        // orders give 10 * 3 + 1 = 31.
        TestHelper.await(() -> list.getAdapter().getItemCount() == 10 * 3 + 1);

        list.smoothScrollToPosition(list.getAdapter().getItemCount() - 1);
        // Idling the main looper for five seconds runs the smooth scroll, so the end of the list
        // is reached and can trigger the next load.
        ShadowLooper.shadowMainLooper().idleFor(Duration.ofSeconds(5));
        // The next load adds the eleventh order: 11 * 3 + 1 = 34 items.
        TestHelper.await(() -> list.getAdapter().getItemCount() == 11 * 3 + 1);
    }

    @Test
    public void payingAnUnpaidOrderOpensItsPayment() {
        // The pay button belongs to the unpaid order 501.
        TestHelper.clickText(list(0), "去付款");

        Intent pay = TestHelper.nextStartedScreenIntent(activity, ConfirmRechargeActivity.class);
        // The screen passes the order's unionid, which OrderSupport sets to "u" plus the order id,
        // and the stored paramStr unchanged.
        assertEquals("u501", pay.getStringExtra("orderId"));
        assertEquals("orderId=u501&totalPrice=67.0", pay.getStringExtra("paramStr"));
        assertEquals(3, pay.getIntExtra("type", 0));
    }

    @Test
    public void cancellingAnUnpaidOrderCancelsIt() throws Exception {
        TestHelper.clickText(list(0), "取消订单");
        // Cancelling keeps the order in the all tab; only its status text changes.
        TestHelper.await(() -> statuses(0).equals(Arrays.asList("已取消", "待收货")));

        // Status 4 is cancelled in OrderSupport's list of statuses.
        assertEquals("4", status("501"));
    }

    @Test
    public void receivedTabListsShippedOrdersAndConfirmsReceipt() throws Exception {
        ((TabLayout) activity.findViewById(R.id.mol_tab_lyt)).getTabAt(1).select();
        // The received-pending tab lists only the shipped order 502.
        TestHelper.await(() -> statuses(1).equals(Collections.singletonList("待收货")));

        TestHelper.clickText(list(1), "确认收货");
        TestHelper.await(() -> "2".equals(status("502")));
        // Waiting for the loading dialog to close lets the list refresh after the confirmation
        // before it is checked for emptiness.
        TestHelper.awaitLoadingDialogGone();
        assertEquals(Collections.emptyList(), statuses(1));
    }

    @Test
    public void confirmingAnOrderNoLongerShippedIsRefused() throws Exception {
        ((TabLayout) activity.findViewById(R.id.mol_tab_lyt)).getTabAt(1).select();
        TestHelper.await(() -> statuses(1).size() == 1);
        // The stored status changes after the tab has loaded, so the row still offers confirmation
        // while the backend no longer holds a shipped order.
        backend.store.find("goodsOrders", "orderId", "502").put("status", "2");

        TestHelper.clickText(list(1), "确认收货");
        TestHelper.await(() -> "订单状态不正确".equals(ShadowToast.getTextOfLatestToast()));
        // The refused confirmation leaves the stored status as it was set.
        assertEquals("2", status("502"));
    }
}

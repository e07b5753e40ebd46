/*
 * Checks the order detail screen for goods order 501 of member 1, which is stored as shipped.
 * setUp only seeds the backend; each test calls open itself, so it can alter the stored order
 * first, and open builds the activity with the order id as its only extra. The first test waits
 * for the order id to appear, because the details arrive after setup, and then reads both tabs:
 * the status steps and the detail panel.
 */
package com.evlavik.haimi.ui.activity.order;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evlavik.aiya.R;
import com.evlavik.haimi.TestHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import stub.backend.BackendStub;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class OrderDetailActivityTest {
    private BackendStub backend;
    private OrderDetailActivity activity;

    @Before
    public void setUp() throws Exception {
        backend = TestHelper.start();
        TestHelper.logInSeedMember(backend, "1");
        OrderSupport.goodsOrder(backend, "501", "3", "2026-11-02 10:00:00");
    }

    @After
    public void tearDown() throws Exception {
        TestHelper.stop(backend);
    }

    private void open(String orderId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class).putExtra("orderId", orderId);
        activity = Robolectric.buildActivity(OrderDetailActivity.class, intent).setup().get();
    }

    @Test
    public void showsTheOrdersStatusesAndDetails() throws Exception {
        open("501");
        TestHelper.await(() -> TestHelper.textOf(activity, R.id.fmod_order_id_tv).equals("501"));

        assertEquals("订单详情", TestHelper.textOf(activity, R.id.title_tv_message));
        // There is one step, from the single statusList entry that OrderSupport stores.
        assertEquals(Collections.singletonList("提交订单"),
                TestHelper.textsOfShownRows((RecyclerView) activity.findViewById(R.id.fmod_status_recyclerView), R.id.fomos_step_name_tv));
        TabLayout tabs = activity.findViewById(R.id.sliding_tabs);
        // Selecting the second tab swaps the status list for the detail layout.
        tabs.getTabAt(1).select();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.fmod_detail_ll).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.fmod_status_recyclerView).getVisibility());
        // The sendFee of 8 and the stored prices of 67 are shown with two decimals.
        assertEquals("¥8.00", TestHelper.textOf(activity, R.id.fmod_psf_tv));
        assertEquals("总计¥67.00", TestHelper.textOf(activity, R.id.fmod_all_money_tv));
        assertEquals("实付¥67.00", TestHelper.textOf(activity, R.id.fmod_pay_money_tv));
        // The stored order's name, phone and address are joined by spaces.
        assertEquals("小美 13800000001 北京市海淀区中关村大街2号", TestHelper.textOf(activity, R.id.fmod_address_tv));
        // payMethod 2 is shown with this label.
        assertEquals("金豆", TestHelper.textOf(activity, R.id.fmod_pay_type_tv));
        assertEquals("SF1001", TestHelper.textOf(activity, R.id.fmod_kd_id_tv));
        // The single goods line has num 1, shown as X1.
        assertEquals(Collections.singletonList("X1"),
                TestHelper.textsOfShownRows((RecyclerView) activity.findViewById(R.id.fmod_recyclerView), R.id.tv_num));
    }

    @Test
    public void anotherMembersOrderIsRefused() throws Exception {
        // Reassigning the order to member 2 while member 1 is logged in makes the backend refuse
        // it.
        backend.store.find("goodsOrders", "orderId", "501").put("memberId", "2");
        open("501");

        TestHelper.await(() -> "订单不存在".equals(ShadowToast.getTextOfLatestToast()));
        // After the refusal no field is filled, so the order id view keeps empty text.
        assertEquals("", TestHelper.textOf(activity, R.id.fmod_order_id_tv));
    }
}

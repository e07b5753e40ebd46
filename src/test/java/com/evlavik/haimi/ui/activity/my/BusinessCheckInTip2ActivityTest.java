/*
 * Tests for the margin-payment screen. With seed member 1, whose shop is s1, choosing the
 * ab_ali_rb option and confirming must place a margin pay order for s1 that stays in state "0".
 * The stub's unpaid answer must then raise a retry alert whose negative button closes the screen.
 * With member 3, who has no shop, confirming only shows a toast and creates no margin order.
 */
package com.evlavik.haimi.ui.activity.my;

import android.content.DialogInterface;

import com.alibaba.fastjson.JSONObject;
import com.evlavik.aiya.R;
import com.evlavik.haimi.TestHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import stub.backend.BackendStub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class BusinessCheckInTip2ActivityTest {
    private BackendStub backend;

    @Before
    public void setUp() throws Exception {
        backend = TestHelper.start();
    }

    @After
    public void tearDown() throws Exception {
        TestHelper.stop(backend);
    }

    @Test
    public void marginOrderIsPlacedAndAnUnpaidAlipayAnswerOffersARetry() throws Exception {
        TestHelper.logInSeedMember(backend, "1");
        BusinessCheckInTip2Activity activity = Robolectric.buildActivity(BusinessCheckInTip2Activity.class).setup().get();
        // The amount must show with its currency sign before the test picks a payment option and
        // confirms.
        TestHelper.await(() -> TestHelper.textOf(activity, R.id.ab_money_tv).startsWith("¥"));

        activity.findViewById(R.id.ab_ali_rb).performClick();
        TestHelper.click(activity, R.id.ab_sure_tv);
        TestHelper.await(() -> TestHelper.latestAlertDialogMessage().equals("支付失败，是否重新支付"));

        JSONObject order = backend.store.find("payOrders", "kind", "margin");
        assertEquals("s1", order.getString("objId"));
        assertEquals("0", order.getString("state"));
        // The negative button declines the retry, and the screen then finishes.
        TestHelper.click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void memberWithoutAShopIsRefused() throws Exception {
        TestHelper.logInSeedMember(backend, "3");
        BusinessCheckInTip2Activity activity = Robolectric.buildActivity(BusinessCheckInTip2Activity.class).setup().get();

        TestHelper.click(activity, R.id.ab_sure_tv);
        TestHelper.await(() -> "您还没有申请入驻".equals(ShadowToast.getTextOfLatestToast()));
        // The whole payOrders table is scanned because a refused member leaves no order row to
        // look up.
        assertTrue(backend.store.table("payOrders").stream().noneMatch(row -> "margin".equals(row.getString("kind"))));
    }
}

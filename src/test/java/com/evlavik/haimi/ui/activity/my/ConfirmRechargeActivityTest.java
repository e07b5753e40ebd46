/*
 * Checks the payment confirmation screen for each kind of purchase it takes: a 金豆 pack, a
 * membership, a goods cart, and an order placed earlier. Tests pick Alipay or keep the default
 * WeChat, tap confirm, and inspect what the stub backend recorded. The stub's payment answers are
 * unpaid, so every completed flow ends at the retry dialog. Two WeChat tests cover the app being
 * absent, where no order is created, and present, where the started payment screen is run and the
 * retry dialog follows.
 */
package com.evlavik.haimi.ui.activity.my;

import android.content.Intent;
import android.content.pm.PackageInfo;

import com.alibaba.fastjson.JSONObject;
import com.evlavik.aiya.R;
import com.evlavik.haimi.TestHelper;
import com.evlavik.haimi.model.response.MoneyConfigResponseParam;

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
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ConfirmRechargeActivityTest {
    /**
     * Message of the retry dialog; every payment flow here waits on it as its end point.
     */
    private static final String FAILED = "支付失败，是否重新支付";
    private BackendStub backend;

    @Before
    public void setUp() throws Exception {
        backend = TestHelper.start();
        TestHelper.logInSeedMember(backend, "1");
    }

    @After
    public void tearDown() throws Exception {
        TestHelper.stop(backend);
    }

    /** Opened as HaiDouRechargeActivity does for the 金豆 pack mc2. */
    private ConfirmRechargeActivity jinDou() {
        // Carries the pack's record id, bean count and price in the config extra, with objId
        // repeating the record id.
        MoneyConfigResponseParam config = new MoneyConfigResponseParam();
        config.setRecordId("mc2");
        config.setJinDou("300");
        config.setMoney("30");
        Intent intent = new Intent().putExtra("objId", "mc2").putExtra("config", config).putExtra("buyType", "金豆");
        return Robolectric.buildActivity(ConfirmRechargeActivity.class, intent).setup().get();
    }

    /**
     * The Alipay radio must be checked before confirming; otherwise the default WeChat path is
     * taken. Waiting for the retry dialog means the order exists before callers assert on it.
     */
    private void payWithAlipay(ConfirmRechargeActivity activity) throws Exception {
        activity.findViewById(R.id.ab_ali_rb).performClick();
        TestHelper.click(activity, R.id.sure_tv);
        TestHelper.await(() -> FAILED.equals(TestHelper.latestAlertDialogMessage()));
    }

    @Test
    public void aJinDouPackIsOrderedAndAnUnpaidAlipayAnswerOffersARetry() throws Exception {
        payWithAlipay(jinDou());

        JSONObject order = backend.store.find("payOrders", "kind", "jinDou");
        assertEquals("mc2", order.getString("objId"));
        // payMethod 1 marks Alipay; the WeChat test expects 0.
        assertEquals(1, order.getIntValue("payMethod"));
        assertEquals("0", order.getString("state"));
    }

    @Test
    public void aMembershipIsOrdered() throws Exception {
        // buyType 会员 with type 2 is expected to produce a pay order of kind "member".
        Intent intent = new Intent().putExtra("objId", "vc3").putExtra("buyType", "会员").putExtra("type", 2);
        payWithAlipay(Robolectric.buildActivity(ConfirmRechargeActivity.class, intent).setup().get());

        JSONObject order = backend.store.find("payOrders", "objId", "vc3");
        assertEquals("member", order.getString("kind"));
        assertEquals("0", order.getString("state"));
    }

    @Test
    public void aGoodsOrderIsPlacedForTheCart() throws Exception {
        // Cart of one shop with one product at quantity 2, which the stored goods order must keep.
        String cart = "{\"addrId\":\"ad2\",\"orderList\":[{\"shopId\":\"s1\",\"info\":\"\","
                + "\"proList\":[{\"proId\":\"p1\",\"skuId\":\"p1-1\",\"num\":2}]}]}";
        ConfirmRechargeActivity activity = Robolectric.buildActivity(ConfirmRechargeActivity.class,
                new Intent().putExtra("goodsList", cart).putExtra("type", 3)).setup().get();
        assertEquals("确认支付", TestHelper.textOf(activity, R.id.title_tv_message));
        payWithAlipay(activity);

        JSONObject order = backend.store.find("goodsOrders", "memberId", "1");
        assertEquals("0", order.getString("status"));
        assertEquals(1, order.getIntValue("payMethod"));
        assertEquals(2, order.getJSONArray("goodsList").getJSONObject(0).getIntValue("num"));
    }

    @Test
    public void anOrderPlacedBeforeIsPaidWithoutANewOne() throws Exception {
        // With orderId and paramStr supplied, the screen pays that order; an empty goodsOrders
        // table shows no new order was placed.
        Intent intent = new Intent().putExtra("orderId", "u1").putExtra("paramStr", "orderId=u1&totalPrice=59").putExtra("type", 3);
        payWithAlipay(Robolectric.buildActivity(ConfirmRechargeActivity.class, intent).setup().get());

        assertTrue(backend.store.table("goodsOrders").isEmpty());
    }

    @Test
    public void weChatPayNeedsTheWeChatApp() {
        ConfirmRechargeActivity activity = jinDou();
        // No radio is changed, so WeChat is used; without its package the toast appears and no pay
        // order is recorded.
        TestHelper.click(activity, R.id.sure_tv);

        assertEquals("您的手机未安装微信，无法微信支付", ShadowToast.getTextOfLatestToast());
        assertNull(backend.store.find("payOrders", "kind", "jinDou"));
    }

    @Test
    public void anUnpaidWeChatAnswerOffersARetry() throws Exception {
        // Registering the com.tencent.mm package in the shadow package manager makes the
        // installed-app check pass.
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
        ConfirmRechargeActivity activity = jinDou();
        TestHelper.click(activity, R.id.sure_tv);
        // The payment screen starts asynchronously once the order exists; TestHelper.next then
        // brings it up so its unpaid answer reaches the retry dialog.
        TestHelper.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        TestHelper.next(activity);
        TestHelper.await(() -> FAILED.equals(TestHelper.latestAlertDialogMessage()));

        assertEquals(0, backend.store.find("payOrders", "kind", "jinDou").getIntValue("payMethod"));
    }
}

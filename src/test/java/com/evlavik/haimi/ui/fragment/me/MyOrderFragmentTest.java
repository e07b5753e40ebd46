/*
 * Drives member 1's order list against three seeded orders of one service that differ only in id,
 * state and time, then checks each row's label and button and what those buttons do. setUp writes
 * the orders and the member's pay password into the backend before logging in and building the
 * activity, and waits until three state labels show. The assertions pin the state codes as 0
 * unpaid, 1 paid and awaiting use, 2 used and 3 unsubscribed. The asserted balances, 72 after
 * paying and 328 after a refund of the 128-gold price, both fit a starting balance of 200.
 */
package com.evlavik.haimi.ui.fragment.me;

import android.app.Activity;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.evlavik.aiya.R;
import com.evlavik.haimi.TestHelper;
import com.evlavik.haimi.ui.activity.my.HaiBiRechargeActivity;
import com.evlavik.haimi.ui.activity.my.MyOrderActivity;
import com.evlavik.haimi.ui.activity.my.OrderDetailsActivity;
import com.evlavik.haimi.ui.activity.my.ShopCommentActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import stub.backend.BackendStub;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** MyOrderActivity's order lists for seed member 1, who bought three services of shop s2 (a tall screen shows all). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class MyOrderFragmentTest {
    private BackendStub backend;
    private MyOrderActivity activity;
    /**
     * The member's record as the backend holds it. Tests set payPwd and money on it and read money
     * back afterwards, so they count on the backend working on this same object.
     */
    private JSONObject member;

    @Before
    public void setUp() throws Exception {
        backend = TestHelper.start();
        order("o1", "0", "2024-03-05 10:00:00");
        order("o2", "1", "2024-03-04 10:00:00");
        order("o3", "2", "2024-03-03 10:00:00");
        member = backend.store.find("members", "memberId", "1");
        member.put("payPwd", "123456");
        TestHelper.logInSeedMember(backend, "1");
        activity = Robolectric.buildActivity(MyOrderActivity.class).setup().get();
        // Rows load after the activity starts, so each test begins only once all three are on
        // screen.
        TestHelper.await(() -> states().size() == 3);
    }

    @After
    public void tearDown() throws Exception {
        TestHelper.stop(backend);
    }

    /**
     * Builds one order of member 1 for service g3 of shop s2 at a price of 128 gold. Only the id,
     * state and orderTime vary between the three orders.
     */
    private void order(String orderId, String state, String orderTime) {
        JSONObject order = new JSONObject();
        order.put("orderId", orderId);
        order.put("memberId", "1");
        order.put("shopId", "s2");
        order.put("shopName", "蓝调酒吧");
        order.put("goodId", "g3");
        order.put("goodName", "双人鸡尾酒套餐");
        order.put("gold", 128);
        order.put("busStartHours", "20:00");
        order.put("busEndHours", "03:00");
        order.put("state", state);
        order.put("isComment", "0");
        order.put("orderTime", orderTime);
        backend.store.insert("orders", order);
    }

    private List<String> states() {
        return TestHelper.textsOfShownViews(TestHelper.rootView(activity), R.id.io_state_tv);
    }

    /**
     * Texts of the action buttons, one for each row that has one. A row whose order needs no
     * action adds nothing, which is how the review test sees the third button disappear.
     */
    private List<String> buttons() {
        return TestHelper.textsOfShownViews(TestHelper.rootView(activity), R.id.io_submit_tv);
    }

    /**
     * Clicks the first pay button, which belongs to unpaid order o1. The password is submitted
     * through the keyboard's done action on the dialog's field, not through a button.
     */
    private void pay(String password) {
        TestHelper.clickText(TestHelper.rootView(activity), "立即付款");
        EditText pwd = (EditText) TestHelper.latestDialogRootView().findViewById(R.id.dp_pwd_et);
        pwd.setText(password);
        pwd.onEditorAction(EditorInfo.IME_ACTION_DONE);
    }

    @Test
    public void ordersShowTheirStateAndOpenTheirDetails() throws Exception {
        // Rows appear in the order o1, o2, o3, with states 0, 1 and 2, so index 0 is o1 and index
        // 1 is o2 in the tests below.
        assertEquals(Arrays.asList("待付款", "待消费", "已消费"), states());
        assertEquals(Arrays.asList("立即付款", "退订服务", "立即评价"), buttons());
        // Every row shows busStartHours-busEndHours exactly as seeded, even though the hours run
        // past midnight.
        assertEquals(Arrays.asList("服务时段: 20:00-03:00", "服务时段: 20:00-03:00", "服务时段: 20:00-03:00"),
                TestHelper.textsOfShownViews(TestHelper.rootView(activity), R.id.io_time_tv));


        // All three rows share this name, so the click hits the first row, which is order o1.
        TestHelper.clickText(TestHelper.rootView(activity), "双人鸡尾酒套餐");
        Intent details = TestHelper.nextStartedScreenIntent(activity, OrderDetailsActivity.class);
        // getSerializableExtra also returns an extra put as a String, so this passes whichever way
        // the id was put.
        assertEquals("o1", details.getSerializableExtra("orderId"));
    }

    @Test
    public void anUnpaidOrderIsPaidWithThePayPassword() throws Exception {
        // An empty password is answered with a toast asking for the password.
        pay("");
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());

        pay("123456");
        TestHelper.await(() -> states().get(0).equals("待消费"));

        assertEquals("1", backend.store.find("orders", "orderId", "o1").getString("state"));
        // The 128-gold price is taken off the balance: 200 - 128 = 72.
        assertEquals(72, member.getIntValue("money"));
    }

    @Test
    public void aShortBalanceOffersARecharge() throws Exception {
        // A balance of 10 is below the 128-gold price, so the payment must end in the recharge
        // offer.
        member.put("money", 10);

        pay("123456");
        TestHelper.await(() -> TestHelper.findShownViewWithText(TestHelper.latestDialogRootView(), "余额不足，请先充值") != null);
        TestHelper.clickText(TestHelper.latestDialogRootView(), "去充值");

        Intent recharge = TestHelper.nextStartedScreenIntent(activity, HaiBiRechargeActivity.class);
        // Going to recharge leaves o1 unpaid, still in state 0.
        assertEquals("0", backend.store.find("orders", "orderId", "o1").getString("state"));
    }

    @Test
    public void aPaidOrderIsUnsubscribedAfterConfirmingAndRefunded() throws Exception {
        TestHelper.clickText(TestHelper.rootView(activity), "退订服务");
        TestHelper.clickText(TestHelper.latestDialogRootView(), "确定");
        TestHelper.await(() -> states().get(1).equals("已退订"));

        // Index 1 is o2, which is paid. After confirming, its state becomes 3 and its label
        // changes to "已退订".
        assertEquals("3", backend.store.find("orders", "orderId", "o2").getString("state"));
        // The 128 gold is returned: 200 + 128 = 328.
        assertEquals(328, member.getIntValue("money"));
    }

    @Test
    public void aReviewedOrderOffersNoMoreReview() throws Exception {
        TestHelper.clickText(TestHelper.rootView(activity), "立即评价");
        // The review button of used order o3 starts the shop comment screen for a result, carrying
        // the shop id, order id and shop name.
        ShadowActivity.IntentForResult review = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(ShopCommentActivity.class.getName(), review.intent.getComponent().getClassName());
        assertEquals("s2", review.intent.getStringExtra("shopId"));
        assertEquals("o3", review.intent.getStringExtra("orderId"));
        assertEquals("蓝调酒吧", review.intent.getStringExtra("shopName"));

        // Returning RESULT_OK stands for a finished review. The list then reloads, and the
        // reviewed order no longer shows a button.
        shadowOf(activity).receiveResult(review.intent, Activity.RESULT_OK, new Intent());
        TestHelper.await(() -> buttons().size() == 2);

        assertEquals(Arrays.asList("立即付款", "退订服务"), buttons());
    }
}

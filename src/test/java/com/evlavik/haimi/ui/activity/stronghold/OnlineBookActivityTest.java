/*
 * Tests booking and paying for a seed service under Robolectric, with member 1 given the pay
 * password 123456 before logging in. open rebuilds the stored services record as the
 * ServiceListResponseParam extra the screen reads. pay taps the pay button and submits a password
 * through the dialog's editor action, and money reads member 1's stored balance. Each test then
 * checks what follows: the next screen, a toast or an alert, and whether the backend created an
 * order or charged the balance.
 */
package com.evlavik.haimi.ui.activity.stronghold;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.evlavik.aiya.R;
import com.evlavik.haimi.TestHelper;
import com.evlavik.haimi.model.response.ServiceListResponseParam;
import com.evlavik.haimi.ui.activity.Login.LoginActivity;
import com.evlavik.haimi.ui.activity.my.HaiBiRechargeActivity;
import com.evlavik.haimi.ui.activity.my.SetPayPswActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stub.backend.BackendStub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OnlineBookActivityTest {
    private BackendStub backend;
    private OnlineBookActivity activity;

    @Before
    public void setUp() throws Exception {
        backend = TestHelper.start();
        backend.store.find("members", "memberId", "1").put("payPwd", "123456");
        TestHelper.logInSeedMember(backend, "1");
    }

    @After
    public void tearDown() throws Exception {
        TestHelper.stop(backend);
    }

    /** Opens booking for a seed service, with the record ServiceDetailsActivity passes. */
    private void open(String goodId) {
        // Serializing the stored JSONObject and parsing it back yields a typed
        // ServiceListResponseParam, which the intent carries as the info extra.
        ServiceListResponseParam info = JSON.parseObject(backend.store.find("services", "goodId", goodId).toJSONString(), ServiceListResponseParam.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OnlineBookActivity.class).putExtra("info", info);
        activity = Robolectric.buildActivity(OnlineBookActivity.class, intent).setup().get();
    }

    /** Taps pay and enters the password in the dialog. */
    private void pay(String pwd) {
        TestHelper.click(activity, R.id.ab_pay_tv);
        EditText pwdEt = ShadowDialog.getLatestDialog().findViewById(R.id.dp_pwd_et);
        pwdEt.setText(pwd);
        // IME_ACTION_DONE submits the password the same way the keyboard's done key does.
        pwdEt.onEditorAction(EditorInfo.IME_ACTION_DONE);
    }

    private double money() {
        return backend.store.find("members", "memberId", "1").getDoubleValue("money");
    }

    @Test
    public void payingWithThePasswordBuysTheCoupon() throws Exception {
        open("g1");
        assertEquals("小包欢唱3小时", TestHelper.textOf(activity, R.id.ab_title_tv));
        assertEquals("服务时段:18:00-02:00", TestHelper.textOf(activity, R.id.ab_time_tv));
        // The price of 99 is what a successful payment takes from the balance.
        assertEquals("99", TestHelper.textOf(activity, R.id.ab_pay_money_tv));

        pay("123456");
        // The payment finishes asynchronously, so the test waits until some screen has started
        // before checking which one it is.
        TestHelper.await(() -> shadowOf(activity).peekNextStartedActivity() != null);

        Intent success = TestHelper.nextStartedScreenIntent(activity, PaySuccessActivity.class);
        // The expected code is read from the order that the payment created, not fixed in the
        // test.
        String code = backend.store.find("orders", "goodId", "g1").getString("couponCode");
        assertEquals(code, success.getStringExtra("code"));
        assertEquals("星光KTV", success.getStringExtra("shopName"));
        assertEquals("KTV", success.getStringExtra("shopType"));
        // The seed balance of 200, which the wrong-password test confirms, minus the price of 99
        // leaves 101.
        assertEquals(101, money(), 0.001);
    }

    @Test
    public void loggedOutPayOpensLogin() {
        TestHelper.logOut();
        open("g1");

        TestHelper.click(activity, R.id.ab_pay_tv);
        assertEquals(LoginActivity.class.getName(), TestHelper.nextStartedScreenName(activity));
    }

    @Test
    public void emptyPasswordSendsNothing() {
        open("g1");

        pay("");
        // The toast is checked at once, without waiting, and afterwards no order exists.
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        assertTrue(backend.store.table("orders").isEmpty());
    }

    @Test
    public void forgottenPasswordOpensItsSetting() {
        open("g1");
        TestHelper.click(activity, R.id.ab_pay_tv);

        ShadowDialog.getLatestDialog().findViewById(R.id.dp_forget_tv).performClick();
        assertEquals(SetPayPswActivity.class.getName(), TestHelper.nextStartedScreenName(activity));
        // Choosing forgot-password also closes the pay dialog.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void wrongPasswordIsRefusedAndNothingIsCharged() throws Exception {
        open("g1");

        pay("654321");
        TestHelper.await(() -> "支付密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A wrong password leaves the seed balance of 200 untouched.
        assertEquals(200, money(), 0.001);
        assertTrue(backend.store.table("orders").isEmpty());
    }

    @Test
    public void tooLittleMoneyOffersARecharge() throws Exception {
        open("g1");
        // The balance drops to 50, below the price of 99, only after the screen has opened.
        backend.store.find("members", "memberId", "1").put("money", 50);

        pay("123456");
        AlertDialog alert = TestHelper.awaitShownAlertDialog();
        assertEquals("温馨提示", shadowOf(alert).getTitle().toString());
        assertEquals("余额不足，请先充值", shadowOf(alert).getMessage().toString());

        // The positive button leads to recharging, and no order is created.
        TestHelper.click(alert.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals(HaiBiRechargeActivity.class.getName(), TestHelper.nextStartedScreenName(activity));
        assertTrue(backend.store.table("orders").isEmpty());
    }
}

/*
 * Checks the withdrawal confirmation screen, which open launches with a "payType" extra and no
 * login. payType "1" shows the Alipay balance message and a "完成" title button that finishes the
 * screen. payType "0" shows the WeChat message.
 */
package com.evlavik.haimi.ui.activity.my;

import android.content.Intent;

import com.evlavik.aiya.R;
import com.evlavik.haimi.TestHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stub.backend.BackendStub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class WithdrawalSuccessActivityTest {
    private BackendStub backend;

    @Before
    public void setUp() throws Exception {
        backend = TestHelper.start();
    }

    @After
    public void tearDown() throws Exception {
        TestHelper.stop(backend);
    }

    private WithdrawalSuccessActivity open(String payType) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WithdrawalSuccessActivity.class).putExtra("payType", payType);
        return Robolectric.buildActivity(WithdrawalSuccessActivity.class, intent).setup().get();
    }

    @Test
    public void alipayConfirmationClosesOnDone() {
        WithdrawalSuccessActivity activity = open("1");
        assertEquals("你的支付宝余额！", TestHelper.textOf(activity, R.id.pay_mode));
        assertEquals("完成", TestHelper.textOf(activity, R.id.title_right));

        TestHelper.click(activity, R.id.title_right);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void wechatConfirmation() {
        // The two messages end in different marks, a full-width "！" for payType "1" and an ASCII
        // "!" here, so each expected string must keep its mark exactly.
        assertEquals("你的微信余额!", TestHelper.textOf(open("0"), R.id.pay_mode));
    }
}

/*
 * Tests the margin refund request for member 1's shop s1. The screen lists the member's payment
 * accounts from the stub and needs one picked and a reason typed before it records the request in
 * marginExits. With no account at all it refuses before sending anything.
 */
package com.evlavik.haimi.ui.activity.my;

import android.support.v7.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.evlavik.aiya.R;
import com.evlavik.haimi.TestHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import stub.backend.BackendStub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The margin of 小美's shop goes back to the WeChat or Alipay account she picks from her own. */
@RunWith(RobolectricTestRunner.class)
public class ApplyBackMarginActivityTest {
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

    @Test
    public void theChosenAccountGetsTheRefund() throws Exception {
        // Both account fields are set before the screen starts, so its list shows two accounts.
        backend.store.find("members", "memberId", "1").put("weixin", "xiaomei_wx");
        backend.store.find("members", "memberId", "1").put("alipay", "xiaomei@example.com");
        ApplyBackMarginActivity activity = Robolectric.buildActivity(ApplyBackMarginActivity.class).setup().get();
        RecyclerView accounts = activity.findViewById(R.id.hd_recycle);
        TestHelper.await(() -> TestHelper.countDataRows(accounts) == 2);
        assertEquals(Arrays.asList("微信", "支付宝"), TestHelper.textsOfDataRows(accounts, R.id.iw_name_tv));
        TestHelper.typeText(activity, R.id.am_reason_et, "店铺停业");
        TestHelper.click(activity, R.id.am_submit_tv);
        // A reason alone is not enough; an account must be picked.
        assertEquals("请选择退回账户", ShadowToast.getTextOfLatestToast());

        TestHelper.clickRowShowingText(accounts, "支付宝");
        TestHelper.click(activity, R.id.am_submit_tv);
        TestHelper.await(activity::isFinishing);
        JSONObject request = backend.store.find("marginExits", "shopId", "s1");
        // Picking the second listed account stores type "1".
        assertEquals("1", request.getString("type"));
        assertEquals("店铺停业", request.getString("reason"));
    }

    @Test
    public void withoutAnAccountNoRefundIsRequested() throws Exception {
        ApplyBackMarginActivity activity = Robolectric.buildActivity(ApplyBackMarginActivity.class).setup().get();
        // Waiting for the loading dialog to close makes sure the account load has finished, so the
        // refusal reflects an empty list and not one still loading.
        TestHelper.awaitLoadingDialogGone();
        TestHelper.typeText(activity, R.id.am_reason_et, "店铺停业");
        TestHelper.click(activity, R.id.am_submit_tv);

        assertEquals("请添加账户信息", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        // No request was recorded.
        assertTrue(backend.store.table("marginExits").isEmpty());
    }
}

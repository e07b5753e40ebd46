/*
 * Tests the member withdrawal screen for member "1", whose BackendStub balance starts at 200 and
 * is read back through money(). Withdrawing the whole balance by the ali_pay option opens
 * WithdrawalSuccessActivity with payType "1", sets the balance to 0 and stores a withdraw row with
 * withdrawType "1". An empty amount and an amount that is not a multiple of 100 are each rejected
 * at once by a toast. 300, which is above the balance, is refused by toast too, and none of these
 * refusals writes a record or starts a screen.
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
import org.robolectric.shadows.ShadowToast;

import stub.backend.BackendStub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WithdrawalActivityTest {
    private BackendStub backend;
    private WithdrawalActivity activity;

    @Before
    public void setUp() throws Exception {
        backend = TestHelper.start();
        TestHelper.logInSeedMember(backend, "1");
        activity = Robolectric.buildActivity(WithdrawalActivity.class).setup().get();
    }

    @After
    public void tearDown() throws Exception {
        TestHelper.stop(backend);
    }

    /**
     * Reads the balance from the stub's member row rather than from the screen, so the assertions
     * check what the backend stored.
     */
    private double money() {
        return backend.store.find("members", "memberId", "1").getDoubleValue("money");
    }

    @Test
    public void wholeBalanceGoesToAlipayAndTheConfirmationOpens() throws Exception {
        TestHelper.click(activity, R.id.money_all);
        // money_all fills in the whole 200 balance as the text "200".
        assertEquals("200", TestHelper.textOf(activity, R.id.aw_money_et));
        TestHelper.click(activity, R.id.ali_pay);
        TestHelper.click(activity, R.id.sure_charge_tv);
        // peekNextStartedActivity is polled because it leaves the intent in place, so
        // nextStartedScreenIntent can still take it on the next line.
        TestHelper.await(() -> shadowOf(activity).peekNextStartedActivity() != null);

        Intent done = TestHelper.nextStartedScreenIntent(activity, WithdrawalSuccessActivity.class);
        assertEquals("1", done.getStringExtra("payType"));
        assertEquals(0, money(), 0.001);
        assertEquals("1", backend.store.find("withdraws", "memberId", "1").getString("withdrawType"));
    }

    @Test
    public void amountMustBeAMultipleOfAHundred() {
        TestHelper.click(activity, R.id.sure_charge_tv);
        assertEquals("请输入提现金额", ShadowToast.getTextOfLatestToast());
        TestHelper.typeText(activity, R.id.aw_money_et, "150");
        TestHelper.click(activity, R.id.sure_charge_tv);
        // 150 passes the empty check but fails the multiple-of-100 check.
        assertEquals("请输入100的倍数", ShadowToast.getTextOfLatestToast());

        assertNull(backend.store.find("withdraws", "memberId", "1"));
        assertEquals(200, money(), 0.001);
    }

    @Test
    public void moreThanTheBalanceIsRefused() throws Exception {
        TestHelper.typeText(activity, R.id.aw_money_et, "300");
        TestHelper.click(activity, R.id.sure_charge_tv);
        // 300 is a multiple of 100, so only the balance check refuses it, and that toast is
        // awaited rather than read at once.
        TestHelper.await(() -> "余额不足".equals(ShadowToast.getTextOfLatestToast()));

        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(200, money(), 0.001);
    }
}

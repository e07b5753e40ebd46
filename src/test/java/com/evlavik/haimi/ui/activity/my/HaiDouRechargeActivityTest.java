/*
 * Checks the bean recharge screen for seed member "1". The stub offers three packs, 60, 300 and
 * 980, and setUp waits until all three show. Selecting a pack and confirming should start
 * ConfirmRechargeActivity for a result, and the pack is passed as plain string extras. An answer
 * to that request should close the screen with RESULT_OK. Confirming with no pack should only
 * toast.
 */
package com.evlavik.haimi.ui.activity.my;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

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
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HaiDouRechargeActivityTest {
    private BackendStub backend;
    private HaiDouRechargeActivity activity;
    private RecyclerView packs;

    @Before
    public void setUp() throws Exception {
        backend = TestHelper.start();
        TestHelper.logInSeedMember(backend, "1");
        activity = Robolectric.buildActivity(HaiDouRechargeActivity.class).setup().get();
        packs = (RecyclerView) activity.findViewById(R.id.hd_recycle);
        TestHelper.await(() -> TestHelper.textsOfShownRows(packs, R.id.value_tv).size() == 3);
    }

    @After
    public void tearDown() throws Exception {
        TestHelper.stop(backend);
    }

    @Test
    public void aChosenPackGoesToPaymentAndAPaidOneClosesTheScreen() {
        assertEquals(Arrays.asList("60", "300", "980"), TestHelper.textsOfShownRows(packs, R.id.value_tv));
        assertEquals("200.0", TestHelper.textOf(activity, R.id.ar_money_tv));

        // Row index 2 is the 980 pack, whose record id is "mc3".
        packs.getChildAt(2).performClick();
        TestHelper.click(activity, R.id.ar_sure_tv);
        Intent pay = shadowOf(activity).peekNextStartedActivityForResult().intent;
        assertEquals(ConfirmRechargeActivity.class.getName(), pay.getComponent().getClassName());
        // This screen passes the pack id as "objId", with buyType "金豆".
        assertEquals("mc3", pay.getStringExtra("objId"));
        assertEquals("金豆", pay.getStringExtra("buyType"));

        TestHelper.answerScreenStartedForResult(activity, new Intent());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void noPackChosenIsNotPaid() {
        // No row has been tapped, so nothing is selected when confirming.
        TestHelper.click(activity, R.id.ar_sure_tv);

        assertEquals("请选择要充值金额", ShadowToast.getTextOfLatestToast());
        // Without a selection, no payment screen is started for a result.
        assertNull(shadowOf(activity).peekNextStartedActivityForResult());
    }
}

/*
 * Checks the coin recharge screen for seed member "1". The stub offers two packs, 100 and 500. The
 * first test selects the second pack and passes it to ConfirmRechargeActivity. It then drives that
 * screen up to its payment-failed dialog and checks the pending order in "payOrders". Finally it
 * answers the recharge screen's request, which should close it with RESULT_OK. The other tests
 * check that the ad opens its web page and that confirming with no packs starts nothing.
 */
package com.evlavik.haimi.ui.activity.my;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.evlavik.aiya.R;
import com.evlavik.haimi.TestHelper;
import com.evlavik.haimi.model.response.MoneyConfigResponseParam;
import com.evlavik.haimi.ui.activity.WebActivity;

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
public class HaiBiRechargeActivityTest {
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

    /**
     * Built per test and not in setUp, so a test can change the store before the screen loads.
     */
    private HaiBiRechargeActivity open() {
        return Robolectric.buildActivity(HaiBiRechargeActivity.class).setup().get();
    }

    @Test
    public void aChosenPackGoesToPaymentAndAPaidOneClosesTheScreen() throws Exception {
        HaiBiRechargeActivity activity = open();
        RecyclerView packs = (RecyclerView) activity.findViewById(R.id.hd_recycle);
        TestHelper.await(() -> TestHelper.textsOfShownRows(packs, R.id.value_tv).size() == 2);
        assertEquals(Arrays.asList("100", "500"), TestHelper.textsOfShownRows(packs, R.id.value_tv));
        assertEquals("小美", TestHelper.textOf(activity, R.id.ar_name_tv));
        assertEquals("Lv24", TestHelper.textOf(activity, R.id.ar_age_sex_tv));
        assertEquals("200.0", TestHelper.textOf(activity, R.id.ar_money_tv));
        View balance = activity.findViewById(R.id.ar_money_tv);
        // The label is the first child of the balance view's parent, which checks the "金币余额："
        // caption next to the 200.0 figure.
        assertEquals("金币余额：", ((TextView) ((ViewGroup) balance.getParent()).getChildAt(0)).getText().toString());

        // Row index 1 is the 500 pack, which is record "mc5" in the config passed on below.
        packs.getChildAt(1).performClick();
        TestHelper.click(activity, R.id.ar_sure_tv);
        Intent pay = shadowOf(activity).peekNextStartedActivityForResult().intent;
        assertEquals(ConfirmRechargeActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("mc5", ((MoneyConfigResponseParam) pay.getSerializableExtra("config")).getRecordId());
        // The confirm screen is built from the exact intent the recharge screen sent, so it gets
        // the same serialized config.
        ConfirmRechargeActivity confirm = Robolectric.buildActivity(ConfirmRechargeActivity.class, pay).setup().get();
        confirm.findViewById(R.id.ab_ali_rb).performClick();
        TestHelper.click(confirm, R.id.sure_tv);
        // The test waits for the "支付失败，是否重新支付" dialog and does not need a completed payment; by
        // then the order has been written.
        TestHelper.await(() -> "支付失败，是否重新支付".equals(TestHelper.latestAlertDialogMessage()));
        JSONObject order = backend.store.find("payOrders", "objId", "mc5");
        assertEquals("haiBi", order.getString("kind"));
        // The order is kept under the pack's id, of kind "haiBi", with state "0".
        assertEquals("0", order.getString("state"));

        TestHelper.answerScreenStartedForResult(activity, new Intent());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void theAdOpensItsPage() throws Exception {
        HaiBiRechargeActivity activity = open();
        TestHelper.await(() -> activity.findViewById(R.id.advise_img).getVisibility() == View.VISIBLE);
        TestHelper.click(activity, R.id.advise_img);
        Intent page = TestHelper.nextStartedScreenIntent(activity, WebActivity.class);
        assertEquals("海币充值有礼", page.getStringExtra("title"));
        assertEquals("<p>充值海币享折扣</p>", page.getStringExtra("content"));
    }

    @Test
    public void withoutPacksNothingIsPaid() throws Exception {
        // Removing every config of type "1" leaves no packs; the ad is still awaited so the screen
        // has finished loading before the tap.
        backend.store.table("moneyConfigs").removeIf(row -> "1".equals(row.getString("type")));
        HaiBiRechargeActivity activity = open();
        TestHelper.await(() -> activity.findViewById(R.id.advise_img).getVisibility() == View.VISIBLE);
        TestHelper.click(activity, R.id.ar_sure_tv);

        assertEquals("请选择充值项", ShadowToast.getTextOfLatestToast());
        // With no pack selected, only the toast appears and no payment screen is started.
        assertNull(shadowOf(activity).peekNextStartedActivityForResult());
    }
}

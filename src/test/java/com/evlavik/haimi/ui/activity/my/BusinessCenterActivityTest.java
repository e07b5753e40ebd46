/*
 * Tests for the merchant hub screen with seed member 1 logged in. setUp raises that member's money
 * to 321 in the stub store after login, so the value can reach the app only through a refresh made
 * when the screen opens. The first test checks both the in-memory user from App and the copy kept
 * by SaveUserTool. The second test opens the hub from the Me tab and taps each link in turn,
 * checking which screen each one starts. The margin link goes last because answering its result
 * finishes the hub.
 */
package com.evlavik.haimi.ui.activity.my;

import android.content.Intent;

import com.evlavik.aiya.R;
import com.evlavik.haimi.TestHelper;
import com.evlavik.haimi.base.App;
import com.evlavik.haimi.base.SaveUserTool;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stub.backend.BackendStub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BusinessCenterActivityTest {
    private BackendStub backend;

    @Before
    public void setUp() throws Exception {
        backend = TestHelper.start();
        TestHelper.logInSeedMember(backend, "1");
        // This is set after login, so the logged-in copy still holds the old amount. Seeing 321 in
        // the app proves the screen fetched the member again.
        backend.store.find("members", "memberId", "1").put("money", 321);
    }

    @After
    public void tearDown() throws Exception {
        TestHelper.stop(backend);
    }

    @Test
    public void openingRefreshesTheMember() throws Exception {
        Robolectric.buildActivity(BusinessCenterActivity.class).setup();
        TestHelper.await(() -> App.getUser_2().getMoney() == 321);

        // The delta is 0, so the persisted user must also hold exactly 321, not just the in-memory
        // one.
        assertEquals(321, SaveUserTool.openUserInfoResponseParam().getMoney(), 0);
    }

    @Test
    public void linksOpenTheShopScreens() throws Exception {
        BusinessCenterActivity activity = TestHelper.openFromMeTab(R.id.layout_business);
        TestHelper.click(activity, R.id.code_confirm_tv);
        assertEquals(CodeConfirmActivity.class.getName(), TestHelper.nextStartedScreenName(activity));
        TestHelper.click(activity, R.id.store_detail);
        assertEquals(StoreManagementActivity.class.getName(), TestHelper.nextStartedScreenName(activity));
        TestHelper.click(activity, R.id.add_goods_lin);
        assertEquals(AddGoodsActivity.class.getName(), TestHelper.nextStartedScreenName(activity));
        TestHelper.click(activity, R.id.ac_album_tv);
        assertEquals(ShopCenterAlbumActivity.class.getName(), TestHelper.nextStartedScreenName(activity));
        TestHelper.click(activity, R.id.act_instu_tv);
        assertEquals(ActivitiesInstructionActivity.class.getName(), TestHelper.nextStartedScreenName(activity));
        TestHelper.click(activity, R.id.goods_manage_tv);
        assertEquals(CommodityManageActivity.class.getName(), TestHelper.nextStartedScreenName(activity));
        TestHelper.click(activity, R.id.order_manager_tv);
        assertEquals(OrderManagerActivity.class.getName(), TestHelper.nextStartedScreenName(activity));
        TestHelper.click(activity, R.id.recon_tv);
        assertEquals(ReconciliationActivity.class.getName(), TestHelper.nextStartedScreenName(activity));
        // Unlike the links above, this one starts its screen for a result, so it is read from the
        // for-result queue. Answering that result is what finishes the hub.
        TestHelper.click(activity, R.id.margin_tv);
        assertEquals(ApplyBackMarginActivity.class.getName(),
                shadowOf(activity).peekNextStartedActivityForResult().intent.getComponent().getClassName());
        TestHelper.answerScreenStartedForResult(activity, new Intent());
        assertTrue(activity.isFinishing());
    }
}

/*
 * Tests the membership upgrade screen for seed member "2", whose packages from the BackendStub are
 * split into a regular list and a platinum list. Buying the one platinum package starts
 * ConfirmRechargeActivity with objId "vc3", buyType "会员" and type 2. The title's right button
 * opens UpdateRecordActivity.
 */
package com.evlavik.haimi.ui.activity.my;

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

import java.util.Arrays;

import stub.backend.BackendStub;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class UpdateMemberActivityTest {
    private BackendStub backend;
    private UpdateMemberActivity activity;

    @Before
    public void setUp() throws Exception {
        backend = TestHelper.start();
        TestHelper.logInSeedMember(backend, "2");
        activity = Robolectric.buildActivity(UpdateMemberActivity.class).setup().get();
    }

    @After
    public void tearDown() throws Exception {
        TestHelper.stop(backend);
    }

    @Test
    public void packagesAreSplitByLevelAndBuyingOneGoesToPayment() throws Exception {
        RecyclerView regular = activity.findViewById(R.id.list_member_pt);
        RecyclerView platinum = activity.findViewById(R.id.list_member_bj);
        // A non-null adapter on both lists is the sign used here that the packages have arrived
        // and been split by level.
        TestHelper.await(() -> platinum.getAdapter() != null && regular.getAdapter() != null);

        assertEquals(Arrays.asList("普通会员1个月", "普通会员12个月"), TestHelper.textsOfDataRows(regular, R.id.member_name));
        // Each regular row also shows its bonus text: 100 for the 1-month package and 1500 for the
        // 12-month one.
        assertEquals(Arrays.asList("赠送100金豆", "赠送1500金豆"), TestHelper.textsOfDataRows(regular, R.id.member_send));
        assertEquals(Arrays.asList("白金会员1个月"), TestHelper.textsOfDataRows(platinum, R.id.member_name));

        // The click goes to the row's member_update button, not to the row itself.
        TestHelper.rowViewAt(platinum, 0).findViewById(R.id.member_update).performClick();
        Intent pay = TestHelper.nextStartedScreenIntent(activity, ConfirmRechargeActivity.class);
        assertEquals("vc3", pay.getStringExtra("objId"));
        assertEquals("会员", pay.getStringExtra("buyType"));
        assertEquals(2, pay.getIntExtra("type", 0));
    }

    @Test
    public void purchaseRecordsOpenFromTheTitle() {
        TestHelper.click(activity, R.id.title_right);
        assertEquals(UpdateRecordActivity.class.getName(), TestHelper.nextStartedScreenName(activity));
    }
}

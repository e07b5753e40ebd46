/*
 * Checks the account screen for member 1: the balance and money records loaded from the stub, the
 * date filter that comes back from ChooseDateActivity, and the three links to settings, withdrawal
 * and recharge. setUp starts the screen and keeps its record list; tests wait for rows because
 * they load asynchronously.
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
import java.util.Collections;

import stub.backend.BackendStub;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AccountActivityTest {
    private BackendStub backend;
    private AccountActivity activity;
    private RecyclerView list;

    @Before
    public void setUp() throws Exception {
        backend = TestHelper.start();
        TestHelper.logInSeedMember(backend, "1");
        activity = Robolectric.buildActivity(AccountActivity.class).setup().get();
        list = (RecyclerView) activity.findViewById(R.id.aa_accent_recycle);
    }

    @After
    public void tearDown() throws Exception {
        TestHelper.stop(backend);
    }

    @Test
    public void balanceAndRecordsAreShown() throws Exception {
        TestHelper.await(() -> TestHelper.textsOfShownRows(list, R.id.iw_name_tv).size() == 2);

        // Amounts carry their sign: the gift is -100 and the recharge +300.
        assertEquals(Arrays.asList("赠送礼物", "充值300金豆"), TestHelper.textsOfShownRows(list, R.id.iw_name_tv));
        assertEquals(Arrays.asList("-100", "+300"), TestHelper.textsOfShownRows(list, R.id.iw_detailed_tv));
        // The balance 200.0 agrees with 300 in and 100 out.
        assertEquals("200.0", TestHelper.textOf(activity, R.id.account_money));
    }

    @Test
    public void chosenDatesFilterTheRecords() throws Exception {
        TestHelper.await(() -> TestHelper.textsOfShownRows(list, R.id.iw_name_tv).size() == 2);
        TestHelper.click(activity, R.id.date_choose);
        // Peeking leaves the started intent in the queue, so the next line can answer it as the
        // date screen's result.
        assertEquals(ChooseDateActivity.class.getName(),
                shadowOf(activity).peekNextStartedActivity().getComponent().getClassName());
        // A one-day range holding only the recharge record; the list reloads with that single row.
        TestHelper.answerScreenStartedForResult(activity, new Intent().putExtra("type", "1")
                .putExtra("startDate", "2024-03-01").putExtra("endDate", "2024-03-01"));
        TestHelper.await(() -> TestHelper.textsOfShownRows(list, R.id.iw_name_tv).size() == 1);
        assertEquals(Collections.singletonList("充值300金豆"), TestHelper.textsOfShownRows(list, R.id.iw_name_tv));
    }

    @Test
    public void linksOpenSettingsWithdrawalAndRecharge() {
        // Each click is followed at once by reading the next started screen, so the three links
        // are checked in order.
        TestHelper.click(activity, R.id.title_right);
        assertEquals(ModifyAccountActivity.class.getName(), TestHelper.nextStartedScreenName(activity));
        TestHelper.click(activity, R.id.text_forward);
        assertEquals(WithdrawalActivity.class.getName(), TestHelper.nextStartedScreenName(activity));
        TestHelper.click(activity, R.id.text_recharge);
        assertEquals(HaiDouRechargeActivity.class.getName(), TestHelper.nextStartedScreenName(activity));
    }
}

/*
 * Checks the coin account screen, opened from the Me tab, for seed member "1". The stub data gives
 * one record, "邀约收入" +30, and a balance of 200.0. The list's header holds the month filter, the
 * recharge and withdrawal entries and the balance, which is why tapHeader clicks views inside the
 * RecyclerView. Answers to screens started for a result stand in for the month picker and the
 * recharge screen, and the list reloads after each answer.
 */
package com.evlavik.haimi.ui.activity.my;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.evlavik.aiya.R;
import com.evlavik.haimi.TestHelper;
import com.evlavik.haimi.ui.activity.WebActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import stub.backend.BackendStub;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HaiBiActivityTest {
    private BackendStub backend;
    private HaiBiActivity activity;
    private RecyclerView list;

    @Before
    public void setUp() throws Exception {
        backend = TestHelper.start();
        TestHelper.logInSeedMember(backend, "1");
        activity = TestHelper.openFromMeTab(R.id.layout_haibi);
        list = (RecyclerView) activity.findViewById(R.id.mx_recycle);
        TestHelper.await(() -> TestHelper.textsOfShownRows(list, R.id.ih_title_tv).size() == 1);
    }

    @After
    public void tearDown() throws Exception {
        TestHelper.stop(backend);
    }

    private void tapHeader(int id) {
        // The header is a list row, so the list is laid out first; otherwise findViewById may not
        // find the header views.
        TestHelper.layOutList(list);
        list.findViewById(id).performClick();
    }

    @Test
    public void theCoinRecordsAreListedAndFilteredByMonth() throws Exception {
        assertEquals(Collections.singletonList("邀约收入"), TestHelper.textsOfShownRows(list, R.id.ih_title_tv));
        assertEquals(Collections.singletonList("+30"), TestHelper.textsOfShownRows(list, R.id.ih_money_tv));
        assertEquals("200.0", TestHelper.textOf(list, R.id.hh_money_tv));

        tapHeader(R.id.hh_time_img);
        // The month picker is answered with April 2024, which has no records, so the list empties.
        TestHelper.answerScreenStartedForResult(activity, new Intent().putExtra("type", "0").putExtra("month", "2024-04-01"));
        TestHelper.await(() -> TestHelper.textsOfShownRows(list, R.id.ih_title_tv).isEmpty());

        tapHeader(R.id.hh_time_img);
        // Choosing March 2024 brings the one record back, so the filter follows the chosen month
        // and does not just clear the list.
        TestHelper.answerScreenStartedForResult(activity, new Intent().putExtra("type", "0").putExtra("month", "2024-03-01"));
        TestHelper.await(() -> TestHelper.textsOfShownRows(list, R.id.ih_title_tv).size() == 1);
    }

    @Test
    public void rechargeWithdrawalAndHelpOpen() throws Exception {
        tapHeader(R.id.recharge_tv);
        assertEquals(HaiBiRechargeActivity.class.getName(),
                shadowOf(activity).peekNextStartedActivityForResult().intent.getComponent().getClassName());
        // The stored record is renamed before the recharge screen answers, so the new title can
        // only appear if the list reloads from the backend.
        backend.store.find("moneyLogs", "title", "邀约收入").put("title", "邀约收入(已更新)");
        TestHelper.answerScreenStartedForResult(activity, new Intent());
        TestHelper.await(() -> TestHelper.textsOfShownRows(list, R.id.ih_title_tv).equals(Collections.singletonList("邀约收入(已更新)")));

        // The recharge start is still queued; clearing it makes the next check see only the
        // withdrawal screen.
        shadowOf(activity).clearNextStartedActivities();
        tapHeader(R.id.withdrawal_tv);
        assertEquals(WithdrawalActivity.class.getName(), TestHelper.nextStartedScreenName(activity));
        TestHelper.click(activity, R.id.title_iv_right);
        // The help page starts only after a wait, so the test polls before reading the started
        // intent.
        TestHelper.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent help = TestHelper.nextStartedScreenIntent(activity, WebActivity.class);
        assertEquals("账户说明", help.getStringExtra("title"));
    }
}

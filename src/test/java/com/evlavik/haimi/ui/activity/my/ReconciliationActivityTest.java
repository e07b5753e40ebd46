/*
 * Robolectric tests for the shop bill screen of seed member "1", run against a fresh stub backend
 * each time. The list puts a header row at position 0, which holds the income total and the time
 * icon, above one data row per bill. Picking dates goes out to ChooseDateActivity and comes back
 * as a result that the test delivers by hand. Withdrawal starts ShopWithdrawalActivity for result
 * with the current total. Member "3" has no shop and only gets a toast.
 */
package com.evlavik.haimi.ui.activity.my;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.evlavik.aiya.R;
import com.evlavik.haimi.TestHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import stub.backend.BackendStub;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ReconciliationActivityTest {
    private BackendStub backend;

    @Before
    public void setUp() throws Exception {
        backend = TestHelper.start();
    }

    @After
    public void tearDown() throws Exception {
        TestHelper.stop(backend);
    }

    /**
     * Reads the money text of the header row at position 0 and returns it exactly as shown, with
     * no parsing.
     */
    private String total(RecyclerView list) {
        return ((TextView) TestHelper.rowViewAt(list, 0).findViewById(R.id.hr_money_tv)).getText().toString();
    }

    @Test
    public void billsWithTheIncomeTotalThenFilteredByDate() throws Exception {
        TestHelper.logInSeedMember(backend, "1");
        ReconciliationActivity activity = Robolectric.buildActivity(ReconciliationActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.ar_recycler);
        // Bills load asynchronously from the stub backend, so the test waits for the three data
        // rows before it reads anything.
        TestHelper.await(() -> TestHelper.countDataRows(list) == 3);
        // 298 is +199 plus +99, the two incoming amounts. The -50 bill is not taken off the income
        // total.
        assertEquals("298", total(list));
        assertEquals(Arrays.asList("-50", "+199", "+99"), TestHelper.textsOfDataRows(list, R.id.ih_money_tv));

        // The time icon sits in the header row. Tapping it starts the date picker for result
        // instead of changing the list directly.
        TestHelper.rowViewAt(list, 0).findViewById(R.id.hr_time_img).performClick();
        ShadowActivity.IntentForResult choose = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(ChooseDateActivity.class.getName(), choose.intent.getComponent().getClassName());
        // The result carries a type and a two-day range. receiveResult hands it to the screen as
        // if the picker had finished with RESULT_OK.
        shadowOf(activity).receiveResult(choose.intent, Activity.RESULT_OK,
                new Intent().putExtra("type", "1").putExtra("startDate", "2024-03-03").putExtra("endDate", "2024-03-04"));
        // The screen reloads with the range applied, and only two of the three bills stay in the
        // list.
        TestHelper.await(() -> TestHelper.countDataRows(list) == 2);

        assertEquals(Arrays.asList("提现", "大包欢唱3小时"), TestHelper.textsOfDataRows(list, R.id.ih_title_tv));
        // Of the two bills left, only +199 is income, so the total falls from 298 to 199. The
        // withdrawal row stays in the list but again does not count.
        assertEquals("199", total(list));
    }

    @Test
    public void withdrawalOpensWithTheTotal() throws Exception {
        TestHelper.logInSeedMember(backend, "1");
        ReconciliationActivity activity = Robolectric.buildActivity(ReconciliationActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.ar_recycler);
        TestHelper.await(() -> TestHelper.countDataRows(list) == 3);

        TestHelper.click(activity, R.id.title_right);
        ShadowActivity.IntentForResult withdraw = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(ShopWithdrawalActivity.class.getName(), withdraw.intent.getComponent().getClassName());
        // The withdrawal screen is started for result with request code 18. Its float "money"
        // extra equals the header total, 298.
        assertEquals(18, withdraw.requestCode);
        assertEquals(298f, withdraw.intent.getFloatExtra("money", 0), 0.001);
    }

    @Test
    public void memberWithoutAShopIsRefused() throws Exception {
        TestHelper.logInSeedMember(backend, "3");
        Robolectric.buildActivity(ReconciliationActivity.class).setup();
        // The refusal comes back from the backend asynchronously, so the test waits for any toast
        // and then checks its text.
        TestHelper.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("您还没有申请入驻", ShadowToast.getTextOfLatestToast());
    }
}

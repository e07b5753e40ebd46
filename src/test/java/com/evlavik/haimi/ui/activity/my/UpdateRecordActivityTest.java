/*
 * Checks that the purchase record screen lists member 1's paid membership purchases from the
 * BackendStub as a single row with name, date and amount. Login happens inside the test, after the
 * stub starts and before the activity is built.
 */
package com.evlavik.haimi.ui.activity.my;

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
public class UpdateRecordActivityTest {
    private BackendStub backend;

    @Before
    public void setUp() throws Exception {
        backend = TestHelper.start();
    }

    @After
    public void tearDown() throws Exception {
        TestHelper.stop(backend);
    }

    @Test
    public void listsMyPaidMembershipPurchases() throws Exception {
        TestHelper.logInSeedMember(backend, "1");
        UpdateRecordActivity activity = Robolectric.buildActivity(UpdateRecordActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.list_update_record);
        TestHelper.await(() -> TestHelper.countDataRows(list) == 1);

        assertEquals(Arrays.asList("普通会员1个月"), TestHelper.textsOfDataRows(list, R.id.member_name));
        // The time label is month and day followed by a trailing space, so the expected string
        // keeps that space.
        assertEquals(Arrays.asList("02-20 "), TestHelper.textsOfDataRows(list, R.id.member_time));
        // The amount shows as a decimal, "30.0" rather than "30".
        assertEquals(Arrays.asList("30.0"), TestHelper.textsOfDataRows(list, R.id.member_money));
    }
}

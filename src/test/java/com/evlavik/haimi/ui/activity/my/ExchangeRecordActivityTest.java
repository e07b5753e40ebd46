/*
 * Checks that the exchange-record screen lists only the logged-in member's gift exchanges, newest
 * first. setUp writes three rows straight into the stub's "giftExchanges" table, two for member
 * "1" and one for member "2". The single test waits for two rows and then compares names, prices
 * and dates row by row.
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

import java.util.Arrays;

import stub.backend.BackendStub;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ExchangeRecordActivityTest {
    private BackendStub backend;

    @Before
    public void setUp() throws Exception {
        backend = TestHelper.start();
        TestHelper.logInSeedMember(backend, "1");
        exchange("1", "跑车", 300, "2024-03-06 10:00:00");
        exchange("1", "玫瑰", 3, "2024-03-07 10:00:00");
        // This row belongs to member "2" and must not be shown, so the list should settle at
        // exactly two rows.
        exchange("2", "玫瑰", 5, "2024-03-07 11:00:00");
    }

    @After
    public void tearDown() throws Exception {
        TestHelper.stop(backend);
    }

    /**
     * Writes a record straight into the stub store without going through the app, so only the
     * screen's reading and ordering are under test.
     */
    private void exchange(String memberId, String name, int price, String date) {
        JSONObject row = new JSONObject();
        row.put("memberId", memberId);
        row.put("name", name);
        row.put("price", price);
        row.put("createDate", date);
        backend.store.insert("giftExchanges", row);
    }

    @Test
    public void theMembersExchangesAreListedNewestFirst() throws Exception {
        ExchangeRecordActivity activity = Robolectric.buildActivity(ExchangeRecordActivity.class).setup().get();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.exchange_record);
        TestHelper.await(() -> TestHelper.textsOfShownRows(list, R.id.gift_user_name).size() == 2);

        // The 2024-03-07 玫瑰 row comes before the 2024-03-06 跑车 row because the list is expected
        // newest first by createDate.
        assertEquals(Arrays.asList("玫瑰", "跑车"), TestHelper.textsOfShownRows(list, R.id.gift_user_name));
        // The int price is shown as plain text, so 3 becomes "3" and 300 becomes "300".
        assertEquals(Arrays.asList("3", "300"), TestHelper.textsOfShownRows(list, R.id.gift_num));
        assertEquals(Arrays.asList("2024-03-07 10:00:00", "2024-03-06 10:00:00"), TestHelper.textsOfShownRows(list, R.id.gift_time));
    }
}

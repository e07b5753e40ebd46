/*
 * Checks the gift-notice screen for seed member 1, which lists gifts on two tabs: newest first by
 * default, and richest first on the text_money tab. setUp adds a second gift record beside the
 * seeded roses, so each tab has two rows whose order can differ. The rows come from the stub, so
 * the test waits for two of them before comparing the lists.
 */
package com.evlavik.haimi.message;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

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
public class NoticeMessageActivityTest {
    private BackendStub backend;

    /** Besides the seed's roses (newest), member 1 once sent member 2 a sports car. */
    @Before
    public void setUp() throws Exception {
        backend = TestHelper.start();
        JSONObject car = new JSONObject();
        car.put("recordId", "gs2");
        car.put("sendId", "1");
        car.put("memberId", "2");
        car.put("giftId", "gf3");
        // Gift gf3 with num 1 is the row shown as 跑车 with count 1, after the roses with count 3.
        car.put("num", 1);
        car.put("createDate", "2024-03-01 21:00:00");
        backend.store.insert("giftSends", car);
        TestHelper.logInSeedMember(backend, "1");
    }

    @After
    public void tearDown() throws Exception {
        TestHelper.stop(backend);
    }

    @Test
    public void newestGiftsFirstAndTheRichestOnTheOtherTab() throws Exception {
        NoticeMessageActivity activity = Robolectric.buildActivity(NoticeMessageActivity.class).setup().get();
        TestHelper.await(() -> TestHelper.textsOfShownViews(TestHelper.rootView(activity), R.id.notice_gift).size() == 2);
        assertEquals(Arrays.asList("玫瑰", "跑车"), TestHelper.textsOfShownViews(TestHelper.rootView(activity), R.id.notice_gift));
        assertEquals(Arrays.asList("阿强", "小美"), TestHelper.textsOfShownViews(TestHelper.rootView(activity), R.id.notice_send_man));
        assertEquals(Arrays.asList("3", "1"), TestHelper.textsOfShownViews(TestHelper.rootView(activity), R.id.notice_gift_num));

        // The reordered list arrives asynchronously, so it is awaited rather than read right after
        // the tap.
        TestHelper.click(activity, R.id.text_money);
        TestHelper.await(() -> Arrays.asList("跑车", "玫瑰").equals(TestHelper.textsOfShownViews(TestHelper.rootView(activity), R.id.notice_gift)));

        TextView richest = (TextView) activity.findViewById(R.id.text_money);
        // The chosen tab is marked by its text colour and by showing view_money while view_new is
        // hidden.
        assertEquals(Color.parseColor("#C058D1"), richest.getCurrentTextColor());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.view_money).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.view_new).getVisibility());
    }
}

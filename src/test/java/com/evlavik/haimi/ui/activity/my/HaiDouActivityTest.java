/*
 * Checks the bean gifts screen for seed member "1". setUp waits for the one received gift, 玫瑰x3
 * from 阿强. Tapping layout_song and layout_xitong switches the list between tabs, and
 * layout_content holds the empty-tab message that shows or hides with each tab. hh_money_tv
 * follows the current tab's total. Further tests add received gifts to check paging, and check
 * that title_right opens the exchange screen and title_iv_right opens help.
 */
package com.evlavik.haimi.ui.activity.my;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.evlavik.aiya.R;
import com.evlavik.haimi.TestHelper;
import com.evlavik.haimi.ui.activity.WebActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import stub.backend.BackendStub;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HaiDouActivityTest {
    private BackendStub backend;
    private HaiDouActivity activity;
    private RecyclerView list;

    @Before
    public void setUp() throws Exception {
        backend = TestHelper.start();
        TestHelper.logInSeedMember(backend, "1");
        activity = Robolectric.buildActivity(HaiDouActivity.class).setup().get();
        list = (RecyclerView) activity.findViewById(R.id.mx_recycle);
        TestHelper.await(() -> TestHelper.textsOfShownRows(list, R.id.gift_name).size() == 1);
    }

    @After
    public void tearDown() throws Exception {
        TestHelper.stop(backend);
    }

    @Test
    public void eachTabListsItsGiftsOrSaysThereAreNone() throws Exception {
        assertEquals(Collections.singletonList("阿强"), TestHelper.textsOfShownRows(list, R.id.gift_user_name));
        assertEquals(Collections.singletonList("玫瑰x3"), TestHelper.textsOfShownRows(list, R.id.gift_name));
        assertEquals("3", TestHelper.textOf(activity, R.id.hh_money_tv));
        assertEquals("小美共收到", TestHelper.textOf(activity, R.id.gift_user));

        TestHelper.click(activity, R.id.layout_song);
        // This tab has no gifts, so the empty message becomes visible, with a total of "0".
        TestHelper.await(() -> activity.findViewById(R.id.layout_content).getVisibility() == View.VISIBLE);
        assertEquals("居然没送过任何礼物\n你考虑过礼物的感受吗~", TestHelper.textOf(activity, R.id.text_content));
        assertEquals("0", TestHelper.textOf(activity, R.id.hh_money_tv));

        TestHelper.click(activity, R.id.layout_xitong);
        TestHelper.await(() -> activity.findViewById(R.id.layout_content).getVisibility() == View.GONE);
        // On this tab the gift text is expected in the gift_user_name field, as "跑车x3".
        assertEquals(Collections.singletonList("跑车x3"), TestHelper.textsOfShownRows(list, R.id.gift_user_name));
    }

    @Test
    public void laterPagesOfReceivedGiftsAreLoaded() throws Exception {
        // Ten extra single 玫瑰 gifts from member "2" give 11 received rows. Their createDate
        // seconds run 00 to 09.
        for (int i = 0; i < 10; i++) {
            JSONObject sent = new JSONObject();
            sent.put("recordId", "gsx" + i);
            sent.put("sendId", "2");
            sent.put("memberId", "1");
            sent.put("giftId", "gf1");
            sent.put("num", 1);
            sent.put("createDate", "2024-03-05 21:00:0" + i);
            backend.store.insert("giftSends", sent);
        }
        // A pull-to-refresh reloads from the first page, so the new rows are fetched, since setUp
        // loaded the list before they were inserted.
        TestHelper.pullToRefresh((SwipeRefreshLayout) activity.findViewById(R.id.al_refresh_lyt));
        TestHelper.await(() -> TestHelper.textsOfShownRows(list, R.id.gift_name).size() == 11);
        // Draining the remaining answers and re-checking for 11 rows shows that later page loads
        // add no duplicates.
        TestHelper.awaitAllPendingAnswers();

        assertEquals(11, TestHelper.textsOfShownRows(list, R.id.gift_name).size());
        // The total is the original 3 plus ten gifts of 1, so 13.
        assertEquals("13", TestHelper.textOf(activity, R.id.hh_money_tv));
    }

    @Test
    public void exchangeAndHelpOpen() throws Exception {
        TestHelper.click(activity, R.id.title_right);
        assertEquals(GiftActivity.class.getName(), TestHelper.nextStartedScreenName(activity));

        TestHelper.click(activity, R.id.title_iv_right);
        // Help starts after a wait, so the test polls for it before reading the started screen.
        TestHelper.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(WebActivity.class.getName(), TestHelper.nextStartedScreenName(activity));
    }
}

/*
 * Checks the gift exchange screen for seed member "1", whose stub data gives two gifts, 玫瑰 and 跑车,
 * each exchangeable 3 times. setUp waits until both rows show. The count helper types a number
 * into a gift's row, and each test then reads the running value, taps the exchange button and
 * inspects toasts and the "giftExchanges" table. The value follows from the expected numbers: 3 跑车
 * give 300.0 and 2 玫瑰 give 2.0, and exchanging is refused while the value is under 200.
 */
package com.evlavik.haimi.ui.activity.my;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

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
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import stub.backend.BackendStub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class GiftActivityTest {
    private BackendStub backend;
    private GiftActivity activity;
    private RecyclerView list;

    @Before
    public void setUp() throws Exception {
        backend = TestHelper.start();
        TestHelper.logInSeedMember(backend, "1");
        activity = Robolectric.buildActivity(GiftActivity.class).setup().get();
        list = (RecyclerView) activity.findViewById(R.id.list_gift);
        TestHelper.await(() -> TestHelper.textsOfShownRows(list, R.id.ig_title_tv).size() == 2);
    }

    @After
    public void tearDown() throws Exception {
        TestHelper.stop(backend);
    }

    /** Types a count into the row of the named gift. */
    private EditText count(String gift, String number) {
        // Called for its effect on the list before the children are scanned; the returned titles
        // are ignored.
        TestHelper.textsOfShownRows(list, R.id.ig_title_tv);
        // Only rows currently attached to the RecyclerView are searched, so a gift with no shown
        // row ends in the AssertionError below.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView title = (TextView) row.findViewById(R.id.ig_title_tv);
            if (title != null && gift.equals(title.getText().toString())) {
                EditText field = (EditText) row.findViewById(R.id.edit_gift_num);
                field.setText(number);
                // The field is returned so a caller can check what the screen does to the text
                // after it is set, as in the over-limit test.
                return field;
            }
        }
        throw new AssertionError("no row " + gift);
    }

    @Test
    public void giftsWorthMoreThan200AreExchanged() throws Exception {
        assertEquals(Arrays.asList("玫瑰", "跑车"), TestHelper.textsOfShownRows(list, R.id.ig_title_tv));
        assertEquals(Arrays.asList("可兑换：3", "可兑换：3"), TestHelper.textsOfShownRows(list, R.id.ig_money_tv));
        // The exchangeable total is the sum of both rows, 3 + 3 = 6.
        assertEquals("6", TestHelper.textOf(activity, R.id.text_can));
        assertEquals("我的礼物总数：6", TestHelper.textOf(activity, R.id.my_gift_sum));

        count("跑车", "3");
        // Three 跑车 are worth 300.0, which is at least 200, so the exchange below is allowed.
        assertEquals("300.0", TestHelper.textOf(activity, R.id.text_gift_money));
        TestHelper.click(activity, R.id.get_money);
        TestHelper.await(activity::isFinishing);

        assertEquals("礼物兑换成功", ShadowToast.getTextOfLatestToast());
        JSONObject exchange = backend.store.find("giftExchanges", "giftId", "gf3");
        // The exchange is stored under giftId "gf3" with the count 3 and a price of 300.
        assertEquals(3, exchange.getIntValue("num"));
        assertEquals(300, exchange.getIntValue("price"));
    }

    @Test
    public void aClearedCountIsNotExchanged() throws Exception {
        count("玫瑰", "2");
        // Clearing the 玫瑰 count after setting it should drop that gift, so no "gf1" row is
        // written.
        count("玫瑰", "");
        count("跑车", "3");
        TestHelper.click(activity, R.id.get_money);
        TestHelper.await(activity::isFinishing);

        assertNull(backend.store.find("giftExchanges", "giftId", "gf1"));
        assertEquals(3, backend.store.find("giftExchanges", "giftId", "gf3").getIntValue("num"));
    }

    @Test
    public void tooManyOrTooLittleIsNotExchanged() {
        EditText field = count("跑车", "5");
        // 5 is more than the 3 available, so the screen toasts and resets the field to "0".
        assertEquals("兑换数量不可大于可兑换数", ShadowToast.getTextOfLatestToast());
        assertEquals("0", field.getText().toString());

        count("玫瑰", "2");
        assertEquals("2.0", TestHelper.textOf(activity, R.id.text_gift_money));
        TestHelper.click(activity, R.id.get_money);
        // Two 玫瑰 are worth 2.0, below 200, so the tap only toasts and no exchange row is written.
        assertEquals("当价值超过200.00元时才可以进行兑换", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        assertTrue(backend.store.table("giftExchanges").isEmpty());
    }

    @Test
    public void helpAndRecordsOpen() {
        // The help page's title and content come from the data dictionary, so it is loaded before
        // title_right is tapped.
        TestHelper.loadDataDictionary(backend);
        TestHelper.click(activity, R.id.title_right);
        Intent help = TestHelper.nextStartedScreenIntent(activity, WebActivity.class);
        assertEquals("礼物说明", help.getStringExtra("title"));
        assertEquals("<p>兑换说明</p>", help.getStringExtra("content"));

        TestHelper.click(activity, R.id.layout_record);
        assertEquals(ExchangeRecordActivity.class.getName(), TestHelper.nextStartedScreenName(activity));
    }
}

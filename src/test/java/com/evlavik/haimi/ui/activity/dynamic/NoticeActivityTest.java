/*
 * Checks the notice list of the logged-in member against the notices table of the backend stub. It
 * covers listing order, deleting one notice by a swipe and a confirm, clearing all notices, and
 * the message shown when there is nothing to clear. open logs in a seeded member, builds the
 * screen and returns only once the list has the row count the caller passes, so every test starts
 * from a loaded list. kept then reads back what remains in the backend for member 1.
 */
package com.evlavik.haimi.ui.activity.dynamic;

import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.evlavik.aiya.R;
import com.evlavik.haimi.TestHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stub.backend.BackendStub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class NoticeActivityTest {
    private BackendStub backend;

    @Before
    public void setUp() throws Exception {
        backend = TestHelper.start();
    }

    @After
    public void tearDown() throws Exception {
        TestHelper.stop(backend);
    }

    /** The dynamic tab's message icon opens the notices of the logged-in member. */
    private NoticeActivity open(String memberId, int rows) throws Exception {
        TestHelper.logInSeedMember(backend, memberId);
        NoticeActivity activity = Robolectric.buildActivity(NoticeActivity.class).setup().get();
        // Callers pass the count they expect for that member, and open returns only when the list
        // shows exactly that many data rows.
        TestHelper.await(() -> TestHelper.countDataRows(list(activity)) == rows);
        return activity;
    }

    private static RecyclerView list(NoticeActivity activity) {
        return activity.findViewById(R.id.fhc_list);
    }

    /** The notices of member 1 that are no system messages, as the stand-in keeps them. */
    private List<String> kept() {
        List<String> ids = new ArrayList<>();
        for (JSONObject notice : backend.store.table("notices")) {
            // Rows of type 5 are left out, so a clear that spares them still leaves this list
            // empty.
            if ("1".equals(notice.getString("memberId")) && !"5".equals(notice.getString("type"))) {
                ids.add(notice.getString("noticeId"));
            }
        }
        return ids;
    }

    @Test
    public void noticesAreListedNewestFirst() throws Exception {
        NoticeActivity activity = open("1", 2);

        assertEquals("全部提醒", TestHelper.textOf(activity, R.id.title_tv_message));
        // The two content texts are asserted in list order, newest first, and then the first row's
        // sender name is checked.
        assertEquals(Arrays.asList("赞了你的动态", "你的动态已通过审核"), TestHelper.textsOfDataRows(list(activity), R.id.itb_content_tv));
        assertEquals("阿强", TestHelper.textsOfDataRows(list(activity), R.id.itb_name_tv).get(0));
    }

    @Test
    public void swipedNoticeIsDeletedAfterConfirming() throws Exception {
        NoticeActivity activity = open("1", 2);
        View row = TestHelper.rowViewAt(list(activity), 0);
        // Touches are aimed at the vertical middle of the first row.
        float y = row.getTop() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // A leftward drag from x 400 through 250 to 100 over 150 ms, then a release; this swipe on
        // the first row brings up the delete dialog.
        list(activity).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 400, y, 0));
        list(activity).dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, 250, y, 0));
        list(activity).dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_MOVE, 100, y, 0));
        list(activity).dispatchTouchEvent(MotionEvent.obtain(now, now + 150, MotionEvent.ACTION_UP, 100, y, 0));
        // Idling the main looper runs the work the swipe posted, so the dialog exists before its
        // text is clicked.
        ShadowLooper.shadowMainLooper().idle();
        TestHelper.clickText(TestHelper.latestDialogRootView(), "删除这条提醒");
        TestHelper.await(() -> TestHelper.countDataRows(list(activity)) == 1);

        assertEquals(Arrays.asList("你的动态已通过审核"), TestHelper.textsOfDataRows(list(activity), R.id.itb_content_tv));
        // Only n4 remains for member 1, so the swiped newest notice was also removed in the
        // backend.
        assertEquals(Arrays.asList("n4"), kept());
    }

    @Test
    public void clearRemovesEveryNoticeButTheSystemMessages() throws Exception {
        NoticeActivity activity = open("1", 2);
        // The title's right button opens the clear dialog when there are notices.
        TestHelper.click(activity, R.id.title_right);
        TestHelper.clickText(TestHelper.latestDialogRootView(), "清除全部提醒");
        TestHelper.await(() -> TestHelper.countDataRows(list(activity)) == 0);

        assertEquals(new ArrayList<String>(), kept());
        // n2 must still be stored after the clear.
        assertEquals("n2", backend.store.find("notices", "noticeId", "n2").getString("noticeId"));
    }

    @Test
    public void nothingToClearIsTold() throws Exception {
        // Member 2 has no notices, so the list opens with zero rows.
        NoticeActivity activity = open("2", 0);
        TestHelper.click(activity, R.id.title_right);

        assertEquals("暂无提醒！", ShadowToast.getTextOfLatestToast());
        assertNull(backend.store.find("notices", "noticeId", "n0"));
    }
}

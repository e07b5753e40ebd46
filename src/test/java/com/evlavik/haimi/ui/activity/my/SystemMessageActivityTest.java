/*
 * Tests the system message list for member "1". Setup waits for two notices to load, and swipe
 * sends a synthetic leftward drag on a row, which brings up a dialog of actions. Deleting the
 * first row removes notice n2 from the BackendStub and keeps n3. Clearing all empties the list,
 * after which the title button only gives a toast. Deleting the second row is refused with a toast
 * and the row stays listed.
 */
package com.evlavik.haimi.ui.activity.my;

import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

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

import java.util.Arrays;

import stub.backend.BackendStub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class SystemMessageActivityTest {
    private BackendStub backend;
    private SystemMessageActivity activity;
    private RecyclerView list;

    @Before
    public void setUp() throws Exception {
        backend = TestHelper.start();
        TestHelper.logInSeedMember(backend, "1");
        activity = Robolectric.buildActivity(SystemMessageActivity.class).setup().get();
        list = activity.findViewById(R.id.fhc_list);
        TestHelper.await(() -> TestHelper.countDataRows(list) == 2);
    }

    @After
    public void tearDown() throws Exception {
        TestHelper.stop(backend);
    }

    /** Swipes a row of the list to the left, as far as half its width. */
    private void swipe(int position) {
        View row = TestHelper.rowViewAt(list, position);
        // y is the row's vertical centre in the list's coordinates, because getTop is measured
        // relative to the RecyclerView that receives the events.
        float y = row.getTop() + row.getHeight() / 2f;
        // The drag starts at 90% of the width and moves left by a quarter, then by a half, of the
        // width. For a 1000px row that is 900, then 650, then 400.
        float x = row.getWidth() * 0.9f;
        long time = SystemClock.uptimeMillis();
        // All four events go to the list, share the same down time and are spaced 10ms apart, so
        // the list receives them as one continuous gesture.
        list.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(time, time + 10, MotionEvent.ACTION_MOVE, x - row.getWidth() / 4f, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(time, time + 20, MotionEvent.ACTION_MOVE, x - row.getWidth() / 2f, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(time, time + 30, MotionEvent.ACTION_UP, x - row.getWidth() / 2f, y, 0));
        // Running the queued main-looper work makes sure the dialog exists before
        // latestDialogRootView is read.
        ShadowLooper.shadowMainLooper().idle();
    }

    @Test
    public void listsSystemMessagesAndDeletesOneBySwiping() throws Exception {
        assertEquals(Arrays.asList("系统消息", "系统消息"), TestHelper.textsOfDataRows(list, R.id.itb_name_tv));
        assertEquals(Arrays.asList("您的靓照已通过审核", "欢迎来到金迷，完善资料可获得更多关注"), TestHelper.textsOfDataRows(list, R.id.itb_content_tv));

        swipe(0);
        TestHelper.clickText(TestHelper.latestDialogRootView(), "删除这条提醒");
        TestHelper.await(() -> TestHelper.countDataRows(list) == 1);

        // Swiping row 0 deleted notice n2 only, so row 0 maps to n2 and n3 must still be stored.
        assertNull(backend.store.find("notices", "noticeId", "n2"));
        assertNotNull(backend.store.find("notices", "noticeId", "n3"));
    }

    @Test
    public void clearingAllThenNothingLeftToClear() throws Exception {
        TestHelper.click(activity, R.id.title_right);
        TestHelper.clickText(TestHelper.latestDialogRootView(), "清除全部提醒");
        TestHelper.await(() -> TestHelper.countDataRows(list) == 0);
        assertNull(backend.store.find("notices", "noticeId", "n2"));

        // A second clear on an empty list gets no dialog, only a toast.
        TestHelper.click(activity, R.id.title_right);
        assertEquals("暂无提醒！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void messageToEveryoneCannotBeDeleted() throws Exception {
        swipe(1);
        TestHelper.clickText(TestHelper.latestDialogRootView(), "删除这条提醒");
        TestHelper.await(() -> "系统消息不能删除".equals(ShadowToast.getTextOfLatestToast()));

        assertEquals(2, TestHelper.countDataRows(list));
    }
}

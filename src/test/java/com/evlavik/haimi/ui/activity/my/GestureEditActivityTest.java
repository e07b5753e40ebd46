/*
 * Checks setting a gesture lock by sending touch events to the pattern pad. setUp clears the
 * lock's shared preferences, so a password from an earlier test cannot leak in. Drawing the same
 * pattern of four or more points twice should save it and close the screen. A three-point pattern,
 * or two different patterns, should only change the tip text and store no password.
 */
package com.evlavik.haimi.ui.activity.my;

import android.content.SharedPreferences;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.evlavik.aiya.R;
import com.evlavik.haimi.TestHelper;
import com.evlavik.haimi.base.App;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import stub.backend.BackendStub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class GestureEditActivityTest {
    private BackendStub backend;
    private GestureEditActivity activity;
    private SharedPreferences lock;

    @Before
    public void setUp() throws Exception {
        backend = TestHelper.start();
        lock = App.getAppUserSharedPreferencespassword();
        lock.edit().clear().commit();
        activity = Robolectric.buildActivity(GestureEditActivity.class).setup().get();
    }

    @After
    public void tearDown() throws Exception {
        TestHelper.stop(backend);
    }

    /** Draws through the given points (1-9, row by row) of the 3x3 pattern. */
    private void draw(int... points) {
        // The pad is taken as the first child of the first child of gesture_container, and the
        // point positions below depend on that view's size.
        View pad = ((ViewGroup) ((ViewGroup) activity.findViewById(R.id.gesture_container)).getChildAt(0)).getChildAt(0);
        // The grid is a square using the shorter side and centred in the pad. Example: a 900x1200
        // pad gives side 900, cell 300 and a vertical offset of 150.
        float side = Math.min(pad.getWidth(), pad.getHeight());
        float cell = side / 3;
        long time = SystemClock.uptimeMillis();
        for (int i = 0; i < points.length; i++) {
            // Each point is placed at its cell's centre: column (p-1)%3, row (p-1)/3. Point 6 on
            // the 900x1200 pad gives x = 0+600+150 = 750 and y = 150+300+150 = 600.
            float x = (pad.getWidth() - side) / 2 + cell * ((points[i] - 1) % 3) + cell / 2;
            float y = (pad.getHeight() - side) / 2 + cell * ((points[i] - 1) / 3) + cell / 2;
            // A stroke is one DOWN, then MOVE for every later point, then UP at the last point. A
            // single-point stroke gets DOWN and UP only.
            int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            pad.dispatchTouchEvent(MotionEvent.obtain(time, time, action, x, y, 0));
            if (i == points.length - 1) {
                pad.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, x, y, 0));
            }
        }
        // Moves the main looper 1.5 s ahead so work the pad posts with a delay after a stroke runs
        // before the next stroke or assertion.
        ShadowLooper.shadowMainLooper().idleFor(Duration.ofMillis(1500));
    }

    @Test
    public void thePatternDrawnTwiceBecomesTheLock() {
        draw(1, 2, 3, 6, 9);
        draw(1, 2, 3, 6, 9);

        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
        assertEquals("1", lock.getString("isgesture", null));
        // The password is the point numbers in drawing order, so 1,2,3,6,9 is stored as "12369",
        // and "isgesture" is set to "1".
        assertEquals("12369", lock.getString("gesturepassword", null));
    }

    @Test
    public void shortOrDifferentPatternsAreNotKept() {
        draw(1, 2, 3);
        // Three points are below the minimum of four, so this stroke is rejected before any
        // comparison.
        assertEquals("最少链接4个点, 请重新输入", TestHelper.textOf(activity, R.id.text_tip));

        draw(1, 2, 3, 6);
        // 1-2-3-6 and 1-4-7-8 both have four points but differ, so the second drawing fails the
        // match and nothing is saved.
        draw(1, 4, 7, 8);
        assertEquals("与上一次绘制不一致，请重新绘制", TestHelper.textOf(activity, R.id.text_tip));
        assertFalse(activity.isFinishing());
        assertNull(lock.getString("gesturepassword", null));
    }
}

/*
 * Drives the gesture-lock check screen with synthetic touch strokes over its 3x3 pattern pad.
 * setUp logs member 1 in and stores the pattern 1235 with the gesture flag on before the activity
 * is built, so the screen starts with a pattern to check against. One test shows a wrong stroke
 * counting the tries down and the right stroke opening MainActivity. The other shows that
 * cancelling the forget dialog still ends in a forced login after three wrong strokes.
 */
package com.evlavik.haimi.ui.lock;

import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.evlavik.aiya.R;
import com.evlavik.haimi.TestHelper;
import com.evlavik.haimi.base.App;
import com.evlavik.haimi.ui.activity.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;

import stub.backend.BackendStub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GestureVerifyActivityTest {
    private BackendStub backend;
    private GestureVerifyActivity activity;

    @Before
    public void setUp() throws Exception {
        backend = TestHelper.start();
        TestHelper.logInSeedMember(backend, "1");
        App.getAppUserSharedPreferencespassword().edit().putString("isgesture", "1").putString("gesturepassword", "1235").commit();
        activity = Robolectric.buildActivity(GestureVerifyActivity.class).setup().get();
    }

    @After
    public void tearDown() throws Exception {
        TestHelper.stop(backend);
    }

    /** Draws through the given points (1-9, row by row) of the 3x3 pattern. */
    private void draw(int... points) {
        // The pad is the first child of the first child of gesture_container.
        View pad = ((ViewGroup) ((ViewGroup) activity.findViewById(R.id.gesture_container)).getChildAt(0)).getChildAt(0);
        // The 3x3 grid is taken as the largest centred square in the pad. For a 900x1200 pad, side
        // is 900, cell is 300, and the square starts 150 from the top.
        float side = Math.min(pad.getWidth(), pad.getHeight());
        float cell = side / 3;
        long time = SystemClock.uptimeMillis();
        for (int i = 0; i < points.length; i++) {
            // For that pad, point 6 gives column (6-1)%3 = 2 and row (6-1)/3 = 1. So x = 0 + 600 +
            // 150 = 750 and y = 150 + 300 + 150 = 600, the centre of its cell.
            float x = (pad.getWidth() - side) / 2 + cell * ((points[i] - 1) % 3) + cell / 2;
            float y = (pad.getHeight() - side) / 2 + cell * ((points[i] - 1) / 3) + cell / 2;
            // A stroke is one DOWN, then a MOVE for each later point, then an UP at the last
            // point. All events share one timestamp.
            int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            pad.dispatchTouchEvent(MotionEvent.obtain(time, time, action, x, y, 0));
            if (i == points.length - 1) {
                pad.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, x, y, 0));
            }
        }
        // Runs what was posted to the main looper, so the tip text and any dialog are in place
        // when draw returns.
        ShadowLooper.shadowMainLooper().idle();
    }

    @Test
    public void wrongPatternCountsDownThenTheStoredPatternOpensMain() throws Exception {
        draw(1, 2, 3, 6);
        // After one wrong stroke, the tip says two tries are left.
        assertEquals("密码错误，还可输入2次", TestHelper.textOf(activity, R.id.text_tip));
        assertFalse(activity.isFinishing());

        // Advances the clock 1.3 s so that work delayed after the wrong stroke has run before the
        // next stroke.
        ShadowLooper.shadowMainLooper().idleFor(Duration.ofMillis(1300));
        // The points 1-2-3-5 match the stored 1235, so the screen finishes and starts
        // MainActivity.
        draw(1, 2, 3, 5);
        TestHelper.await(activity::isFinishing);
        assertTrue(TestHelper.next(activity) instanceof MainActivity);
    }

    @Test
    public void afterForgetIsCancelledThreeWrongPatternsStillForceANewLogin() throws Exception {
        TestHelper.click(activity, R.id.text_forget_gesture);
        TestHelper.assertTextShown(TestHelper.latestDialogRootView(), "忘记手势密码需要重新登录，是否继续？");
        TestHelper.clickText(TestHelper.latestDialogRootView(), "取消");

        // Three wrong strokes use up the count, which stood at two tries left after the first
        // wrong stroke.
        for (int i = 0; i < 3; i++) {
            draw(1, 2, 3, 6);
            ShadowLooper.shadowMainLooper().idleFor(Duration.ofMillis(1300));
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        TestHelper.assertTextShown(TestHelper.latestDialogRootView(), "手势密码错误次数过多，请重新登录");
        // The forced-login dialog cannot be dismissed by cancelling, so the member has to log in
        // again.
        assertFalse(shadowOf(dialog).isCancelable());
    }
}

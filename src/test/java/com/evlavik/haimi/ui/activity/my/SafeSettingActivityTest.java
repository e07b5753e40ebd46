/*
 * Robolectric tests for the gesture-password switch, whose state lives in
 * App.getAppUserSharedPreferencespassword. With nothing stored, the checkbox starts unchecked and
 * the modify view is hidden, and checking the box starts GestureEditActivity to draw a gesture.
 * With the flag and a stored gesture, the box starts checked and modify opens the editor.
 * Unchecking the box turns the lock off right away: the flag becomes "0", the stored gesture is
 * removed, and modify is hidden again.
 */
package com.evlavik.haimi.ui.activity.my;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.CheckBox;

import com.evlavik.aiya.R;
import com.evlavik.haimi.TestHelper;
import com.evlavik.haimi.base.App;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stub.backend.BackendStub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SafeSettingActivityTest {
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
    public void turningTheGestureOnOpensItsDrawing() {
        // No preferences are written in this test, so the switch shows its default, off state.
        SafeSettingActivity activity = Robolectric.buildActivity(SafeSettingActivity.class).setup().get();
        CheckBox gesture = activity.findViewById(R.id.ass_gesture_cb);
        assertFalse(gesture.isChecked());
        assertEquals(View.GONE, activity.findViewById(R.id.ass_modify_tv).getVisibility());

        // Turning the switch on does not set the flag directly. It hands off to the drawing
        // screen.
        TestHelper.click(activity, R.id.ass_gesture_cb);
        assertEquals(GestureEditActivity.class.getName(), TestHelper.nextStartedScreenName(activity));
    }

    @Test
    public void aSetGestureCanBeChangedOrTurnedOff() {
        SharedPreferences prefs = App.getAppUserSharedPreferencespassword();
        // Both keys are committed before the screen is built, so it opens with the lock on and a
        // gesture present.
        prefs.edit().putString("isgesture", "1").putString("gesturepassword", "0124").commit();
        SafeSettingActivity activity = Robolectric.buildActivity(SafeSettingActivity.class).setup().get();
        assertTrue(((CheckBox) activity.findViewById(R.id.ass_gesture_cb)).isChecked());

        TestHelper.click(activity, R.id.ass_modify_tv);
        assertEquals(GestureEditActivity.class.getName(), TestHelper.nextStartedScreenName(activity));

        // The box is checked at this point, so this tap turns it off without opening any screen.
        TestHelper.click(activity, R.id.ass_gesture_cb);
        assertEquals("手势密码已关闭", ShadowToast.getTextOfLatestToast());
        assertEquals("0", prefs.getString("isgesture", null));
        // getString returns the null default only when the key is gone, so this shows the stored
        // gesture was removed, not blanked.
        assertNull(prefs.getString("gesturepassword", null));
        assertEquals(View.GONE, activity.findViewById(R.id.ass_modify_tv).getVisibility());
    }
}

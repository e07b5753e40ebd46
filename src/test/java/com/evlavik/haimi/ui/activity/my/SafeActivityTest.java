/*
 * Robolectric tests for the security screen, which reads the gesture flag and the app token from
 * the App shared preferences. With "isgesture" set to "1" the screen shows the lock as open. On
 * opening, it sets "apptoken" to 0, and tapping the setting row starts SafeSettingActivity. With
 * no flag stored it shows the lock as not open.
 */
package com.evlavik.haimi.ui.activity.my;

import com.evlavik.aiya.R;
import com.evlavik.haimi.TestHelper;
import com.evlavik.haimi.base.App;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stub.backend.BackendStub;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class SafeActivityTest {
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
    public void showsTheGestureLockOnAndLeavesTheTokenAtZero() {
        // Both preferences are written with commit() before the screen is built, so onCreate reads
        // these values.
        App.getAppUserSharedPreferencespassword().edit().putString("isgesture", "1").commit();
        App.getAppUserSharedPreferencesToken().edit().putInt("apptoken", 1).commit();
        SafeActivity activity = Robolectric.buildActivity(SafeActivity.class).setup().get();

        assertEquals("已开通", TestHelper.textOf(activity, R.id.isOpen));
        // "apptoken" was put at 1 just above. Reading 0 here shows that opening the screen reset
        // it, and the default of -1 would show a missing key.
        assertEquals(0, App.getAppUserSharedPreferencesToken().getInt("apptoken", -1));
        TestHelper.click(activity, R.id.safe_setting);
        assertEquals(SafeSettingActivity.class.getName(), TestHelper.nextStartedScreenName(activity));
    }

    @Test
    public void noGestureLockShowsNotOpened() {
        SafeActivity activity = Robolectric.buildActivity(SafeActivity.class).setup().get();
        assertEquals("未开通", TestHelper.textOf(activity, R.id.isOpen));
    }
}

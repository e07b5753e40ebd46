/*
 * Tests MoreSettingActivity for a logged-in member "1". Three menu items each start a screen:
 * password change, feedback and about. Logout always shows a confirm dialog with a fixed message.
 * Confirming clears App.getUser_2(), starts LoginActivity and finishes the screen. Cancelling
 * keeps the user and leaves the screen open. answerLogout holds the steps both logout tests share.
 */
package com.evlavik.haimi.ui.activity.my;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.evlavik.aiya.R;
import com.evlavik.haimi.TestHelper;
import com.evlavik.haimi.base.App;
import com.evlavik.haimi.ui.activity.Login.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import stub.backend.BackendStub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MoreSettingActivityTest {
    private BackendStub backend;
    private MoreSettingActivity activity;

    @Before
    public void setUp() throws Exception {
        backend = TestHelper.start();
        TestHelper.logInSeedMember(backend, "1");
        activity = Robolectric.buildActivity(MoreSettingActivity.class).setup().get();
    }

    @After
    public void tearDown() throws Exception {
        TestHelper.stop(backend);
    }

    @Test
    public void itemsOpenTheirScreens() {
        // Each click is checked right after it, so each assertion concerns the screen that click
        // started.
        TestHelper.click(activity, R.id.ams_pwd_tv);
        assertEquals(ModfiLoginPswActivity.class.getName(), TestHelper.nextStartedScreenName(activity));
        TestHelper.click(activity, R.id.ams_feedback_tv);
        assertEquals(FeedBackActivity.class.getName(), TestHelper.nextStartedScreenName(activity));
        TestHelper.click(activity, R.id.ams_about_tv);
        assertEquals(AboutUsActivity.class.getName(), TestHelper.nextStartedScreenName(activity));
    }

    /**
     * Taps logout, checks the dialog text, then presses the given button, e.g. BUTTON_POSITIVE to
     * confirm or BUTTON_NEGATIVE to cancel.
     */
    private void answerLogout(int button) {
        TestHelper.click(activity, R.id.ams_logout_tv);
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("您确定要退出登录吗", shadowOf(confirm).getMessage().toString());
        TestHelper.click(confirm.getButton(button));
    }

    @Test
    public void confirmedLogoutForgetsTheMemberAndOpensLogin() {
        answerLogout(DialogInterface.BUTTON_POSITIVE);

        // After confirming, the app-wide user is null, so later screens see no one logged in.
        assertNull(App.getUser_2());
        assertEquals(LoginActivity.class.getName(), TestHelper.nextStartedScreenName(activity));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void cancelledLogoutKeepsTheMember() {
        answerLogout(DialogInterface.BUTTON_NEGATIVE);

        // After cancelling, the user is still set.
        assertNotNull(App.getUser_2());
        assertFalse(activity.isFinishing());
    }
}

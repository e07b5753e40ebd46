/*
 * Tests the login-password change screen for member "1", whose stored pwd starts as "123456".
 * type() fills the old, new and repeat fields and submits, and pwd() reads the password straight
 * from the store. A correct old password ends with a success toast, the screen finishing and the
 * new password stored. A wrong one is refused by the backend, and the screen stays open. Empty or
 * mismatched input is caught with a toast, and pwd() shows the password unchanged.
 */
package com.evlavik.haimi.ui.activity.my;

import com.evlavik.aiya.R;
import com.evlavik.haimi.TestHelper;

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

@RunWith(RobolectricTestRunner.class)
public class ModfiLoginPswActivityTest {
    private BackendStub backend;
    private ModfiLoginPswActivity activity;

    @Before
    public void setUp() throws Exception {
        backend = TestHelper.start();
        TestHelper.logInSeedMember(backend, "1");
        activity = Robolectric.buildActivity(ModfiLoginPswActivity.class).setup().get();
    }

    @After
    public void tearDown() throws Exception {
        TestHelper.stop(backend);
    }

    /**
     * Every test goes through this helper: it fills all three fields, then clicks submit, so each
     * call is one full attempt.
     */
    private void type(String old, String pwd, String rePwd) {
        TestHelper.typeText(activity, R.id.ap_old_pwd_et, old);
        TestHelper.typeText(activity, R.id.ap_pwd_et, pwd);
        TestHelper.typeText(activity, R.id.ap_re_pwd_et, rePwd);
        TestHelper.click(activity, R.id.submit_tv);
    }

    private String pwd() {
        // Reads the backend row rather than the UI, so assertions show what was actually stored.
        return backend.store.find("members", "memberId", "1").getString("pwd");
    }

    @Test
    public void newPasswordReplacesTheOldOne() throws Exception {
        type("123456", "654321", "654321");
        TestHelper.await(activity::isFinishing);

        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals("654321", pwd());
    }

    @Test
    public void wrongOldPasswordIsRefused() throws Exception {
        type("000000", "654321", "654321");
        // The refusal comes from the backend asynchronously, so the test waits for that toast text
        // before checking.
        TestHelper.await(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));

        assertFalse(activity.isFinishing());
        assertEquals("123456", pwd());
    }

    @Test
    public void ownChecksSendNothing() {
        // Three attempts in a row, with each toast read at once; because there is no await, these
        // checks must run locally on the click.
        type("", "654321", "654321");
        assertEquals("请输入旧密码", ShadowToast.getTextOfLatestToast());
        type("123456", "654321", "");
        assertEquals("请再次输入密码", ShadowToast.getTextOfLatestToast());
        type("123456", "654321", "654320");
        assertEquals("两次密码输入不一致", ShadowToast.getTextOfLatestToast());
        // None of the three attempts changed the stored password.
        assertEquals("123456", pwd());
    }
}

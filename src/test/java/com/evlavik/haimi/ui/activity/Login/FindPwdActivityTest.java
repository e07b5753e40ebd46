/*
 * Robolectric tests of the password-reset screen against a BackendStub. The phone is entered and a
 * code is requested. The code the stub stored in its "codes" table is then read back and typed in,
 * followed by the new password twice. Outcomes are judged by the latest toast and by the stub's
 * "members" and "codes" rows. The refusal tests rely on seed member 13800000001 starting with
 * password 123456 and check that it stays unchanged. setUp starts the stub first and then builds a
 * fresh activity for each test.
 */
package com.evlavik.haimi.ui.activity.Login;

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
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class FindPwdActivityTest {
    private BackendStub backend;
    private FindPwdActivity activity;

    @Before
    public void setUp() throws Exception {
        backend = TestHelper.start();
        // The activity is built after the stub is started, so any request it sends finds the stub
        // running.
        activity = Robolectric.buildActivity(FindPwdActivity.class).setup().get();
    }

    @After
    public void tearDown() throws Exception {
        TestHelper.stop(backend);
    }

    @Test
    public void codeThenNewPasswordResetsTheMembersPassword() throws Exception {
        TestHelper.typeText(activity, R.id.afp_phone_et, "13800000001");
        TestHelper.click(activity, R.id.afp_request_code_tv);
        // The code request completes asynchronously, so the test awaits its toast before reading
        // the codes table, which could otherwise still be empty.
        TestHelper.await(() -> "验证码已发出".equals(ShadowToast.getTextOfLatestToast()));
        // The code is read from the stub's store, so the test does not depend on how the stub
        // makes codes.
        String code = backend.store.find("codes", "phone", "13800000001").getString("code");

        TestHelper.typeText(activity, R.id.afp_code_et, code);
        TestHelper.typeText(activity, R.id.afp_pwd_et, "654321");
        TestHelper.typeText(activity, R.id.afp_re_pwd_et, "654321");
        TestHelper.click(activity, R.id.afp_sure_tv);
        // Finishing the activity marks a completed reset. The toast and the stored password are
        // checked only after that.
        TestHelper.await(() -> activity.isFinishing());

        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
        assertEquals("654321", backend.store.find("members", "phone", "13800000001").getString("pwd"));
    }

    @Test
    public void wrongCodeIsRefusedAndKeepsThePassword() throws Exception {
        TestHelper.typeText(activity, R.id.afp_phone_et, "13800000001");
        TestHelper.click(activity, R.id.afp_request_code_tv);
        // Waiting for the codes row ensures that a real code exists, so any refusal comes from the
        // mismatch and not from a missing code.
        TestHelper.await(() -> backend.store.find("codes", "phone", "13800000001") != null);
        // This code differs from the stored one. The server is expected to answer with the
        // wrong-code toast and to keep pwd at the seeded 123456.
        TestHelper.typeText(activity, R.id.afp_code_et, "000000x");
        TestHelper.typeText(activity, R.id.afp_pwd_et, "654321");
        TestHelper.typeText(activity, R.id.afp_re_pwd_et, "654321");
        TestHelper.click(activity, R.id.afp_sure_tv);
        TestHelper.await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));

        assertEquals("123456", backend.store.find("members", "phone", "13800000001").getString("pwd"));
    }

    @Test
    public void unknownPhoneGetsNoCode() throws Exception {
        TestHelper.typeText(activity, R.id.afp_phone_et, "13900000009");
        TestHelper.click(activity, R.id.afp_request_code_tv);
        TestHelper.await(() -> "该手机号未注册".equals(ShadowToast.getTextOfLatestToast()));
        // No codes row for an unregistered phone shows that the request was refused before any
        // code was stored.
        assertNull(backend.store.find("codes", "phone", "13900000009"));
    }

    @Test
    public void ownChecksStopBeforeAnyRequest() {
        // The empty phone is checked locally, so the toast is already set when the synchronous
        // click returns and no await is needed.
        TestHelper.click(activity, R.id.afp_request_code_tv);
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        TestHelper.typeText(activity, R.id.afp_phone_et, "12345");
        TestHelper.click(activity, R.id.afp_request_code_tv);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());

        TestHelper.typeText(activity, R.id.afp_phone_et, "13800000001");
        TestHelper.typeText(activity, R.id.afp_code_et, "123456");
        TestHelper.typeText(activity, R.id.afp_pwd_et, "111111");
        TestHelper.typeText(activity, R.id.afp_re_pwd_et, "222222");
        TestHelper.click(activity, R.id.afp_sure_tv);
        assertEquals("两次输入的密码不一致，请重新输入", ShadowToast.getTextOfLatestToast());
        // An empty codes table shows that none of the local checks sent a code request. The
        // unchanged password shows that the mismatched passwords never reached the server.
        assertTrue(backend.store.table("codes").isEmpty());
        assertEquals("123456", backend.store.find("members", "phone", "13800000001").getString("pwd"));
    }
}

/*
 * Robolectric tests for setting a pay password with an SMS code, as seed member "1" whose phone is
 * shown masked. Asking for a code makes the stub backend store it in the "codes" collection under
 * the phone number. The test reads that code back and submits it with the new password, which the
 * backend saves as the member's "payPwd". A wrong code is refused by the backend. An empty code or
 * mismatched passwords are refused on the screen, and in both cases "payPwd" stays null.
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
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class SetPayPswActivityTest {
    private BackendStub backend;
    private SetPayPswActivity activity;

    @Before
    public void setUp() throws Exception {
        backend = TestHelper.start();
        TestHelper.logInSeedMember(backend, "1");
        activity = Robolectric.buildActivity(SetPayPswActivity.class).setup().get();
    }

    @After
    public void tearDown() throws Exception {
        TestHelper.stop(backend);
    }

    /**
     * Fills the code, password and repeat fields in that order, then taps submit. Each call
     * overwrites what an earlier call typed.
     */
    private void type(String code, String pwd, String rePwd) {
        TestHelper.typeText(activity, R.id.as_code_et, code);
        TestHelper.typeText(activity, R.id.as_pwd_et, pwd);
        TestHelper.typeText(activity, R.id.as_re_pwd_et, rePwd);
        TestHelper.click(activity, R.id.submit_tv);
    }

    /**
     * Taps get-code and waits for the sent toast, so the backend has stored the code before it is
     * looked up. Returns the code stored for the member's phone.
     */
    private String requestCode() throws Exception {
        TestHelper.click(activity, R.id.as_get_code_tv);
        TestHelper.await(() -> "验证码已发出".equals(ShadowToast.getTextOfLatestToast()));
        return backend.store.find("codes", "phone", "13800000001").getString("code");
    }

    @Test
    public void smsCodeSetsThePayPassword() throws Exception {
        assertEquals("已绑定手机号138****0001", TestHelper.textOf(activity, R.id.as_bind_phone_tv));
        String code = requestCode();
        // Once a code has been sent, the get-code view stops taking taps.
        assertFalse(activity.findViewById(R.id.as_get_code_tv).isClickable());

        type(code, "666888", "666888");
        TestHelper.await(activity::isFinishing);

        assertEquals("密码设置成功", ShadowToast.getTextOfLatestToast());
        assertEquals("666888", backend.store.find("members", "memberId", "1").getString("payPwd"));
    }

    @Test
    public void wrongCodeIsRefused() throws Exception {
        requestCode();
        // The code typed here differs from the one just requested, so the backend refuses it.
        type("abcdef", "666888", "666888");
        TestHelper.await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));

        assertFalse(activity.isFinishing());
        assertNull(backend.store.find("members", "memberId", "1").getString("payPwd"));
    }

    @Test
    public void ownChecksSendNothing() {
        // An empty code is caught first, before the two passwords are compared.
        type("", "666888", "666888");
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        // "666888" and "666889" differ, so this is refused on the screen and nothing reaches the
        // backend.
        type("123456", "666888", "666889");
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        assertNull(backend.store.find("members", "memberId", "1").getString("payPwd"));
    }
}

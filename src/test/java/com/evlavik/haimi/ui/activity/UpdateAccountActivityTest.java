/*
 * Robolectric tests of the account edit screen for seed member 1. That member's weixin field is
 * set in the stub before login, so the screen has a value to show. The tests check that the fields
 * are filled from the member, and that saving trims the entries and writes weixin and alipay to
 * the stub. They also check that a server refusal leaves the screen open with the refusal toast.
 */
package com.evlavik.haimi.ui.activity;

import android.widget.EditText;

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
public class UpdateAccountActivityTest {
    private BackendStub backend;
    private UpdateAccountActivity activity;

    @Before
    public void setUp() throws Exception {
        backend = TestHelper.start();
        // The value is set before logging in and building the activity, so it is already present
        // when the screen loads the account.
        backend.store.find("members", "memberId", "1").put("weixin", "wx_old");
        TestHelper.logInSeedMember(backend, "1");
        activity = Robolectric.buildActivity(UpdateAccountActivity.class).setup().get();
    }

    @After
    public void tearDown() throws Exception {
        TestHelper.stop(backend);
    }

    private EditText field(int id) {
        return (EditText) activity.findViewById(id);
    }

    @Test
    public void accountsAreShownThenSavedTrimmed() throws Exception {
        assertEquals("wx_old", field(R.id.am_wechat_et).getText().toString());
        assertEquals("", field(R.id.am_ali_et).getText().toString());

        // The padding spaces must be stripped by the save, which leaves wx_new in the store.
        field(R.id.am_wechat_et).setText(" wx_new ");
        field(R.id.am_ali_et).setText("ali@example.com");
        TestHelper.click(activity, R.id.sure_tv);
        TestHelper.await(activity::isFinishing);

        assertEquals("账户修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals("wx_new", backend.store.find("members", "memberId", "1").getString("weixin"));
        assertEquals("ali@example.com", backend.store.find("members", "memberId", "1").getString("alipay"));
    }

    @Test
    public void refusalIsShownAndTheScreenStays() throws Exception {
        // Removing member 1 from the stub makes the server refuse the save, while the app still
        // holds the login.
        backend.store.table("members").remove(backend.store.find("members", "memberId", "1"));

        TestHelper.click(activity, R.id.sure_tv);
        TestHelper.await(() -> "用户不存在".equals(ShadowToast.getTextOfLatestToast()));

        assertFalse(activity.isFinishing());
    }
}

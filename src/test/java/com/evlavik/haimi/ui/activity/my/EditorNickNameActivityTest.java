/*
 * Checks the nickname editor against a stub backend. Each test starts the backend, logs in seed
 * member "1" and opens the editor prefilled with "小美". Typing a new name and tapping the title-bar
 * right button should finish the screen with RESULT_OK and store the name for member 1. An empty
 * entry should only raise a toast, leaving the screen open and the stored name unchanged.
 */
package com.evlavik.haimi.ui.activity.my;

import android.app.Activity;
import android.content.Intent;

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
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class EditorNickNameActivityTest {
    private BackendStub backend;
    private EditorNickNameActivity activity;

    @Before
    public void setUp() throws Exception {
        backend = TestHelper.start();
        TestHelper.logInSeedMember(backend, "1");
        // The "content" extra is what fills the field, which is why the first test reads "小美"
        // before typing anything.
        activity = Robolectric.buildActivity(EditorNickNameActivity.class,
                new Intent().putExtra("content", "小美").putExtra("which", "nick")).setup().get();
    }

    @After
    public void tearDown() throws Exception {
        TestHelper.stop(backend);
    }

    @Test
    public void theNewNicknameIsKept() throws Exception {
        assertEquals("小美", TestHelper.textOf(activity, R.id.up_nickname_edt));
        TestHelper.typeText(activity, R.id.up_nickname_edt, "美美");
        TestHelper.click(activity, R.id.title_right);
        // Result code and stored name are checked only once the screen is finishing, so the save
        // has gone through the backend by then.
        TestHelper.await(activity::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("美美", backend.store.find("members", "memberId", "1").getString("nickName"));
    }

    @Test
    public void anEmptyNicknameIsNotSent() {
        TestHelper.typeText(activity, R.id.up_nickname_edt, "");
        TestHelper.click(activity, R.id.title_right);

        assertEquals("请输入昵称", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        // Nothing reached the backend, so member 1 still has the nickname that the field was
        // prefilled with.
        assertEquals("小美", backend.store.find("members", "memberId", "1").getString("nickName"));
    }
}

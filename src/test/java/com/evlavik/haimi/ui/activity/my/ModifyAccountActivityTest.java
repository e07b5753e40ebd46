/*
 * Checks that ModifyAccountActivity shows the member's bound WeChat account and, for the Alipay
 * account it lacks, the unbound text, and that its title button opens UpdateAccountActivity.
 */
package com.evlavik.haimi.ui.activity.my;

import com.evlavik.aiya.R;
import com.evlavik.haimi.TestHelper;
import com.evlavik.haimi.ui.activity.UpdateAccountActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stub.backend.BackendStub;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ModifyAccountActivityTest {
    private BackendStub backend;

    @Before
    public void setUp() throws Exception {
        backend = TestHelper.start();
        TestHelper.logInSeedMember(backend, "1");
    }

    @After
    public void tearDown() throws Exception {
        TestHelper.stop(backend);
    }

    @Test
    public void showsTheBoundAccountsAndOpensTheirChange() throws Exception {
        // Only weixin is set on the store row; the Alipay field is left as seeded, giving the
        // unbound text asserted below.
        backend.store.find("members", "memberId", "1").put("weixin", "mei_wx");
        ModifyAccountActivity activity = Robolectric.buildActivity(ModifyAccountActivity.class).setup().get();
        // The labels are filled from a backend reply, so all pending answers are waited for before
        // the fields are read.
        TestHelper.awaitAllPendingAnswers();

        assertEquals("微信(mei_wx)", TestHelper.textOf(activity, R.id.am_wechat_et));
        assertEquals("暂未绑定支付宝", TestHelper.textOf(activity, R.id.am_ali_et));
        TestHelper.click(activity, R.id.title_right);
        assertEquals(UpdateAccountActivity.class.getName(), TestHelper.nextStartedScreenName(activity));
    }
}

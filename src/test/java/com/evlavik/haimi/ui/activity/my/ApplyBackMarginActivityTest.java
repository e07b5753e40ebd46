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
import static org.junit.Assert.assertTrue;

/** The screen never loads the member's accounts (first commit), so a request stops at the first check. */
@RunWith(RobolectricTestRunner.class)
public class ApplyBackMarginActivityTest {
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
    public void withoutAnAccountNoRefundIsRequested() {
        ApplyBackMarginActivity activity = Robolectric.buildActivity(ApplyBackMarginActivity.class).setup().get();
        TestHelper.typeText(activity, R.id.am_reason_et, "店铺停业");
        TestHelper.click(activity, R.id.am_submit_tv);

        assertEquals("请添加账户信息", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        assertTrue(backend.store.table("marginExits").isEmpty());
    }
}

/*
 * Checks the feedback screen against a stub backend; unlike most tests here, no member is logged
 * in. Submitting typed text should show the success toast, close the screen and leave the text in
 * the stub's "feedback" table. Submitting with nothing typed should only toast and store nothing.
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
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class FeedBackActivityTest {
    private BackendStub backend;
    private FeedBackActivity activity;

    @Before
    public void setUp() throws Exception {
        backend = TestHelper.start();
        activity = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
    }

    @After
    public void tearDown() throws Exception {
        TestHelper.stop(backend);
    }

    @Test
    public void feedbackIsKeptAndTheScreenCloses() throws Exception {
        TestHelper.typeText(activity, R.id.af_content_et, "希望多些活动");
        TestHelper.click(activity, R.id.title_right);
        // The toast and the stored row are checked only after the screen is finishing, so the
        // submission has completed by then.
        TestHelper.await(() -> activity.isFinishing());

        assertEquals("您的意见反馈已提交成功", ShadowToast.getTextOfLatestToast());
        // The first row of the table is read, which is the only row because the store starts
        // without feedback.
        assertEquals("希望多些活动", backend.store.table("feedback").get(0).getString("content"));
    }

    @Test
    public void emptyContentSendsNothing() {
        // The field is never typed into here, so the submit button sees empty content.
        TestHelper.click(activity, R.id.title_right);

        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        assertTrue(backend.store.table("feedback").isEmpty());
    }
}

/*
 * Tests the report screen, opened with the reported member's id as its only extra. A typed reason
 * is stored in the reports table and the screen closes. An empty reason sends nothing. A refusal
 * from the backend keeps the screen and the typed text. Each test logs in member 1 first and opens
 * the screen through open.
 */
package com.evlavik.haimi.ui.activity.dynamic;

import android.content.Intent;

import com.evlavik.aiya.R;
import com.evlavik.haimi.TestHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stub.backend.BackendStub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ReportActivityTest {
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

    /** Opened as the dynamic detail's "举报" opens it: memberId is the author. */
    private ReportActivity open(String memberId) {
        // The stored report carries this memberId as its objid.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReportActivity.class).putExtra("memberId", memberId);
        return Robolectric.buildActivity(ReportActivity.class, intent).setup().get();
    }

    @Test
    public void reasonIsKeptAgainstTheMemberAndTheScreenCloses() throws Exception {
        ReportActivity activity = open("2");
        assertEquals("提交", TestHelper.textOf(activity, R.id.title_right));
        TestHelper.typeText(activity, R.id.ar_content_et, "发布广告");
        // The title's right button sends the report.
        TestHelper.click(activity, R.id.title_right);
        TestHelper.await(activity::isFinishing);

        assertEquals("举报成功", ShadowToast.getTextOfLatestToast());
        assertEquals("2", backend.store.table("reports").get(0).getString("objid"));
        assertEquals("发布广告", backend.store.table("reports").get(0).getString("info"));
        // The report row is checked to have objtype 1 when the screen is opened with a member id.
        assertEquals(1, backend.store.table("reports").get(0).getIntValue("objtype"));
    }

    @Test
    public void emptyReasonSendsNothing() {
        ReportActivity activity = open("2");
        // Clicking without typing gives the prompt toast, keeps the screen open and writes no
        // report row.
        TestHelper.click(activity, R.id.title_right);

        assertEquals("请输入举报原因", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        assertTrue(backend.store.table("reports").isEmpty());
    }

    @Test
    public void refusalIsShownAndTheReasonStays() throws Exception {
        // The backend refuses member 99, and the test waits for that refusal to appear as a toast.
        ReportActivity activity = open("99");
        TestHelper.typeText(activity, R.id.ar_content_et, "发布广告");
        TestHelper.click(activity, R.id.title_right);
        TestHelper.await(() -> "用户不存在".equals(ShadowToast.getTextOfLatestToast()));

        // After a refusal the screen stays open and the reason field keeps its text for another
        // try.
        assertFalse(activity.isFinishing());
        assertEquals("发布广告", TestHelper.textOf(activity, R.id.ar_content_et));
    }
}

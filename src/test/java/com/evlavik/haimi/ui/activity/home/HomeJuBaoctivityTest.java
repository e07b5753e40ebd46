/*
 * Tests the report screen for a member. open starts HomeJuBaoctivity with a memberId and waits
 * until the four report types from the backend appear as radio buttons. Each test then picks a
 * type, types a note and taps the title's right button, and checks the latest toast and the stub's
 * "reports" table. The three cases are a successful report, a missing type, and a member the
 * backend does not know.
 */
package com.evlavik.haimi.ui.activity.home;

import android.content.Intent;
import android.widget.RadioGroup;

import com.alibaba.fastjson.JSONObject;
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
public class HomeJuBaoctivityTest {
    private BackendStub backend;
    private HomeJuBaoctivity activity;

    @Before
    public void setUp() throws Exception {
        backend = TestHelper.start();
        TestHelper.logInSeedMember(backend, "1");
    }

    @After
    public void tearDown() throws Exception {
        TestHelper.stop(backend);
    }

    /** Opens the report on a member as MemberDetailActivity does, once the report types have come. */
    private void open(String memberId) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeJuBaoctivity.class).putExtra("memberId", memberId);
        activity = Robolectric.buildActivity(HomeJuBaoctivity.class, intent).setup().get();
        // The types load asynchronously, so clicking before all four arrive would find no button.
        TestHelper.await(() -> ((RadioGroup) activity.findViewById(R.id.ajb_type_rg)).getChildCount() == 4);
    }

    @Test
    public void reportWithTypeAndNoteIsKept() throws Exception {
        open("2");
        // The type label and the note are joined with a full-width colon into info: 广告骚扰 and 总发广告
        // become "广告骚扰：总发广告".
        TestHelper.findShownViewWithText(activity.findViewById(R.id.ajb_type_rg), "广告骚扰").performClick();
        TestHelper.typeText(activity, R.id.ajb_content_et, "总发广告");
        TestHelper.click(activity, R.id.title_right);
        // The screen closes only after the backend accepts the report.
        TestHelper.await(() -> activity.isFinishing());

        assertEquals("举报成功", ShadowToast.getTextOfLatestToast());
        JSONObject report = backend.store.table("reports").get(0);
        assertEquals("广告骚扰：总发广告", report.getString("info"));
        assertEquals("2", report.getString("objid"));
        // The report points at the member through objid "2", with objtype 1.
        assertEquals(1, report.getIntValue("objtype"));
    }

    @Test
    public void withoutATypeNothingIsSent() throws Exception {
        open("2");
        // With no type chosen, the screen shows a prompt and nothing is sent. This is asserted
        // immediately, without waiting.
        TestHelper.click(activity, R.id.title_right);

        assertEquals("请选择举报类型", ShadowToast.getTextOfLatestToast());
        assertTrue(backend.store.table("reports").isEmpty());
    }

    @Test
    public void reportOnAnUnknownMemberIsRefused() throws Exception {
        // Member 9 is not seeded, so the backend refuses with 用户不存在.
        open("9");
        TestHelper.findShownViewWithText(activity.findViewById(R.id.ajb_type_rg), "其他").performClick();
        TestHelper.click(activity, R.id.title_right);
        TestHelper.await(() -> "用户不存在".equals(ShadowToast.getTextOfLatestToast()));

        assertFalse(activity.isFinishing());
        // After the refusal the screen stays open and the send button is clickable again, so the
        // user can retry.
        assertTrue(activity.findViewById(R.id.title_right).isClickable());
    }
}

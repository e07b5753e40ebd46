/*
 * Checks the DIDI order settings screen, reached the way a member reaches it: from MainActivity's
 * DIDI tab, through the left title button of DiDiPortalFragment. Its check boxes mirror flags in
 * seed member 1's stored record, and each tap sends one flag to the stub, which writes it into
 * that record. setUp waits for all pending answers, so the screen has refreshed the member before
 * any test looks at the switches.
 */
package com.evlavik.haimi.ui.activity;

import android.widget.CheckBox;

import com.alibaba.fastjson.JSONObject;
import com.evlavik.aiya.R;
import com.evlavik.haimi.TestHelper;
import com.evlavik.haimi.ui.fragment.didiPlay.DiDiPortalFragment;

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
public class DIDISetctivityTest {
    private BackendStub backend;
    private DIDISetctivity activity;
    private JSONObject member;

    /** Opened for seed member 1 from 接单 of the DIDI tab, once the screen has refreshed the member (which sets the switches again). */
    @Before
    public void setUp() throws Exception {
        backend = TestHelper.start();
        // This is kept as the stored record itself. The tests read flags from it after taps and
        // remove it from the members table, so both rely on find returning the row held in the
        // table.
        member = backend.store.find("members", "memberId", "1");
        TestHelper.logInSeedMember(backend, "1");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestHelper.click(main, R.id.am_didi_tv);
        TestHelper.click(TestHelper.findFragment(main, DiDiPortalFragment.class).getView(), R.id.title_left);
        activity = TestHelper.next(main);
        TestHelper.awaitAllPendingAnswers();
    }

    @After
    public void tearDown() throws Exception {
        TestHelper.stop(backend);
    }

    private CheckBox box(int id) {
        return (CheckBox) activity.findViewById(id);
    }

    @Test
    public void switchesShowTheMemberAndEachTapIsKeptWithTheEarlierOnes() throws Exception {
        assertTrue(box(R.id.ads_hf_cb).isChecked());
        assertTrue(box(R.id.ads_yy_cb).isChecked());
        // The boxes start from the member's flags: ads_hf_cb and ads_yy_cb are on, and ads_sp_cb
        // (isvideo) is off.
        assertFalse(box(R.id.ads_sp_cb).isChecked());

        TestHelper.click(activity, R.id.ads_sp_cb);
        TestHelper.await(() -> "1".equals(member.getString("isvideo")));
        TestHelper.click(activity, R.id.ads_hf_cb);
        TestHelper.await(() -> "0".equals(member.getString("ishufen")));

        // After two taps, isvideo keeps its new "1" and isvoice its earlier "1", so each save
        // carries the other flags along instead of resetting them.
        assertEquals("1", member.getString("isvideo"));
        assertEquals("1", member.getString("isvoice"));
    }

    @Test
    public void refusalIsShown() throws Exception {
        // With the member row removed, the stub answers the next tap with 用户不存在, which the screen
        // shows as a toast.
        backend.store.table("members").remove(member);

        TestHelper.click(activity, R.id.ads_yy_cb);

        TestHelper.await(() -> "用户不存在".equals(ShadowToast.getTextOfLatestToast()));
    }
}

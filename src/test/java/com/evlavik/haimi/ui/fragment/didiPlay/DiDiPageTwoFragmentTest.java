/*
 * Tests the voice page (1) and video page (2) of the DIDI hub. A match shows an alert that names
 * the matched member and their per-minute fee. Its positive button starts the voice or video call
 * screen with that member's username, fee and id. setUp gives seed member 1 a voice fee of 5 and a
 * video fee of 8, so each message and extra shows which fee was used. Matching tests log in as
 * member 2, and member 1 (小美) is the one offered.
 */
package com.evlavik.haimi.ui.fragment.didiPlay;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.evlavik.aiya.R;
import com.evlavik.haimi.TestHelper;
import com.evlavik.haimi.message.VideoCallActivity;
import com.evlavik.haimi.message.VoiceCallActivity;
import com.evlavik.haimi.ui.activity.MainActivity;
import com.evlavik.haimi.ui.activity.Login.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import stub.backend.BackendStub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** The voice (page 1) and video (page 2, DiDiPageThreeFragment) pages of the DIDI hub. */
@RunWith(RobolectricTestRunner.class)
public class DiDiPageTwoFragmentTest {
    private BackendStub backend;
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        backend = TestHelper.start();
        // Different fees for voice and video let the assertions tell the two pages apart.
        backend.store.find("members", "memberId", "1").put("voiceFee", "5");
        backend.store.find("members", "memberId", "1").put("videoFee", "8");
    }

    @After
    public void tearDown() throws Exception {
        TestHelper.stop(backend);
    }

    /** Matches on the page and waits for the dialog offering the call. */
    private AlertDialog match(int page) throws Exception {
        activity = DiDiHost.open(backend, "2");
        TestHelper.click(DiDiHost.page(activity, page), R.id.fdpc_match_tv);
        // The alert is only awaited; the match's request has to be answered before it appears.
        return TestHelper.awaitShownAlertDialog();
    }

    private Intent start(AlertDialog dialog) {
        // The positive button accepts the call and starts the call screen; the returned intent is
        // the screen started next.
        TestHelper.click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void voiceMatchOffersACallAtTheMembersFee() throws Exception {
        AlertDialog dialog = match(1);
        assertEquals("匹配成功", shadowOf(dialog).getTitle().toString());
        assertEquals("已为您匹配到小美，本次语音聊天需要5个金豆每分钟哦", shadowOf(dialog).getMessage().toString());

        Intent call = start(dialog);
        assertEquals(VoiceCallActivity.class.getName(), call.getComponent().getClassName());
        // The matched member's username is 13800000001 and their id goes in objId ("1").
        assertEquals("13800000001", call.getStringExtra("username"));
        // The voice call also receives its fee under the videoFee key.
        assertEquals("5", call.getStringExtra("videoFee"));
        assertEquals("1", call.getStringExtra("objId"));
    }

    @Test
    public void videoMatchOffersAVideoCall() throws Exception {
        // Member 1 is matchable on the video page only with isvideo set; the no-match test runs
        // without it.
        backend.store.find("members", "memberId", "1").put("isvideo", "1");
        AlertDialog dialog = match(2);
        assertEquals("已为您匹配到小美，本次视频聊天需要8个金豆每分钟哦", shadowOf(dialog).getMessage().toString());

        Intent call = start(dialog);
        assertEquals(VideoCallActivity.class.getName(), call.getComponent().getClassName());
        assertEquals("8", call.getStringExtra("videoFee"));
    }

    @Test
    public void noOneToMatchIsTold() throws Exception {
        activity = DiDiHost.open(backend, "2");
        TestHelper.click(DiDiHost.page(activity, 2), R.id.fdpc_match_tv);
        TestHelper.await(() -> "暂无可匹配的用户，请稍后再试".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    @Test
    public void loggedOutMatchOpensLogin() {
        // With nobody logged in, the match button opens login instead of matching.
        activity = DiDiHost.open(backend, null);
        TestHelper.click(DiDiHost.page(activity, 1), R.id.fdpc_match_tv);
        assertEquals(LoginActivity.class.getName(), TestHelper.nextStartedScreenName(activity));
    }
}

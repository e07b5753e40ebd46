/*
 * Checks the video call screen without the chat server, driven only by intent extras. username
 * names the peer, isComingCall chooses between calling and being called, and videoFee with objId
 * describe the cost of an outgoing call. Every assertion follows its tap directly without waiting,
 * so the text and state changes must happen on the tap itself.
 */
package com.evlavik.haimi.message;

import android.content.Intent;
import android.view.View;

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
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class VideoCallActivityTest {
    private BackendStub backend;

    @Before
    public void setUp() throws Exception {
        backend = TestHelper.start();
    }

    @After
    public void tearDown() throws Exception {
        TestHelper.stop(backend);
    }

    @Test
    public void outgoingCallShowsTheFeeAndHangsUp() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoCallActivity.class).putExtra("username", "13800000001")
                .putExtra("isComingCall", false).putExtra("videoFee", "8").putExtra("objId", "1");
        VideoCallActivity activity = Robolectric.buildActivity(VideoCallActivity.class, intent).setup().get();
        assertEquals("13800000001", TestHelper.textOf(activity, R.id.ac_name_tv));
        assertEquals("正在呼叫...", TestHelper.textOf(activity, R.id.ac_state_tv));
        // The fee text is the videoFee extra "8" followed by 金豆/分钟.
        assertEquals("8金豆/分钟", TestHelper.textOf(activity, R.id.ac_fee_tv));
        // The answer button is hidden on an outgoing call; the incoming-call test shows the other
        // case.
        assertEquals(View.GONE, activity.findViewById(R.id.ac_answer_tv).getVisibility());

        TestHelper.click(activity, R.id.ac_hangup_tv);
        // Hanging up both shows a toast and finishes the screen, and both are checked at once.
        assertEquals("通话已结束", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void incomingCallCanBeAnswered() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoCallActivity.class).putExtra("username", "13800000002")
                .putExtra("isComingCall", true);
        VideoCallActivity activity = Robolectric.buildActivity(VideoCallActivity.class, intent).setup().get();
        assertEquals("邀请你视频通话", TestHelper.textOf(activity, R.id.ac_state_tv));

        TestHelper.click(activity, R.id.ac_answer_tv);
        // After answering, the state text changes to 通话中 and the answer button is hidden, both on
        // the same tap.
        assertEquals("通话中", TestHelper.textOf(activity, R.id.ac_state_tv));
        assertEquals(View.GONE, activity.findViewById(R.id.ac_answer_tv).getVisibility());
    }
}

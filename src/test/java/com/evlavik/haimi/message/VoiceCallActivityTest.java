/*
 * Checks that the voice call screen, given the same username and isComingCall extras as the video
 * call screen, greets an incoming call as a voice call and offers the answer button.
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

import stub.backend.BackendStub;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class VoiceCallActivityTest {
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
    public void incomingCallIsAVoiceCall() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VoiceCallActivity.class).putExtra("username", "13800000002")
                .putExtra("isComingCall", true);
        VoiceCallActivity activity = Robolectric.buildActivity(VoiceCallActivity.class, intent).setup().get();

        // This text differs from the video screen's 邀请你视频通话 only in naming the kind of call.
        assertEquals("邀请你语音通话", TestHelper.textOf(activity, R.id.ac_state_tv));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ac_answer_tv).getVisibility());
    }
}

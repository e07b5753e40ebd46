/*
 * Tests the screen listing interview questions for the signed-in member, covering both open
 * questions and already answered ones. setUp reaches the screen the way a user does: it opens the
 * profile, taps its interview entry, takes the started screen, and waits for three rows. Rows are
 * matched by position. Row 0 is the open question iv1 and row 1 is the answered question iv2.
 */
package com.evlavik.haimi.ui.activity.my;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evlavik.aiya.R;
import com.evlavik.haimi.TestHelper;
import com.evlavik.haimi.model.response.InterviewListResponseParam;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import stub.backend.BackendStub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MyInterviewActivityTest {
    private BackendStub backend;
    private MyInterviewActivity activity;
    private RecyclerView list;

    @Before
    public void setUp() throws Exception {
        backend = TestHelper.start();
        TestHelper.logInSeedMember(backend, "1");
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        // Opening from the profile, rather than building the activity directly, also checks that
        // the profile's interview entry launches this screen.
        TestHelper.click(profile, R.id.ad_interview_lyt);
        activity = TestHelper.next(profile);
        list = activity.findViewById(R.id.ai_interview_list);
        TestHelper.await(() -> TestHelper.countDataRows(list) == 3);
    }

    @After
    public void tearDown() throws Exception {
        TestHelper.stop(backend);
    }

    @Test
    public void answeredQuestionShowsItsAnswerAndOpensForEditing() {
        View answered = TestHelper.rowViewAt(list, 1);
        assertEquals("《后来》", TestHelper.textsOfDataRows(list, R.id.ii_result_tv).get(1));
        // An answered question shows its answer text and hides the "answer" button.
        assertEquals(View.GONE, answered.findViewById(R.id.ii_answer_tv).getVisibility());

        answered.performClick();
        ShadowActivity.IntentForResult edit = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(AnswerInterviewActivity.class.getName(), edit.intent.getComponent().getClassName());
        // Tapping an answered row opens the answer screen in editing mode, with the question
        // object passed as a Serializable extra.
        assertTrue(edit.intent.getBooleanExtra("editor", false));
        assertEquals("iv2", ((InterviewListResponseParam) edit.intent.getSerializableExtra("interview")).getRecordId());
    }

    @Test
    public void answeringAnOpenQuestionShowsTheAnswer() {
        View open = TestHelper.rowViewAt(list, 0);
        assertEquals(View.VISIBLE, open.findViewById(R.id.ii_answer_tv).getVisibility());
        open.findViewById(R.id.ii_answer_tv).performClick();
        ShadowActivity.IntentForResult answer = shadowOf(activity).getNextStartedActivityForResult();
        // Answering an open question is started for a result with request code 0x30 (48).
        assertEquals(0x30, answer.requestCode);
        assertEquals("iv1", ((InterviewListResponseParam) answer.intent.getSerializableExtra("interview")).getRecordId());

        // The returned intent carries the new answer text under "result" and its record id under
        // "answerId". The row is updated from these extras without reloading the list.
        shadowOf(activity).receiveResult(answer.intent, Activity.RESULT_OK,
                new Intent().putExtra("result", "海边散步").putExtra("answerId", "ia9"));

        assertEquals("海边散步", TestHelper.textsOfDataRows(list, R.id.ii_result_tv).get(0));
        assertEquals(View.GONE, TestHelper.rowViewAt(list, 0).findViewById(R.id.ii_answer_tv).getVisibility());
        // After an answer arrives the screen also sets RESULT_OK for whoever opened it.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }
}

/*
 * Tests answering and editing an interview question. open builds the InterviewListResponseParam
 * that the screen reads from a serializable "interview" extra, plus an "editor" flag. A null
 * answer means a new answer (type 0, editor false), and a given answer means editing that answer
 * id (type 1, editor true). On a successful submit the stub's interviewAnswers table holds the
 * text and the screen finishes with RESULT_OK, returning the text and the answer id.
 */
package com.evlavik.haimi.ui.activity.my;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.alibaba.fastjson.JSONObject;
import com.evlavik.aiya.R;
import com.evlavik.haimi.TestHelper;
import com.evlavik.haimi.model.response.InterviewListResponseParam;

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
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AnswerInterviewActivityTest {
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

    /** Opens the screen as MyInterviewActivity does for one row of the member's interview list. */
    private AnswerInterviewActivity open(String recordId, String title, String answerId, String answer) {
        InterviewListResponseParam interview = new InterviewListResponseParam();
        interview.setRecordId(recordId);
        interview.setTitle(title);
        interview.setAnswerId(answerId);
        interview.setAnswer(answer);
        // Example: open("iv1", title, null, null) gives type 0 and editor false.
        interview.setAnswerType(answer == null ? 0 : 1);
        Bundle extras = new Bundle();
        extras.putSerializable("interview", interview);
        extras.putBoolean("editor", answer != null);
        return Robolectric.buildActivity(AnswerInterviewActivity.class, new Intent().putExtras(extras)).setup().get();
    }

    @Test
    public void aNewAnswerIsKeptAndReturned() throws Exception {
        AnswerInterviewActivity activity = open("iv1", "你理想中的约会是什么样的？", null, null);
        assertEquals("你理想中的约会是什么样的？", TestHelper.textOf(activity, R.id.ai_title_tv));

        TestHelper.typeText(activity, R.id.ai_answer_et, "一起看海");
        TestHelper.click(activity, R.id.title_right);
        TestHelper.await(activity::isFinishing);

        // Looked up by record id, since the answer id is made by the stub.
        JSONObject kept = backend.store.find("interviewAnswers", "recordId", "iv1");
        assertEquals("一起看海", kept.getString("answer"));
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("一起看海", shadowOf(activity).getResultIntent().getStringExtra("result"));
        // The returned answer id is the one the stub made for the new row.
        assertEquals(kept.getString("answerId"), shadowOf(activity).getResultIntent().getStringExtra("answerId"));
    }

    @Test
    public void anAnswerIsEdited() throws Exception {
        AnswerInterviewActivity activity = open("iv2", "你最拿手的一首歌是？", "ia1", "《后来》");
        // In edit mode the field starts with the existing answer.
        assertEquals("《后来》", TestHelper.textOf(activity, R.id.ai_answer_et));

        TestHelper.typeText(activity, R.id.ai_answer_et, "《晴天》");
        TestHelper.click(activity, R.id.title_right);
        TestHelper.await(activity::isFinishing);

        // Editing updates row ia1 rather than adding a row.
        assertEquals("《晴天》", backend.store.find("interviewAnswers", "answerId", "ia1").getString("answer"));
        assertEquals("《晴天》", shadowOf(activity).getResultIntent().getStringExtra("result"));
    }

    @Test
    public void anEmptyAnswerIsNotSent() {
        AnswerInterviewActivity activity = open("iv3", "周末你喜欢怎么过？", null, null);
        TestHelper.click(activity, R.id.title_right);

        assertEquals("请输入你的答案", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        // The empty answer is refused locally, so nothing is stored for iv3.
        assertNull(backend.store.find("interviewAnswers", "recordId", "iv3"));
    }

    @Test
    public void aQuestionAnsweredBeforeIsRefused() throws Exception {
        // iv2 already has answer ia1 in the stub, so submitting it as new is refused by the
        // backend and the existing answer stays unchanged.
        AnswerInterviewActivity activity = open("iv2", "你最拿手的一首歌是？", null, null);
        TestHelper.typeText(activity, R.id.ai_answer_et, "《晴天》");
        TestHelper.click(activity, R.id.title_right);
        TestHelper.await(() -> "该问题已回答".equals(ShadowToast.getTextOfLatestToast()));

        assertFalse(activity.isFinishing());
        assertEquals("《后来》", backend.store.find("interviewAnswers", "answerId", "ia1").getString("answer"));
    }
}

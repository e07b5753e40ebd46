/*
 * Opens MemberInterviewActivity for a given member id while member 2 is logged in. It checks the
 * question and answer pairs the page lists, or the toast shown for a member that does not exist.
 */
package com.evlavik.haimi.ui.activity.home;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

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

import java.util.Arrays;

import stub.backend.BackendStub;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class MemberInterviewActivityTest {
    private BackendStub backend;

    @Before
    public void setUp() throws Exception {
        backend = TestHelper.start();
        TestHelper.logInSeedMember(backend, "2");
    }

    @After
    public void tearDown() throws Exception {
        TestHelper.stop(backend);
    }

    /**
     * open does not wait for any data; each test awaits what it needs.
     */
    private MemberInterviewActivity open(String memberId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MemberInterviewActivity.class).putExtra("memberId", memberId);
        return Robolectric.buildActivity(MemberInterviewActivity.class, intent).setup().get();
    }

    @Test
    public void showsTheQuestionsTheMemberAnswered() throws Exception {
        MemberInterviewActivity activity = open("1");
        RecyclerView list = activity.findViewById(R.id.ai_interview_list);
        // The wait is on the adapter's item count. The title and answer lists are then read from
        // the shown rows, with one pair for member 1.
        TestHelper.await(() -> list.getAdapter().getItemCount() > 0);

        assertEquals(Arrays.asList("你最拿手的一首歌是？"), TestHelper.textsOfShownRows(list, R.id.ii_title_tv));
        assertEquals(Arrays.asList("《后来》"), TestHelper.textsOfShownRows(list, R.id.ii_result_tv));
    }

    @Test
    public void unknownMemberIsRefused() throws Exception {
        // Member 99 is not seeded, and the page answers with the user-not-found toast.
        open("99");
        TestHelper.await(() -> "用户不存在".equals(ShadowToast.getTextOfLatestToast()));
    }
}

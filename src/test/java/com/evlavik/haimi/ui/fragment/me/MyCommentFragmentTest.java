/*
 * Opens the comment screen for logged-in member 1 with the hasCommentMe extra set, then checks
 * both lists it shows and the screens their rows lead to. Each test starts a fresh backend, logs
 * in, builds the activity and waits for pending answers in setUp, and stops the backend in
 * tearDown. The first tab lists the member's own comments. The second, reached by clicking
 * fd_comment_me_lyt, lists other members' comments on the member's dynamics. Only an own comment
 * offers deletion on long press.
 */
package com.evlavik.haimi.ui.fragment.me;

import android.content.Intent;
import android.view.View;

import com.evlavik.aiya.R;
import com.evlavik.haimi.TestHelper;
import com.evlavik.haimi.ui.activity.dynamic.DynamicDetailsActivity;
import com.evlavik.haimi.ui.activity.home.MemberDetailActivity;
import com.evlavik.haimi.ui.activity.my.MyCommentActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import stub.backend.BackendStub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Both tabs of MyCommentActivity for seed member 1, who has a new comment on a dynamic. */
@RunWith(RobolectricTestRunner.class)
public class MyCommentFragmentTest {
    private BackendStub backend;
    private MyCommentActivity activity;

    @Before
    public void setUp() throws Exception {
        backend = TestHelper.start();
        TestHelper.logInSeedMember(backend, "1");
        Intent intent = new Intent().putExtra("hasCommentMe", true);
        activity = Robolectric.buildActivity(MyCommentActivity.class, intent).setup().get();
        // Lets answers already asked of the backend during setup arrive before any test reads the
        // screen.
        TestHelper.awaitAllPendingAnswers();
    }

    @After
    public void tearDown() throws Exception {
        TestHelper.stop(backend);
    }

    private List<String> comments() {
        // Texts of the comment views now shown. Every wait and assertion counts comments through
        // this, so an empty list means no comment row is on screen.
        return TestHelper.textsOfShownViews(TestHelper.rootView(activity), R.id.ic_content_tv);
    }

    @Test
    public void ownCommentsLeadToTheirDynamicAndItsAuthor() throws Exception {
        // The list fills after the activity starts, so the test waits for the single own comment
        // before reading any row.
        TestHelper.await(() -> comments().size() == 1);
        assertEquals(Arrays.asList("好听，再来一首"), comments());
        assertEquals(Arrays.asList("新学的一首歌"), TestHelper.textsOfShownViews(TestHelper.rootView(activity), R.id.ic_dynamic_content_tv));

        TestHelper.clickText(TestHelper.rootView(activity), "好听，再来一首");
        Intent dynamic = TestHelper.nextStartedScreenIntent(activity, DynamicDetailsActivity.class);
        assertEquals("d2", dynamic.getStringExtra("recordId"));

        // Clicks the first ic_head_img on screen. The expected memberId 2 is the author of dynamic
        // d2, not member 1, who wrote the comment.
        TestHelper.click(activity, R.id.ic_head_img);
        Intent author = TestHelper.nextStartedScreenIntent(activity, MemberDetailActivity.class);
        assertEquals("2", author.getStringExtra("memberId"));
    }

    @Test
    public void commentsOnMyDynamicsLeadToTheirWriters() throws Exception {
        TestHelper.click(activity, R.id.fd_comment_me_lyt);
        TestHelper.await(() -> comments().size() == 2);

        assertEquals(Arrays.asList("下次叫上我", "唱得真好听"), comments());
        TestHelper.click(activity, R.id.ic_head_img);
        // Only the first row's head is clicked, so memberId 3 is the writer of the first listed
        // comment, "下次叫上我".
        assertEquals("3", shadowOf(activity).getNextStartedActivity().getStringExtra("memberId"));
    }

    @Test
    public void ownCommentIsDeletedAfterConfirming() throws Exception {
        TestHelper.await(() -> comments().size() == 1);

        longPress("好听，再来一首");
        TestHelper.clickText(TestHelper.latestDialogRootView(), "确定");
        TestHelper.await(() -> "已删除".equals(ShadowToast.getTextOfLatestToast()));

        assertEquals(0, comments().size());
        // The comment's recordId is c2, so the deletion must reach the backend's comments table
        // and not only the list.
        assertNull(backend.store.find("comments", "recordId", "c2"));
    }

    @Test
    public void othersCommentsCannotBeDeleted() throws Exception {
        TestHelper.click(activity, R.id.fd_comment_me_lyt);
        TestHelper.await(() -> comments().size() == 2);

        longPress("唱得真好听");

        // Null means no delete prompt was shown for a comment written by another member.
        assertNull(TestHelper.findShownViewWithText(TestHelper.latestDialogRootView(), "您确定要删除该评论"));
    }

    /** Long-presses the list row that shows this text. */
    private void longPress(String text) {
        View view = TestHelper.findShownViewWithText(TestHelper.rootView(activity), text);
        // The matched view is the text view itself. Climbing its parents reaches the nearest
        // long-clickable ancestor, such as the row, so performLongClick fires the same handler a
        // real press on that row would.
        while (!view.isLongClickable()) {
            view = (View) view.getParent();
        }
        view.performLongClick();
    }
}

/*
 * Robolectric tests drive the picture-dynamic detail screen against a backend stub that is started
 * fresh for each test and stopped after it. Each test logs in a seed member (or none), launches
 * DynamicDetailsActivity with a record id and a type extra, and polls the UI until the stub's
 * answers show. Assertions read both the rendered views and the stub's tables, so a comment or a
 * like is checked on screen and in the store. The comment count taken in setUp is the baseline for
 * lastComment and for the refusal tests. The visitors tests rely on that list being pushed onto
 * the activity's fragment back stack.
 */
package com.evlavik.haimi.ui.fragment.dynamic;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.evlavik.aiya.R;
import com.evlavik.haimi.TestHelper;
import com.evlavik.haimi.ui.activity.Login.LoginActivity;
import com.evlavik.haimi.ui.activity.Login.PerfectInfoActivity;
import com.evlavik.haimi.ui.activity.dynamic.AnyMemberGiftActivity;
import com.evlavik.haimi.ui.activity.dynamic.DynamicDetailsActivity;
import com.evlavik.haimi.ui.activity.dynamic.ReportActivity;
import com.evlavik.haimi.ui.activity.home.MemberDetailActivity;
import com.evlavik.haimi.ui.activity.home.SendGiftActivity;
import com.evlavik.haimi.ui.activity.my.ProfileActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import stub.backend.BackendStub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The picture dynamic's detail (DynamicDetailsActivity, type "0"): 小美's d1, seen by 阿强 unless told otherwise. */
@RunWith(RobolectricTestRunner.class)
public class DynamicDetailFragmentTest {
    /**
     * Replaced in every setUp; its store holds the seeded tables that the assertions read
     * directly, such as comments and likes.
     */
    private BackendStub backend;
    /**
     * The size of the seeded comments table. The table appends, so this is also the index of the
     * first comment a test adds.
     */
    private int seededComments;

    @Before
    public void setUp() throws Exception {
        backend = TestHelper.start();
        // Supplied in setUp so the fix is in place before any test builds the screen.
        TestHelper.giveLocationFix(39.90, 116.40);
        // Read right after the stub starts, so the baseline counts seed rows only.
        seededComments = backend.store.table("comments").size();
    }

    @After
    public void tearDown() throws Exception {
        TestHelper.stop(backend);
    }

    /** Opened as a feed row opens it; waits for the dynamic and its two comments. */
    private DynamicDetailsActivity open(String memberId) throws Exception {
        // A null id is passed by giftNeedsALogin to reach the screen with no member logged in.
        TestHelper.logInSeedMember(backend, memberId);
        // Type "0" selects the picture layout; the video detail tests open the same activity with
        // "1".
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DynamicDetailsActivity.class)
                .putExtra("recordId", "d1").putExtra("type", "0");
        DynamicDetailsActivity activity = Robolectric.buildActivity(DynamicDetailsActivity.class, intent).setup().get();
        // Both conditions must hold, so a test starts only once the dynamic and both seeded
        // comments have arrived. If the seed comments for d1 change, this count must change with
        // them.
        TestHelper.await(() -> "周末去唱歌啦".equals(TestHelper.textOf(activity, R.id.itb_content_tv))
                && TestHelper.countDataRows(comments(activity)) == 2);
        return activity;
    }

    private static RecyclerView comments(DynamicDetailsActivity activity) {
        return activity.findViewById(R.id.ad_comment_list);
    }

    private static void write(DynamicDetailsActivity activity, String text) {
        TestHelper.typeText(activity, R.id.fddl_content_et, text);
    }

    private JSONObject lastComment() {
        // Fails unless exactly one comment was added since setUp, so it can't be used after two
        // sends.
        assertEquals(seededComments + 1, backend.store.table("comments").size());
        return backend.store.table("comments").get(seededComments);
    }

    @Test
    public void detailShowsTheDynamicItsVisitorsGiftsAndComments() throws Exception {
        DynamicDetailsActivity activity = open("2");
        // The visitor and gift grids fill separately from the dynamic itself, so they get their
        // own wait beyond open().
        TestHelper.await(() -> TestHelper.countDataRows(activity.findViewById(R.id.ad_pic_grid)) == 1
                && TestHelper.countDataRows(activity.findViewById(R.id.ad_gift_grid)) == 1);

        assertEquals("详情", TestHelper.textOf(activity, R.id.title_tv_message));
        assertEquals("举报", TestHelper.textOf(activity, R.id.title_right));
        assertEquals("小美", TestHelper.textOf(activity, R.id.itb_name_tv));
        // The 2 here equals the two comment rows that open() waits for.
        assertEquals("2", TestHelper.textOf(activity, R.id.fdil_ly_tv));
        assertEquals(Arrays.asList("下次叫上我", "唱得真好听"), TestHelper.textsOfDataRows(comments(activity), R.id.itb_content_tv));
        assertEquals(Arrays.asList("3"), TestHelper.textsOfDataRows(activity.findViewById(R.id.ad_gift_grid), R.id.ig_num_tv));
    }

    @Test
    public void avatarOfADynamicThatFailedToLoadOpensNothing() throws Exception {
        // Opened by hand rather than through open(), because "gone" never yields the content text
        // that open() waits for.
        TestHelper.logInSeedMember(backend, "1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DynamicDetailsActivity.class)
                .putExtra("recordId", "gone").putExtra("type", "0");
        DynamicDetailsActivity activity = Robolectric.buildActivity(DynamicDetailsActivity.class, intent).setup().get();
        // With no content to poll for, the test waits for every pending stub answer instead.
        TestHelper.awaitAllPendingAnswers();

        TestHelper.click(activity, R.id.itb_head_img);
        // With no dynamic loaded there is no author, so tapping the avatar must start nothing.
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void commentIsPublishedAndListed() throws Exception {
        DynamicDetailsActivity activity = open("2");
        write(activity, "下周一起");
        TestHelper.click(activity, R.id.fddl_send_tv);
        // Three rows means the two seeded comments plus the new one.
        TestHelper.await(() -> TestHelper.countDataRows(comments(activity)) == 3);

        // The new comment is listed first, ahead of the seeded ones, and the input is cleared
        // after sending.
        assertEquals("下周一起", TestHelper.textsOfDataRows(comments(activity), R.id.itb_content_tv).get(0));
        assertEquals("", TestHelper.textOf(activity, R.id.fddl_content_et));
        JSONObject comment = lastComment();
        assertEquals("d1", comment.getString("newsId"));
        // The stored memberId is the writer, the logged-in member 2, not the dynamic's author.
        assertEquals("2", comment.getString("memberId"));
    }

    @Test
    public void replyToACommentNamesItsWriter() throws Exception {
        // The author (member 1) opens the screen and taps the second comment, which sets a reply
        // target and changes the input hint.
        DynamicDetailsActivity activity = open("1");
        TestHelper.click(TestHelper.rowViewAt(comments(activity), 1));
        assertEquals("回复@阿强:", ((EditText) activity.findViewById(R.id.fddl_content_et)).getHint().toString());
        write(activity, "谢谢");
        TestHelper.click(activity, R.id.fddl_send_tv);
        TestHelper.await(() -> TestHelper.countDataRows(comments(activity)) == 3);

        // The shown text gets the "@name:" prefix of the replied writer, and the stored parentId
        // links the reply to the tapped comment c1.
        assertEquals("@阿强:谢谢", TestHelper.textsOfDataRows(comments(activity), R.id.itb_content_tv).get(0));
        assertEquals("c1", lastComment().getString("parentId"));
    }

    @Test
    public void pullingWhileReplyingStillShowsTheDynamicsComments() throws Exception {
        DynamicDetailsActivity activity = open("1");
        TestHelper.click(TestHelper.rowViewAt(comments(activity), 1));
        // The reply target picked above must not change what the refresh loads: the same two
        // comments of the dynamic, in the same order.
        TestHelper.pullToRefresh(activity.findViewById(R.id.fh_refresh_lyt));
        TestHelper.await(() -> TestHelper.countDataRows(comments(activity)) == 2);

        assertEquals(Arrays.asList("下次叫上我", "唱得真好听"), TestHelper.textsOfDataRows(comments(activity), R.id.itb_content_tv));
    }

    @Test
    public void emptyCommentIsRefusedOnTheSpot() throws Exception {
        DynamicDetailsActivity activity = open("2");
        // Nothing was typed, so the send is refused with a toast.
        TestHelper.click(activity, R.id.fddl_send_tv);

        assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());
        // The store is untouched, so no comment reached the backend.
        assertEquals(seededComments, backend.store.table("comments").size());
    }

    @Test
    public void memberWithoutNicknameCompletesTheProfileBeforeCommenting() throws Exception {
        // The test name describes seed member 3 as having no nickname; sending then starts
        // PerfectInfoActivity instead of posting.
        DynamicDetailsActivity activity = open("3");
        write(activity, "你好");
        TestHelper.click(activity, R.id.fddl_send_tv);

        TestHelper.nextStartedScreenIntent(activity, PerfectInfoActivity.class);
        assertEquals(seededComments, backend.store.table("comments").size());
    }

    @Test
    public void likeAndUnlike() throws Exception {
        DynamicDetailsActivity activity = open("2");
        // The seeded dynamic starts with no likes, so one tap moves the count 0 to 1 and the next
        // moves it back.
        assertEquals("0", TestHelper.textOf(activity, R.id.fdil_dz_tv));
        TestHelper.click(activity, R.id.fdil_dz_tv);
        TestHelper.await(() -> "1".equals(TestHelper.textOf(activity, R.id.fdil_dz_tv)));
        // The like row records the viewer, member 2.
        assertEquals("2", backend.store.table("likes").get(0).getString("memberId"));

        TestHelper.click(activity, R.id.fdil_dz_tv);
        TestHelper.await(() -> "0".equals(TestHelper.textOf(activity, R.id.fdil_dz_tv)));
        // Unliking deletes the row rather than flagging it.
        assertTrue(backend.store.table("likes").isEmpty());
    }

    @Test
    public void headGiftReportAndGiftStripOpenTheirScreensForTheAuthor() throws Exception {
        DynamicDetailsActivity activity = open("2");
        TestHelper.click(activity, R.id.itb_head_img);
        // The viewer (2) isn't the author (1), so the avatar opens the author's member detail.
        assertEquals("1", TestHelper.nextStartedScreenIntent(activity, MemberDetailActivity.class).getStringExtra("memberId"));

        TestHelper.click(activity, R.id.fdil_lw_tv);
        assertEquals("1", TestHelper.nextStartedScreenIntent(activity, SendGiftActivity.class).getStringExtra("memberId"));
        // Masking keeps the low 16 bits, where the request code sits when a fragment starts a
        // screen for result through its activity.
        assertEquals(48, shadowOf(activity).getNextStartedActivityForResult().requestCode & 0xffff);

        TestHelper.click(activity, R.id.title_right);
        assertEquals("1", TestHelper.nextStartedScreenIntent(activity, ReportActivity.class).getStringExtra("memberId"));

        // The gift strip opens the list of gifts for the author, member 1.
        TestHelper.click(activity, R.id.ad_gift_lyt);
        assertEquals("1", TestHelper.nextStartedScreenIntent(activity, AnyMemberGiftActivity.class).getStringExtra("memberId"));
    }

    @Test
    public void authorsOwnHeadOpensTheProfile() throws Exception {
        // The viewer is the author, so the same avatar opens their own profile instead of a member
        // detail.
        DynamicDetailsActivity activity = open("1");
        TestHelper.click(activity, R.id.itb_head_img);

        TestHelper.nextStartedScreenIntent(activity, ProfileActivity.class);
    }

    @Test
    public void giftNeedsALogin() throws Exception {
        // Logged out, the gift button leads to login.
        DynamicDetailsActivity activity = open(null);
        TestHelper.click(activity, R.id.fdil_lw_tv);

        TestHelper.nextStartedScreenIntent(activity, LoginActivity.class);
    }

    @Test
    public void visitorStripOpensTheVisitorsAndBackReturns() throws Exception {
        DynamicDetailsActivity activity = open("1");
        // Tapping the visitor strip pushes the visitors fragment onto the detail screen's fragment
        // manager.
        TestHelper.click(activity, R.id.ad_pic_lyt);
        DynamicFKFragment visitors = TestHelper.findFragment(activity, DynamicFKFragment.class);
        RecyclerView list = visitors.getView().findViewById(R.id.fhc_list);
        // One visitor row comes from the seed data for d1.
        TestHelper.await(() -> TestHelper.countDataRows(list) == 1);

        assertEquals("访客", TestHelper.textOf(visitors.getView(), R.id.title_tv_message));
        assertEquals(Arrays.asList("阿强"), TestHelper.textsOfDataRows(list, R.id.itb_2name_tv));
        TestHelper.click(TestHelper.rowViewAt(list, 0));
        // A visitor row opens that visitor's member detail, member 2.
        assertEquals("2", TestHelper.nextStartedScreenIntent(activity, MemberDetailActivity.class).getStringExtra("memberId"));

        // The visitors fragment's own back button pops it, leaving an empty back stack and the
        // detail fragment visible again.
        TestHelper.click(visitors.getView().findViewById(R.id.actionbar_back));
        assertEquals(0, activity.getSupportFragmentManager().getBackStackEntryCount());
        assertEquals(View.VISIBLE, TestHelper.findFragment(activity, DynamicDetailFragment.class).getView().getVisibility());
    }

    @Test
    public void deviceBackLeavesTheVisitorsFirstThenTheScreen() throws Exception {
        DynamicDetailsActivity activity = open("1");
        TestHelper.click(activity, R.id.ad_pic_lyt);
        RecyclerView list = TestHelper.findFragment(activity, DynamicFKFragment.class).getView().findViewById(R.id.fhc_list);
        TestHelper.await(() -> TestHelper.countDataRows(list) == 1);
        // The visitors fragment is the only back stack entry.
        assertEquals(1, activity.getSupportFragmentManager().getBackStackEntryCount());

        // The first device back pops the fragment. The pop runs later on the main looper, so the
        // looper is idled before counting.
        activity.onBackPressed();
        ShadowLooper.shadowMainLooper().idle();
        assertEquals(0, activity.getSupportFragmentManager().getBackStackEntryCount());
        assertFalse(activity.isFinishing());
        // With the back stack empty, the second back finishes the activity.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void unknownDynamicIsRefused() throws Exception {
        TestHelper.logInSeedMember(backend, "2");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DynamicDetailsActivity.class)
                .putExtra("recordId", "d9").putExtra("type", "0");
        // The store has no d9, so no content ever loads and only the refusal toast is awaited.
        Robolectric.buildActivity(DynamicDetailsActivity.class, intent).setup();

        TestHelper.await(() -> "动态不存在".equals(ShadowToast.getTextOfLatestToast()));
    }
}

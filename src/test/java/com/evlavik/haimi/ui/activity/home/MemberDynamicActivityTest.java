/*
 * Checks MemberDynamicActivity, which lists member 1's dynamics for a chosen viewer. open waits
 * until exactly one row is shown. The tests then read or tap views inside that first row and check
 * like counts, toasts, started screens and the stub's likes table. Member 1 has the single post d1
 * until the refresh test inserts a newer copy.
 */
package com.evlavik.haimi.ui.activity.home;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.evlavik.aiya.R;
import com.evlavik.haimi.TestHelper;
import com.evlavik.haimi.ui.activity.Login.LoginActivity;
import com.evlavik.haimi.ui.activity.dynamic.DynamicDetailsActivity;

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
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class MemberDynamicActivityTest {
    private BackendStub backend;

    @Before
    public void setUp() throws Exception {
        backend = TestHelper.start();
    }

    @After
    public void tearDown() throws Exception {
        TestHelper.stop(backend);
    }

    /** Opens member 1's dynamics as MemberDetailActivity does, once they are listed. */
    private MemberDynamicActivity open(String viewer) throws Exception {
        TestHelper.logInSeedMember(backend, viewer);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MemberDynamicActivity.class).putExtra("memberId", "1");
        MemberDynamicActivity activity = Robolectric.buildActivity(MemberDynamicActivity.class, intent).setup().get();
        // Waiting for exactly one shown content row both confirms the load and fixes which row
        // inRow reads.
        TestHelper.await(() -> TestHelper.textsOfShownRows(list(activity), R.id.itb_content_tv).size() == 1);
        return activity;
    }

    private static RecyclerView list(MemberDynamicActivity activity) {
        return activity.findViewById(R.id.ad_dynamic_list);
    }

    private static TextView inRow(MemberDynamicActivity activity, int id) {
        // Always the first child, so after a refresh puts a newer post on top it no longer holds
        // d1.
        return list(activity).getChildAt(0).findViewById(id);
    }

    @Test
    public void listsThePostsAndTogglesTheLike() throws Exception {
        MemberDynamicActivity activity = open("2");
        assertEquals(Arrays.asList("周末去唱歌啦"), TestHelper.textsOfShownRows(list(activity), R.id.itb_content_tv));
        TextView likes = inRow(activity, R.id.fdil_dz_tv);

        // The like count goes from 0 to 1 and back, while the likes row for viewer 2 is created
        // and then removed.
        TestHelper.click(likes);
        TestHelper.await(() -> "1".equals(likes.getText().toString()));
        assertNotNull(backend.store.find("likes", "memberId", "2"));

        TestHelper.click(likes);
        TestHelper.await(() -> "0".equals(likes.getText().toString()));
        assertNull(backend.store.find("likes", "memberId", "2"));
    }

    @Test
    public void pullShowsANewPostFirst() throws Exception {
        MemberDynamicActivity activity = open("2");
        // The copy goes through JSON text, so changing recordId, content and createDate leaves
        // d1's stored record as it was.
        JSONObject post = JSONObject.parseObject(backend.store.find("dynamics", "recordId", "d1").toJSONString());
        post.put("recordId", "d3");
        post.put("content", "今晚再唱");
        // d3 gets a later createDate than d1 and is expected above it after the pull.
        post.put("createDate", "2024-03-05 10:00:00");
        backend.store.insert("dynamics", post);

        TestHelper.pullToRefresh(activity.findViewById(R.id.ad_refresh_lyt));
        TestHelper.await(() -> TestHelper.textsOfShownRows(list(activity), R.id.itb_content_tv).size() == 2);
        assertEquals(Arrays.asList("今晚再唱", "周末去唱歌啦"), TestHelper.textsOfShownRows(list(activity), R.id.itb_content_tv));
    }

    @Test
    public void likeGivenElsewhereIsRefused() throws Exception {
        MemberDynamicActivity activity = open("2");
        // The like is written straight to the store after the list has loaded, so the row still
        // shows 0. The tap is then refused with the already-liked toast, and the count stays at 0.
        JSONObject like = new JSONObject();
        like.put("memberId", "2");
        like.put("objid", "d1");
        backend.store.insert("likes", like);

        TestHelper.click(inRow(activity, R.id.fdil_dz_tv));
        TestHelper.await(() -> "您已经赞过了".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("0", inRow(activity, R.id.fdil_dz_tv).getText().toString());
    }

    @Test
    public void rowLeadsToCommentsGiftAndAuthor() throws Exception {
        MemberDynamicActivity activity = open("2");

        // The comment button opens the post's details with type 0. The gift button passes the
        // author's id, and the avatar opens the author's member page.
        TestHelper.click(inRow(activity, R.id.fdil_ly_tv));
        Intent details = TestHelper.nextStartedScreenIntent(activity, DynamicDetailsActivity.class);
        assertEquals("d1", details.getStringExtra("recordId"));
        assertEquals("0", details.getStringExtra("type"));

        TestHelper.click(inRow(activity, R.id.fdil_lw_tv));
        Intent gift = TestHelper.nextStartedScreenIntent(activity, SendGiftActivity.class);
        assertEquals("1", gift.getStringExtra("memberId"));

        TestHelper.click(list(activity).getChildAt(0).findViewById(R.id.itb_head_img));
        Intent author = TestHelper.nextStartedScreenIntent(activity, MemberDetailActivity.class);
        assertEquals("1", author.getStringExtra("memberId"));
    }

    @Test
    public void guestIsAskedToLogIn() throws Exception {
        // With no viewer, a tap on the comment button opens the login screen instead of the post's
        // details.
        MemberDynamicActivity activity = open(null);

        TestHelper.click(inRow(activity, R.id.fdil_ly_tv));
        assertEquals(LoginActivity.class.getName(), TestHelper.nextStartedScreenName(activity));
    }
}

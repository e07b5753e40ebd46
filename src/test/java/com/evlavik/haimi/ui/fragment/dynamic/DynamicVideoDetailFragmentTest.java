/*
 * Robolectric tests cover the video dynamic's detail screen, opened with type "1" for d2 by seed
 * member 1. Before the activity is built, setUp rewrites d2's image list and cover to URLs on the
 * stub and inserts one visitor row and one gift row, so the screen's first load already sees them.
 * All tests share the activity built in setUp and compare its views with the stub's tables.
 */
package com.evlavik.haimi.ui.fragment.dynamic;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.GridView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.evlavik.aiya.R;
import com.evlavik.haimi.TestHelper;
import com.evlavik.haimi.ui.activity.dynamic.DynamicDetailsActivity;
import com.evlavik.haimi.ui.activity.dynamic.ReportActivity;
import com.evlavik.haimi.ui.activity.home.MemberDetailActivity;
import com.evlavik.haimi.ui.activity.home.SendGiftActivity;
import com.evlavik.haimi.ui.activity.video.TinyWindowPlayActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import stub.backend.BackendStub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The video dynamic's detail (DynamicDetailsActivity, type "1"): 阿强's d2 with its video and cover, seen by 小美. */
@RunWith(RobolectricTestRunner.class)
public class DynamicVideoDetailFragmentTest {
    private BackendStub backend;
    private DynamicDetailsActivity activity;
    private String video;
    private String cover;
    private int seededComments;

    @Before
    public void setUp() throws Exception {
        backend = TestHelper.start();
        TestHelper.giveLocationFix(39.90, 116.40);
        TestHelper.logInSeedMember(backend, "1");
        // Built from the stub's URL so the player's extras can be checked by plain equality.
        video = backend.url() + "/haimi/dynamic/d2.mp4";
        cover = backend.url() + "/haimi/dynamic/d2.jpg";
        JSONObject d2 = backend.store.find("dynamics", "recordId", "d2");
        // The cast makes Arrays.asList return a List<Object>, which the JSONArray constructor
        // takes.
        d2.put("imgList", new JSONArray(Arrays.asList((Object) video)));
        d2.put("homeImg", cover);
        // Taken before the inserts below, which touch other tables, so it counts seeded comments
        // only.
        seededComments = backend.store.table("comments").size();
        JSONObject visit = new JSONObject();
        // objType "1" and objId "d2" tie this visit to the video dynamic; member 1 is the visitor.
        visit.put("objType", "1");
        visit.put("objId", "d2");
        visit.put("memberId", "1");
        visit.put("createDate", "2024-03-04 18:10:00");
        backend.store.insert("visitors", visit);
        JSONObject gift = new JSONObject();
        // A gift of 2 from member 1 to d2's author, member 2; the gift grid later shows this "2".
        gift.put("sendId", "1");
        gift.put("memberId", "2");
        gift.put("giftId", "gf2");
        gift.put("num", 2);
        backend.store.insert("giftSends", gift);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DynamicDetailsActivity.class)
                .putExtra("recordId", "d2").putExtra("type", "1");
        activity = Robolectric.buildActivity(DynamicDetailsActivity.class, intent).setup().get();
        // Waits for d2's text and its one seeded comment before any test runs.
        TestHelper.await(() -> "新学的一首歌".equals(TestHelper.textOf(activity, R.id.itb_content_tv))
                && TestHelper.countDataRows(comments()) == 1);
    }

    @After
    public void tearDown() throws Exception {
        TestHelper.stop(backend);
    }

    private RecyclerView comments() {
        return activity.findViewById(R.id.ad_comment_list);
    }

    @Test
    public void videoDetailShowsItsVisitorsGiftsAndCommentsAndTheCoverOpensThePlayer() throws Exception {
        TestHelper.await(() -> TestHelper.countDataRows(activity.findViewById(R.id.ad_pic_grid)) == 1
                && TestHelper.countDataRows(activity.findViewById(R.id.ad_gift_grid)) == 1);
        assertEquals(Arrays.asList("2"), TestHelper.textsOfDataRows(activity.findViewById(R.id.ad_gift_grid), R.id.ig_num_tv));
        assertEquals("阿强", TestHelper.textOf(activity, R.id.itb_name_tv));
        assertEquals(Arrays.asList("好听，再来一首"), TestHelper.textsOfDataRows(comments(), R.id.itb_content_tv));

        GridView cell = activity.findViewById(R.id.gridView);
        assertEquals(1, cell.getAdapter().getCount());
        // Clicks the cover cell the way a tap would, using the adapter's view for position 0.
        cell.performItemClick(cell.getAdapter().getView(0, null, cell), 0, 0);
        ShadowActivity.IntentForResult player = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(TinyWindowPlayActivity.class.getName(), player.intent.getComponent().getClassName());
        // The player is started for result with code 48 in the low 16 bits, and gets the video
        // URL, the cover URL and type "0".
        assertEquals(48, player.requestCode & 0xffff);
        assertEquals(video, player.intent.getStringExtra("videoUrl"));
        assertEquals(cover, player.intent.getStringExtra("videoImgUrl"));
        assertEquals("0", player.intent.getStringExtra("type"));
    }

    @Test
    public void commentIsPublishedAndAnEmptyOneIsNot() throws Exception {
        TestHelper.click(activity, R.id.fddl_send_tv);
        // An empty send is refused on the spot, and the stored count doesn't move.
        assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());
        assertEquals(seededComments, backend.store.table("comments").size());

        TestHelper.typeText(activity, R.id.fddl_content_et, "再唱一首");
        TestHelper.click(activity, R.id.fddl_send_tv);
        // The new comment is listed first; the stored row, at the seededComments index, refers to
        // d2.
        TestHelper.await(() -> TestHelper.countDataRows(comments()) == 2);

        assertEquals("再唱一首", TestHelper.textsOfDataRows(comments(), R.id.itb_content_tv).get(0));
        assertEquals("d2", backend.store.table("comments").get(seededComments).getString("newsId"));
    }

    @Test
    public void pullingWhileReplyingStillShowsTheDynamicsComments() throws Exception {
        // Tapping the only comment sets it as the reply target, and its writer shows in the hint.
        TestHelper.click(TestHelper.rowViewAt(comments(), 0));
        assertEquals("回复@小美:", ((EditText) activity.findViewById(R.id.fddl_content_et)).getHint().toString());
        TestHelper.pullToRefresh(activity.findViewById(R.id.fh_refresh_lyt));
        // The refresh must still list the dynamic's single comment, not something keyed to the
        // reply target.
        TestHelper.await(() -> TestHelper.countDataRows(comments()) == 1);

        assertEquals(Arrays.asList("好听，再来一首"), TestHelper.textsOfDataRows(comments(), R.id.itb_content_tv));
    }

    @Test
    public void likeAndUnlike() throws Exception {
        TestHelper.click(activity, R.id.fdil_dz_tv);
        TestHelper.await(() -> "1".equals(TestHelper.textOf(activity, R.id.fdil_dz_tv)));
        // The like row refers to d2 under "objid"; unliking deletes it.
        assertEquals("d2", backend.store.table("likes").get(0).getString("objid"));

        TestHelper.click(activity, R.id.fdil_dz_tv);
        TestHelper.await(() -> "0".equals(TestHelper.textOf(activity, R.id.fdil_dz_tv)));
        assertTrue(backend.store.table("likes").isEmpty());
    }

    @Test
    public void headGiftAndReportOpenTheirScreensForTheAuthor() {
        // d2's author is member 2, so each of these buttons carries "2".
        TestHelper.click(activity, R.id.itb_head_img);
        assertEquals("2", TestHelper.nextStartedScreenIntent(activity, MemberDetailActivity.class).getStringExtra("memberId"));

        // The bottom-bar gift icon and the gift counter both open SendGiftActivity; only the first
        // is checked for its request code.
        TestHelper.click(activity, R.id.fddl_gift_iv);
        assertEquals("2", TestHelper.nextStartedScreenIntent(activity, SendGiftActivity.class).getStringExtra("memberId"));
        assertEquals(48, shadowOf(activity).getNextStartedActivityForResult().requestCode & 0xffff);

        TestHelper.click(activity, R.id.fdil_lw_tv);
        assertEquals("2", TestHelper.nextStartedScreenIntent(activity, SendGiftActivity.class).getStringExtra("memberId"));

        TestHelper.click(activity, R.id.title_right);
        assertEquals("2", TestHelper.nextStartedScreenIntent(activity, ReportActivity.class).getStringExtra("memberId"));
    }
}

/*
 * Exercises the screen that lists the signed-in member's own dynamics against a stub backend,
 * checking both what the rows show and what the backend store holds afterwards. Each test starts
 * the stub and signs in as seed member "1" in setUp, and stops it in tearDown. Tests either reseed
 * the store before calling open() or change it afterwards. Doing it before means the first load
 * already reflects the change. Doing it after means only the next server call sees it. The like
 * counter is re-read through likes() on each check rather than held in a variable.
 */
package com.evlavik.haimi.ui.activity.my;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.evlavik.aiya.R;
import com.evlavik.haimi.TestHelper;
import com.evlavik.haimi.ui.activity.dynamic.DynamicDetailsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import stub.backend.BackendStub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MyDynamicActivityTest {
    private BackendStub backend;
    private MyDynamicActivity activity;
    private RecyclerView list;

    @Before
    public void setUp() throws Exception {
        backend = TestHelper.start();
        TestHelper.logInSeedMember(backend, "1");
    }

    @After
    public void tearDown() throws Exception {
        TestHelper.stop(backend);
    }

    /**
     * Builds and starts the screen, then blocks until the list shows exactly one data row, the
     * seed member's single dynamic. Tests that add dynamics wait for their own count instead.
     */
    private void open() throws Exception {
        activity = Robolectric.buildActivity(MyDynamicActivity.class).setup().get();
        list = activity.findViewById(R.id.ad_dynamic_list);
        TestHelper.await(() -> TestHelper.countDataRows(list) == 1);
    }

    private TextView likes() {
        // Looks the like counter up again in row 0 on each call, so an assertion never reads a
        // view the adapter may have replaced when it rebound the row.
        return TestHelper.rowViewAt(list, 0).findViewById(R.id.fdil_dz_tv);
    }

    @Test
    public void listsMyDynamicsAndLikesOneThenUnlikesIt() throws Exception {
        open();
        assertEquals(Arrays.asList("周末去唱歌啦"), TestHelper.textsOfDataRows(list, R.id.itb_content_tv));
        assertEquals("0", likes().getText().toString());

        // Tapping the counter toggles the like. The wait on the text gives the server round trip
        // time to finish before the store is inspected.
        likes().performClick();
        TestHelper.await(() -> "1".equals(likes().getText().toString()));
        assertEquals("d1", backend.store.find("likes", "memberId", "1").getString("objid"));

        likes().performClick();
        TestHelper.await(() -> "0".equals(likes().getText().toString()));
        // Tapping a second time must remove the stored like record rather than add a second one,
        // so the table ends up empty again.
        assertTrue(backend.store.table("likes").isEmpty());
    }

    @Test
    public void likedDynamicIsUnliked() throws Exception {
        JSONObject like = new JSONObject();
        like.put("memberId", "1");
        like.put("objid", "d1");
        // Inserted before open(), so the first load already reports the dynamic as liked and the
        // counter starts at "1".
        backend.store.insert("likes", like);
        open();
        assertEquals("1", likes().getText().toString());

        likes().performClick();
        TestHelper.await(() -> "0".equals(likes().getText().toString()));
        assertTrue(backend.store.table("likes").isEmpty());
    }

    @Test
    public void likeOfADynamicDeletedElsewhereIsRefused() throws Exception {
        open();
        // Removed after the row is on screen, so the client still offers the like and only the
        // server notices the dynamic is gone.
        backend.store.table("dynamics").remove(backend.store.find("dynamics", "recordId", "d1"));
        likes().performClick();
        TestHelper.await(() -> "动态不存在".equals(ShadowToast.getTextOfLatestToast()));

        // The refused like must leave the counter unchanged at "0".
        assertEquals("0", likes().getText().toString());
    }

    @Test
    public void dynamicDeletedInItsDetailsLeavesTheList() throws Exception {
        open();
        // The comment button plainly starts the details screen for dynamic d1, without asking for
        // a result.
        TestHelper.rowViewAt(list, 0).findViewById(R.id.fdil_ly_tv).performClick();
        Intent comment = TestHelper.nextStartedScreenIntent(activity, DynamicDetailsActivity.class);
        assertEquals("d1", comment.getStringExtra("recordId"));

        // Tapping the row itself opens details for a result, with request code 0x30 (48) and type
        // "0" for a non-video dynamic.
        TestHelper.rowViewAt(list, 0).performClick();
        ShadowActivity.IntentForResult details = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(0x30, details.requestCode);
        assertEquals("0", details.intent.getStringExtra("type"));
        // Returning RESULT_OK for that request stands in for "deleted in details". The list must
        // drop the row and pass RESULT_OK on to its own caller.
        shadowOf(activity).receiveResult(details.intent, Activity.RESULT_OK, null);

        assertEquals(0, TestHelper.countDataRows(list));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void myVideoOpensItsDetailsInVideoMode() throws Exception {
        JSONObject video = new JSONObject();
        video.put("recordId", "d3");
        video.put("memberId", "1");
        video.put("type", "1");
        video.put("content", "我的视频");
        video.put("imgList", Arrays.asList(backend.url() + "/d3.mp4"));
        video.put("homeImg", backend.url() + "/d3.jpg");
        video.put("createDate", "2024-03-05 10:00:00");
        // Adds a second dynamic of type "1" owned by member 1, with a video file and cover image
        // served by the stub.
        backend.store.insert("dynamics", video);
        activity = Robolectric.buildActivity(MyDynamicActivity.class).setup().get();
        list = activity.findViewById(R.id.ad_dynamic_list);
        // open() is not used here because it waits for exactly one row, and this screen should now
        // show two.
        TestHelper.await(() -> TestHelper.countDataRows(list) == 2);

        TestHelper.rowViewAt(list, 0).findViewById(R.id.fdil_ly_tv).performClick();
        Intent comment = TestHelper.nextStartedScreenIntent(activity, DynamicDetailsActivity.class);
        // The inserted video is expected at row 0, and its comment button must pass type "1" along
        // with its record id.
        assertEquals(Arrays.asList("d3", "1"), Arrays.asList(comment.getStringExtra("recordId"), comment.getStringExtra("type")));
        TestHelper.rowViewAt(list, 0).performClick();
        assertEquals("1", shadowOf(activity).getNextStartedActivityForResult().intent.getStringExtra("type"));
    }
}

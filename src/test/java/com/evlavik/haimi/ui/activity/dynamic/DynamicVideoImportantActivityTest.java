/*
 * Tests the featured video list. setUp marks member 2's seeded video d2 as selected and adds
 * member 1's own unselected video d3, so the screen must filter on that flag instead of listing
 * every video. Tapping a listed row must open the detail screen with the row's record id and type
 * "1".
 */
package com.evlavik.haimi.ui.activity.dynamic;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.evlavik.aiya.R;
import com.evlavik.haimi.TestHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import stub.backend.BackendStub;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class DynamicVideoImportantActivityTest {
    private BackendStub backend;

    /** Member 2's video d2 is featured; member 1 adds a video that is not. */
    @Before
    public void setUp() throws Exception {
        backend = TestHelper.start();
        TestHelper.logInSeedMember(backend, "1");
        // An isselect of "1" is what marks d2 as featured; d3 below carries no such flag.
        backend.store.find("dynamics", "recordId", "d2").put("isselect", "1");
        JSONObject video = new JSONObject();
        video.put("recordId", "d3");
        video.put("memberId", "1");
        video.put("type", "1");
        video.put("content", "普通视频");
        video.put("imgList", new JSONArray());
        video.put("homeImg", "");
        video.put("createDate", "2024-03-05 10:00:00");
        backend.store.insert("dynamics", video);
    }

    @After
    public void tearDown() throws Exception {
        TestHelper.stop(backend);
    }

    @Test
    public void onlyFeaturedVideosAreListedAndOpenTheVideoDetail() throws Exception {
        DynamicVideoImportantActivity activity = Robolectric.buildActivity(DynamicVideoImportantActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.fh_recyclerView);
        // Rows arrive after a request, so the test waits for at least one before reading them.
        TestHelper.await(() -> TestHelper.countDataRows(list) > 0);

        assertEquals("视频", TestHelper.textOf(activity, R.id.title_tv_message));
        // Only one row, showing member 2's name, is listed, which proves that d3 was left out.
        assertEquals(Arrays.asList("阿强"), TestHelper.textsOfDataRows(list, R.id.ih_name_tv));
        TestHelper.click(TestHelper.rowViewAt(list, 0));
        Intent next = TestHelper.nextStartedScreenIntent(activity, DynamicDetailsActivity.class);
        assertEquals("d2", next.getStringExtra("recordId"));
        assertEquals("1", next.getStringExtra("type"));
    }
}

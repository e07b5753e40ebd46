/*
 * Checks that the album screen shows the photos passed in its "album" extra, and that tapping one
 * opens PicturePreviewActivity with every url and the tapped position.
 */
package com.evlavik.haimi.ui.activity.home;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.evlavik.aiya.R;
import com.evlavik.haimi.TestHelper;
import com.evlavik.haimi.model.response.member.PhotoListResponseParam;
import com.evlavik.haimi.ui.activity.PicturePreviewActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.Serializable;
import java.util.Arrays;

import stub.backend.BackendStub;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class MemberAlbumActivityTest {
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

    @Test
    public void showsThePhotosAndPreviewsTheTappedOne() {
        String a = backend.url() + "/oss/haimi/member/a.jpg";
        String b = backend.url() + "/oss/haimi/member/b.jpg";
        // The JSON is parsed into a list of PhotoListResponseParam and cast to Serializable so
        // that the Serializable putExtra overload is chosen.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MemberAlbumActivity.class).putExtra("album", (Serializable)
                JSON.parseArray("[{\"fileurl\":\"" + a + "\"},{\"fileurl\":\"" + b + "\"}]", PhotoListResponseParam.class));
        MemberAlbumActivity activity = Robolectric.buildActivity(MemberAlbumActivity.class, intent).setup().get();
        RecyclerView grid = activity.findViewById(R.id.aa_pic_list);
        // Runs the pending main-thread work so the grid has its two child views.
        ShadowLooper.shadowMainLooper().idle();

        assertEquals(2, grid.getChildCount());
        // Tapping the second child should give position 1, with imgs listing the urls in album
        // order.
        grid.getChildAt(1).performClick();
        Intent next = TestHelper.nextStartedScreenIntent(activity, PicturePreviewActivity.class);
        assertEquals(Arrays.asList(a, b), next.getSerializableExtra("imgs"));
        assertEquals(1, next.getIntExtra("position", -1));
    }
}

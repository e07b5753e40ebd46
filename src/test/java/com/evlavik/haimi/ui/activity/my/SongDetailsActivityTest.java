package com.evlavik.haimi.ui.activity.my;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.alibaba.fastjson.JSONObject;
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

import stub.backend.BackendStub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SongDetailsActivityTest {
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

    private SongDetailsActivity open(String songId, String name, boolean collection) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SongDetailsActivity.class)
                .putExtra("songId", songId).putExtra("songName", name).putExtra("songInfo", "经典老歌")
                .putExtra("imgUrl", "").putExtra("singerName", "林晓").putExtra("collection", collection);
        return Robolectric.buildActivity(SongDetailsActivity.class, intent).setup().get();
    }

    private JSONObject mine(String songId) {
        for (JSONObject row : TestHelper.backendRowsWhere(backend, "songCollects", "memberId", "1")) {
            if (songId.equals(row.getString("songId"))) {
                return row;
            }
        }
        return null;
    }

    @Test
    public void addingTheSongToMyFavourites() throws Exception {
        SongDetailsActivity activity = open("9002", "甜甜的风", false);
        assertEquals("甜甜的风", TestHelper.textOf(activity, R.id.ad_title_tv));
        assertEquals("http://www.xiami.com/song/9002", shadowOf((WebView) activity.findViewById(R.id.ad_web)).getLastLoadedUrl());

        TestHelper.click(activity, R.id.ad_submit_tv);
        TestHelper.await(() -> "已添加".equals(TestHelper.textOf(activity, R.id.ad_submit_tv)));

        assertEquals("甜甜的风", mine("9002").getString("song"));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(shadowOf(activity).getResultIntent().getBooleanExtra("collection", false));
    }

    @Test
    public void removingACollectedSong() throws Exception {
        SongDetailsActivity activity = open("9001", "月光小夜曲", true);
        assertEquals("已添加", TestHelper.textOf(activity, R.id.ad_submit_tv));

        TestHelper.click(activity, R.id.ad_submit_tv);
        TestHelper.await(() -> "添加".equals(TestHelper.textOf(activity, R.id.ad_submit_tv)));

        assertNull(mine("9001"));
        assertFalse(shadowOf(activity).getResultIntent().getBooleanExtra("collection", true));
    }

    @Test
    public void addingASongAlreadyThereIsRefused() throws Exception {
        SongDetailsActivity activity = open("9003", "晴天的约定", false);
        TestHelper.click(activity, R.id.ad_submit_tv);
        TestHelper.await(() -> "该歌曲已添加".equals(ShadowToast.getTextOfLatestToast()));

        assertEquals("添加", TestHelper.textOf(activity, R.id.ad_submit_tv));
        assertTrue(activity.findViewById(R.id.ad_submit_tv).isClickable());
    }
}

/*
 * Tests the love-song list that ProfileActivity opens for member "1", whose seed data holds two
 * collected songs. A long press asks for confirmation, then removes the row from both the list and
 * songCollects and sets RESULT_OK. A tap on a row starts SongPlayActivity with that song's songId.
 * Returning from SongSearchActivity makes the list refetch, so a row inserted into the store
 * meanwhile appears at the top. Each test starts from the two-row state that setUp waits for.
 */
package com.evlavik.haimi.ui.activity.my;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.evlavik.aiya.R;
import com.evlavik.haimi.TestHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;
import java.util.Collections;

import stub.backend.BackendStub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoveSongListActivityTest {
    private BackendStub backend;
    private LoveSongListActivity activity;
    private RecyclerView list;

    @Before
    public void setUp() throws Exception {
        backend = TestHelper.start();
        TestHelper.logInSeedMember(backend, "1");
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        TestHelper.click(profile, R.id.ad_love_song_lyt);
        activity = TestHelper.next(profile);
        list = (RecyclerView) activity.findViewById(R.id.al_song_list);
        // setUp blocks until both seeded songs are shown, so every test sees the list fully
        // loaded.
        TestHelper.await(() -> TestHelper.textsOfShownRows(list, R.id.is_name_tv).size() == 2);
    }

    @After
    public void tearDown() throws Exception {
        TestHelper.stop(backend);
    }

    @Test
    public void aLongPressedSongIsDeletedAfterConfirming() throws Exception {
        assertEquals(Arrays.asList("晴天的约定-陈雨", "月光小夜曲-林晓"), TestHelper.textsOfShownRows(list, R.id.is_name_tv));

        // Child 0 is "晴天的约定-陈雨" per the order above; deleting it should leave only the second
        // song.
        list.getChildAt(0).performLongClick();
        assertEquals("您确定要删除该歌曲", TestHelper.latestAlertDialogMessage());
        TestHelper.click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        TestHelper.await(() -> TestHelper.textsOfShownRows(list, R.id.is_name_tv).size() == 1);

        assertEquals(Collections.singletonList("月光小夜曲-林晓"), TestHelper.textsOfShownRows(list, R.id.is_name_tv));
        // The deleted first row has songId 9003 in the store, so its songCollects row must now be
        // gone.
        assertNull(backend.store.find("songCollects", "songId", "9003"));
        // RESULT_OK is set while the screen is still open, telling the caller that the list
        // changed.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void aTappedSongPlays() {
        // Child 1 is the second row, "月光小夜曲-林晓"; the extra checked below shows it carries songId
        // 9001.
        list.getChildAt(1).performClick();
        Intent play = TestHelper.nextStartedScreenIntent(activity, SongPlayActivity.class);
        assertEquals("9001", play.getStringExtra("songId"));
    }

    @Test
    public void songsAddedInTheSearchAreListed() throws Exception {
        // title_right starts the search screen for a result; peek checks its class without taking
        // it off the queue.
        TestHelper.click(activity, R.id.title_right);
        assertEquals(SongSearchActivity.class.getName(),
                shadowOf(activity).peekNextStartedActivityForResult().intent.getComponent().getClassName());
        // The search screen itself is not run: the row it would add goes straight into
        // songCollects, and an empty result intent comes back. The list can only show the song by
        // fetching it again from the backend.
        JSONObject added = new JSONObject();
        added.put("memberId", "1");
        added.put("songId", "9002");
        added.put("song", "夏夜晚风");
        added.put("singerName", "");
        added.put("createDate", "2026-11-03 08:00:00");
        backend.store.insert("songCollects", added);
        TestHelper.answerScreenStartedForResult(activity, new Intent());
        TestHelper.await(() -> TestHelper.textsOfShownRows(list, R.id.is_name_tv).size() == 3);

        // The new song sits at index 0, ahead of both seeded songs, so the refetched list orders
        // this row first.
        assertEquals("夏夜晚风", TestHelper.textsOfShownRows(list, R.id.is_name_tv).get(0));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }
}

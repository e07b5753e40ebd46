/*
 * Checks that the song play screen, opened with a "songId" extra and no login, fetches the song
 * from the BackendStub and asks MusicService to play it. The open helper builds the intent and
 * runs the activity through setup. A known catalogue id makes the content layout visible, fills in
 * the title and author, and starts the service with op 1 and the stub's mp3 URL. An unknown id
 * shows a failure toast and starts no service, even when the play image is tapped afterwards.
 */
package com.evlavik.haimi.ui.activity.my;

import android.content.Intent;
import android.view.View;

import com.evlavik.aiya.R;
import com.evlavik.haimi.TestHelper;
import com.evlavik.haimi.utils.MusicService;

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
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SongPlayActivityTest {
    private BackendStub backend;

    @Before
    public void setUp() throws Exception {
        backend = TestHelper.start();
    }

    @After
    public void tearDown() throws Exception {
        TestHelper.stop(backend);
    }

    private SongPlayActivity open(String songId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SongPlayActivity.class).putExtra("songId", songId);
        return Robolectric.buildActivity(SongPlayActivity.class, intent).setup().get();
    }

    @Test
    public void catalogueSongIsFetchedAndPlayed() throws Exception {
        SongPlayActivity activity = open("9003");
        // The content layout becoming visible is the sign used here that the fetch has finished
        // and the labels are filled.
        TestHelper.await(() -> activity.findViewById(R.id.ap_content_lyt).getVisibility() == View.VISIBLE);

        assertEquals("晴天的约定", TestHelper.textOf(activity, R.id.ap_title_tv));
        assertEquals("陈雨", TestHelper.textOf(activity, R.id.ap_author_tv));
        Intent play = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(MusicService.class.getName(), play.getComponent().getClassName());
        assertEquals(1, play.getIntExtra("op", 0));
        // The expected URL is built from backend.url(), the running stub's address, followed by
        // /music/9003.mp3 for this id.
        assertEquals(backend.url() + "/music/9003.mp3", play.getStringExtra("url"));
    }

    @Test
    public void unknownSongShowsTheFailure() throws Exception {
        SongPlayActivity activity = open("1234");
        TestHelper.await(() -> "获取资源失败".equals(ShadowToast.getTextOfLatestToast()));

        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
        // The second null check covers the tap path: pressing play after the failed fetch must not
        // start the service either.
        TestHelper.click(activity, R.id.ap_play_img);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
    }
}

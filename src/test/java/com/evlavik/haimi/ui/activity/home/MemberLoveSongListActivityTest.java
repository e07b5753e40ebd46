/*
 * Opens MemberLoveSongListActivity for member 1 while member 2 is logged in and waits for its two
 * song rows. It then checks that tapping a row starts SongPlayActivity with that song's id.
 */
package com.evlavik.haimi.ui.activity.home;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.evlavik.aiya.R;
import com.evlavik.haimi.TestHelper;
import com.evlavik.haimi.ui.activity.my.SongPlayActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import stub.backend.BackendStub;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class MemberLoveSongListActivityTest {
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
    public void listsTheMembersSongsAndPlaysTheTappedOne() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MemberLoveSongListActivity.class).putExtra("memberId", "1");
        MemberLoveSongListActivity activity = Robolectric.buildActivity(MemberLoveSongListActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.al_song_list);
        // Rows are compared as an ordered list, so the test also pins the order the page shows.
        TestHelper.await(() -> TestHelper.textsOfShownRows(list, R.id.is_name_tv).size() == 2);

        assertEquals(Arrays.asList("晴天的约定-陈雨", "月光小夜曲-林晓"), TestHelper.textsOfShownRows(list, R.id.is_name_tv));
        // The row is chosen by its shown name rather than its position, and the songId extra must
        // belong to that row.
        TestHelper.clickRowShowingText(list, "晴天的约定-陈雨");
        Intent next = TestHelper.nextStartedScreenIntent(activity, SongPlayActivity.class);
        assertEquals("9003", next.getStringExtra("songId"));
    }
}

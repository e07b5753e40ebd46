/*
 * Opens MemberSongListActivity for member 1 while member 2 is logged in and waits for two tune
 * rows. It then checks that tapping one starts MySongPlayActivity with the whole song object.
 */
package com.evlavik.haimi.ui.activity.home;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.evlavik.aiya.R;
import com.evlavik.haimi.TestHelper;
import com.evlavik.haimi.model.response.MySongModel;
import com.evlavik.haimi.ui.activity.my.MySongPlayActivity;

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
public class MemberSongListActivityTest {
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
    public void listsTheMembersTunesAndPlaysTheTappedOne() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MemberSongListActivity.class).putExtra("memberId", "1");
        MemberSongListActivity activity = Robolectric.buildActivity(MemberSongListActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.al_song_list);
        TestHelper.await(() -> TestHelper.textsOfShownRows(list, R.id.is_name_tv).size() == 2);

        assertEquals(Arrays.asList("清晨哼唱-小美", "晚安曲-小美"), TestHelper.textsOfShownRows(list, R.id.is_name_tv));
        // The second row is tapped, so the extra must come from the tapped row and not simply from
        // the first.
        TestHelper.clickRowShowingText(list, "晚安曲-小美");
        Intent next = TestHelper.nextStartedScreenIntent(activity, MySongPlayActivity.class);
        // The row text adds a dash and a suffix to the tune name. The extra is a Serializable
        // MySongModel whose tune name alone is checked.
        assertEquals("晚安曲", ((MySongModel) next.getSerializableExtra("song")).getTuneName());
    }
}

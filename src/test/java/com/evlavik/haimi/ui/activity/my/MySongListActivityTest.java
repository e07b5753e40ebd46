/*
 * Covers the signed-in member's song list: how it is ordered, how tapping opens playback, and how
 * a confirmed long press deletes a song. setUp signs in as member "1" and waits for the two seeded
 * songs to load. Rows are read back by name text in the form "tune-member".
 */
package com.evlavik.haimi.ui.activity.my;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.evlavik.aiya.R;
import com.evlavik.haimi.TestHelper;
import com.evlavik.haimi.model.response.MySongModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;

import stub.backend.BackendStub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MySongListActivityTest {
    private BackendStub backend;
    private MySongListActivity activity;
    private RecyclerView list;

    @Before
    public void setUp() throws Exception {
        backend = TestHelper.start();
        TestHelper.logInSeedMember(backend, "1");
        activity = Robolectric.buildActivity(MySongListActivity.class).setup().get();
        list = activity.findViewById(R.id.al_song_list);
        TestHelper.await(() -> TestHelper.countDataRows(list) == 2);
    }

    @After
    public void tearDown() throws Exception {
        TestHelper.stop(backend);
    }

    @Test
    public void listsMySongsNewestFirstAndOpensTheOneTapped() {
        // Expected newest first. Row 0 is tune 802 and row 1 is tune 801, as the other assertions
        // below show.
        assertEquals(Arrays.asList("清晨哼唱-小美", "晚安曲-小美"), TestHelper.textsOfDataRows(list, R.id.is_name_tv));

        TestHelper.rowViewAt(list, 1).performClick();
        Intent play = TestHelper.nextStartedScreenIntent(activity, MySongPlayActivity.class);
        // The playback screen receives the whole song model as a Serializable extra, so the tune
        // id is checked on the object itself.
        assertEquals("801", ((MySongModel) play.getSerializableExtra("song")).getTuneId());
    }

    @Test
    public void longPressDeletesTheSongAfterConfirming() throws Exception {
        // A long press is required. A plain tap opens playback instead.
        TestHelper.rowViewAt(list, 0).performLongClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("您确定要删除该歌曲", shadowOf(dialog).getMessage().toString());
        // Only the positive button deletes. The list shrinks once the server call has finished.
        TestHelper.click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        TestHelper.await(() -> TestHelper.countDataRows(list) == 1);

        // Deleting sets RESULT_OK so that the screen that opened the list can refresh.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The store no longer holds tune 802, which confirms the delete reached the backend and
        // not only the adapter.
        assertNull(backend.store.find("tunes", "tuneId", "802"));
        assertEquals(Arrays.asList("晚安曲-小美"), TestHelper.textsOfDataRows(list, R.id.is_name_tv));
    }
}

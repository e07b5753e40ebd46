/*
 * Tests the song search screen for logged-in member "1". The search helper types a keyword,
 * triggers the IME search action and idles the main looper, and addButton finds a row's add
 * button. Adding a found song flips its button to the added label, sets RESULT_OK and raises
 * member 1's songCollects count in the BackendStub from 2 to 3. A song that is already collected
 * is refused with a toast and leaves the count at 2. Cancel finishes the screen.
 */
package com.evlavik.haimi.ui.activity.my;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.evlavik.aiya.R;
import com.evlavik.haimi.TestHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import stub.backend.BackendStub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SongSearchActivityTest {
    private BackendStub backend;
    private SongSearchActivity activity;
    private RecyclerView list;

    @Before
    public void setUp() throws Exception {
        backend = TestHelper.start();
        TestHelper.logInSeedMember(backend, "1");
        activity = Robolectric.buildActivity(SongSearchActivity.class).setup().get();
        list = activity.findViewById(R.id.as_song_list);
    }

    @After
    public void tearDown() throws Exception {
        TestHelper.stop(backend);
    }

    private void search(String key) throws Exception {
        EditText searchEt = activity.findViewById(R.id.as_search_et);
        searchEt.setText(key);
        searchEt.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Idling runs the main-looper work queued by the editor action. Each test then awaits the
        // rows from the backend.
        ShadowLooper.shadowMainLooper().idle();
    }

    private TextView addButton(int position) {
        return TestHelper.rowViewAt(list, position).findViewById(R.id.is_submit_tv);
    }

    @Test
    public void searchFindsTheSingersSongsAndOneIsAdded() throws Exception {
        search("林晓");
        TestHelper.await(() -> TestHelper.countDataRows(list) == 2);
        // The singer search returns these two titles in this order, and row 1 is the song added
        // below.
        assertEquals(Arrays.asList("月光小夜曲", "甜甜的风"), TestHelper.textsOfDataRows(list, R.id.is_title_tv));

        addButton(1).performClick();
        TestHelper.await(() -> "已添加".equals(addButton(1).getText().toString()));

        // The screen sets RESULT_OK once a song has been added, so a caller started for a result
        // can tell that the favourites changed.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // Member 1 starts with two collected songs, as the refusal test's count of 2 shows, so one
        // successful add makes three.
        assertEquals(3, TestHelper.backendRowsWhere(backend, "songCollects", "memberId", "1").size());
    }

    @Test
    public void songAlreadyInMyFavouritesIsRefused() throws Exception {
        // This key matches only one song, and it is one that member 1 has already collected.
        search("月光");
        TestHelper.await(() -> TestHelper.countDataRows(list) == 1);
        addButton(0).performClick();
        TestHelper.await(() -> "该歌曲已添加".equals(ShadowToast.getTextOfLatestToast()));

        assertEquals("添加", addButton(0).getText().toString());
        assertEquals(2, TestHelper.backendRowsWhere(backend, "songCollects", "memberId", "1").size());
    }

    @Test
    public void cancelCloses() {
        TestHelper.click(activity, R.id.as_cancel_tv);
        assertTrue(activity.isFinishing());
    }
}

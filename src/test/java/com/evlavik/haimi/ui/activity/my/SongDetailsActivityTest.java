/*
 * Drives the song details screen by way of the song search screen, which setup opens for logged-in
 * member "1". searchSongs enters a keyword, fires the IME search action and waits for an exact row
 * count. tapSong clicks a row and returns the details activity that the search screen started. The
 * tests toggle the details screen's favourite button and compare its label with the songCollects
 * rows the BackendStub holds for member "1". They then feed the details screen's result intent
 * back to the search screen to check that its row button follows the change.
 */
package com.evlavik.haimi.ui.activity.my;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.evlavik.aiya.R;
import com.evlavik.haimi.TestHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stub.backend.BackendStub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SongDetailsActivityTest {
    private BackendStub backend;
    private SongSearchActivity search;
    private RecyclerView list;

    @Before
    public void setUp() throws Exception {
        backend = TestHelper.start();
        TestHelper.logInSeedMember(backend, "1");
        search = Robolectric.buildActivity(SongSearchActivity.class).setup().get();
        list = search.findViewById(R.id.as_song_list);
    }

    @After
    public void tearDown() throws Exception {
        TestHelper.stop(backend);
    }

    /**
     * The search counts as finished only when the list shows exactly rows data rows, so the caller
     * must pass the count the stub returns for that key.
     */
    private void searchSongs(String key, int rows) throws Exception {
        EditText searchEt = search.findViewById(R.id.as_search_et);
        searchEt.setText(key);
        searchEt.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        TestHelper.await(() -> TestHelper.countDataRows(list) == rows);
    }

    /**
     * The row click makes the search screen start SongDetailsActivity, and TestHelper.next returns
     * that started activity so its views can be read.
     */
    private SongDetailsActivity tapSong(int position) throws Exception {
        TestHelper.rowViewAt(list, position).performClick();
        return TestHelper.next(search);
    }

    private String searchButton(int position) {
        return ((TextView) TestHelper.rowViewAt(list, position).findViewById(R.id.is_submit_tv)).getText().toString();
    }

    /**
     * Scans member 1's songCollects rows in the stub for the given songId and returns the first
     * match, or null when none matches, which is how the removal test proves the deletion.
     */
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
        // This key yields two songs, and row 1 is song 9002, whose title and web page the next
        // lines check.
        searchSongs("林晓", 2);
        SongDetailsActivity activity = tapSong(1);
        assertEquals("甜甜的风", TestHelper.textOf(activity, R.id.ad_title_tv));
        assertEquals("http://www.xiami.com/song/9002", shadowOf((WebView) activity.findViewById(R.id.ad_web)).getLastLoadedUrl());

        TestHelper.click(activity, R.id.ad_submit_tv);
        TestHelper.await(() -> "已添加".equals(TestHelper.textOf(activity, R.id.ad_submit_tv)));

        assertEquals("甜甜的风", mine("9002").getString("song"));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The following check on the search row's button label depends on handing the details
        // screen's result intent back to the search screen.
        TestHelper.answerScreenStartedForResult(search, shadowOf(activity).getResultIntent());
        assertEquals("已添加", searchButton(1));
        assertEquals(Activity.RESULT_OK, shadowOf(search).getResultCode()); // 喜欢的歌 reloads on return
    }

    @Test
    public void removingACollectedSong() throws Exception {
        searchSongs("林晓", 2);
        // Row 1's own button collects song 9002 from the list before the details screen opens, so
        // the details screen starts in the added state.
        TestHelper.rowViewAt(list, 1).findViewById(R.id.is_submit_tv).performClick();
        TestHelper.await(() -> "已添加".equals(searchButton(1)));
        SongDetailsActivity activity = tapSong(1);
        assertEquals("已添加", TestHelper.textOf(activity, R.id.ad_submit_tv));

        TestHelper.click(activity, R.id.ad_submit_tv);
        TestHelper.await(() -> "添加".equals(TestHelper.textOf(activity, R.id.ad_submit_tv)));

        assertNull(mine("9002"));
        TestHelper.answerScreenStartedForResult(search, shadowOf(activity).getResultIntent());
        assertEquals("添加", searchButton(1));
    }

    @Test
    public void addingASongAlreadyThereIsRefused() throws Exception {
        // This key yields one song, which the backend refuses to add again.
        searchSongs("陈雨", 1);
        SongDetailsActivity activity = tapSong(0);
        TestHelper.click(activity, R.id.ad_submit_tv);
        TestHelper.await(() -> "该歌曲已添加".equals(ShadowToast.getTextOfLatestToast()));

        // After the refusal the details button keeps its un-added label and stays clickable.
        assertEquals("添加", TestHelper.textOf(activity, R.id.ad_submit_tv));
        assertTrue(activity.findViewById(R.id.ad_submit_tv).isClickable());
    }
}

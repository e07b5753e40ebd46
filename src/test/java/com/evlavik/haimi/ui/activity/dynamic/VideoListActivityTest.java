/*
 * Tests the local video list against a test media store. Media, registered under the MediaStore
 * authority, answers every query with the rows in VIDEOS. Robolectric's metadata retriever shadow
 * supplies duration, size and a frame only for paths that were given metadata. The tests check the
 * listing with names and mm:ss durations, the preview hand-off and its OK result, the message for
 * a file whose metadata cannot be read, the empty note, and a refused storage permission. setUp
 * clears VIDEOS and grants read access, so each test starts with an empty store and the permission
 * held.
 */
package com.evlavik.haimi.ui.activity.dynamic;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evlavik.aiya.R;
import com.evlavik.haimi.TestHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stub.backend.BackendStub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VideoListActivityTest {
    /**
     * CLIP gets metadata in the listing test; BROKEN never does, so reading it fails.
     */
    private static final String CLIP = "/sdcard/DCIM/clip.mp4", BROKEN = "/sdcard/DCIM/broken.mp4";
    private BackendStub backend;

    /** The phone's media store: the videos put in VIDEOS, path and duration in ms. */
    public static class Media extends ContentProvider {
        /**
         * Static, so the registered provider and the test see the same list; each row's values are
         * matched to the projection columns by position and must follow the order of the
         * projection the screen requests.
         */
        static final List<Object[]> VIDEOS = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            // The cursor takes the caller's projection as its columns, and MatrixCursor.addRow
            // throws if a row's value count differs from the column count.
            MatrixCursor cursor = new MatrixCursor(projection);
            for (Object[] video : VIDEOS) {
                cursor.addRow(video);
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    @Before
    public void setUp() throws Exception {
        backend = TestHelper.start();
        // VIDEOS is static and outlives a test, so it is emptied before each one.
        Media.VIDEOS.clear();
        // From here on, queries to the media store authority reach Media.
        Robolectric.setupContentProvider(Media.class, MediaStore.AUTHORITY);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    @After
    public void tearDown() throws Exception {
        TestHelper.stop(backend);
    }

    private VideoListActivity open() {
        return Robolectric.buildActivity(VideoListActivity.class).setup().get();
    }

    private RecyclerView list(Activity activity) {
        return activity.findViewById(R.id.avl_recycle);
    }

    @Test
    public void videosAreListedAndTheChosenOneIsPreviewed() {
        // 75000 ms shows as 01:15 and 3000 ms as 00:03: minutes and seconds, each zero-padded to
        // two digits.
        Media.VIDEOS.add(new Object[]{CLIP, 75000L});
        Media.VIDEOS.add(new Object[]{BROKEN, 3000L});
        ShadowMediaMetadataRetriever.addMetadata(CLIP, MediaMetadataRetriever.METADATA_KEY_DURATION, "75000");
        ShadowMediaMetadataRetriever.addMetadata(CLIP, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "320");
        ShadowMediaMetadataRetriever.addMetadata(CLIP, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "240");
        // 37500000 µs is 37.5 s, the middle of the 75000 ms clip, and this is the time at which
        // the thumbnail frame is registered.
        ShadowMediaMetadataRetriever.addFrame(CLIP, 37500000L, Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888));
        VideoListActivity activity = open();
        // BROKEN is still listed, with the 3000 ms from its media store row, so the listing does
        // not depend on the retriever.
        assertEquals(Arrays.asList("clip.mp4", "broken.mp4"), TestHelper.textsOfShownRows(list(activity), R.id.ivl_name_tv));
        assertEquals(Arrays.asList("01:15", "00:03"), TestHelper.textsOfShownRows(list(activity), R.id.ivl_time_tv));
        // With rows present, the empty note is hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.avl_empty_tv).getVisibility());

        TestHelper.clickRowShowingText(list(activity), "clip.mp4");
        ShadowActivity.IntentForResult preview = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(VideoPlayActivity.class.getName(), preview.intent.getComponent().getClassName());
        assertEquals(CLIP, preview.intent.getStringExtra("videoUrl"));
        // Type 3 is the player type that answers with an OK result, as VideoPlayActivityTest
        // checks.
        assertEquals("3", preview.intent.getStringExtra("type"));
        assertTrue(new File(preview.intent.getStringExtra("videoImgUrl")).length() > 0);

        // Feeding back RESULT_OK for the preview closes the list.
        shadowOf(activity).receiveResult(preview.intent, Activity.RESULT_OK, null);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void unreadableVideoIsTold() {
        // BROKEN alone, with no metadata registered for its path.
        Media.VIDEOS.add(new Object[]{BROKEN, 3000L});
        VideoListActivity activity = open();

        TestHelper.clickRowShowingText(list(activity), "broken.mp4");
        assertEquals("该视频无法读取", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void noVideosShowsTheEmptyNote() {
        VideoListActivity activity = open();

        // The store has no rows, so the empty note shows.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.avl_empty_tv).getVisibility());
    }

    @Test
    public void refusedStorageClosesTheList() {
        // Denied before opening, so the screen has to request the permission itself.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        VideoListActivity activity = open();
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);

        // The denial is delivered straight to the screen's permission callback; a toast follows
        // and the list closes.
        activity.onRequestPermissionsResult(80, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("请到设置界面设置存储权限", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }
}

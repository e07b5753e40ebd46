/*
 * Tests the video recorder screen with frame drawing paused, so the record button's progress
 * advances only as the test moves the main looper clock. touch and tap send touch events to the
 * record button. recordFor lets time pass, and assertHandedToThePlayer checks the hand-off to the
 * player. The tests cover a tap to start and a tap to stop followed by confirming and publishing,
 * a long press, and a recording too short to keep.
 */
package com.evlavik.haimi.ui.activity.dynamic;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.evlavik.aiya.R;
import com.evlavik.haimi.TestHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

import stub.backend.BackendStub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VedioRecordActivityTest {
    private BackendStub backend;
    private VedioRecordActivity activity;
    private View button;

    /** Frames wait for the clock here, so the record button's 60 s progress runs only as the test lets time pass. */
    @Before
    public void setUp() throws Exception {
        // Paused before the activity is built, so even its first frames wait on the clock.
        ShadowChoreographer.setPaused(true);
        backend = TestHelper.start();
        TestHelper.logInSeedMember(backend, "1");
        activity = Robolectric.buildActivity(VedioRecordActivity.class).setup().get();
        button = activity.findViewById(R.id.normal_btn);
    }

    @After
    public void tearDown() throws Exception {
        TestHelper.stop(backend);
        // Restores normal frame drawing at the end of each test, after the backend has stopped.
        ShadowChoreographer.setPaused(false);
    }

    private void touch(int action) {
        long now = SystemClock.uptimeMillis();
        // Every event uses the same down time and event time and lands at (10, 10) inside the
        // button; idling afterwards runs whatever the event posted.
        button.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 10, 10, 0));
        ShadowLooper.shadowMainLooper().idle();
    }

    private void tap() {
        touch(MotionEvent.ACTION_DOWN);
        touch(MotionEvent.ACTION_UP);
    }

    /** Lets time pass in small steps, so timers posted meanwhile run too. */
    private static void recordFor(long millis) {
        // Advances in steps of 100 ms, so 3500 ms is 35 steps; a value that is not a multiple of
        // 100 rounds up to the next step, so 150 runs 2 steps (200 ms).
        for (long passed = 0; passed < millis; passed += 100) {
            ShadowLooper.shadowMainLooper().idleFor(Duration.ofMillis(100));
        }
    }

    /** The recording went to the player for confirming (type 2) and this screen closed; the player's Intent. */
    private Intent assertHandedToThePlayer() {
        Intent next = TestHelper.nextStartedScreenIntent(activity, VideoPlayActivity.class);
        assertEquals("2", next.getStringExtra("type"));
        // The video file must exist and the thumbnail file must be non-empty.
        assertTrue(new File(next.getStringExtra("videoUrl")).exists());
        assertTrue(new File(next.getStringExtra("videoImgUrl")).length() > 0);
        assertTrue(activity.isFinishing());
        return next;
    }

    @Test
    public void tapStartsAndTapStopsARecordingThatIsConfirmedAndPublished() throws Exception {
        tap();
        // While recording, the camera swap button is hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.btn_swapCamera_tv).getVisibility());
        recordFor(3500);
        tap();

        // The screens that follow draw frames as usual; a moment passes after the player's confirm, as for a user.
        ShadowChoreographer.setPaused(false);
        // The player is built from the Intent the recorder started, so it receives the same type
        // and paths.
        VideoPlayActivity player = Robolectric.buildActivity(VideoPlayActivity.class, assertHandedToThePlayer()).setup().get();
        TestHelper.click(player, R.id.title_right);
        recordFor(100);
        // The data dictionary is loaded before the publish screen is reached.
        TestHelper.loadDataDictionary(backend);
        DynamicPushActivity push = TestHelper.next(player);
        TestHelper.click(push, R.id.title_right);
        TestHelper.await(push::isFinishing);
        assertEquals("动态发布成功!", ShadowToast.getTextOfLatestToast());
        // The second dynamics row of member 1 is expected to be the published video, and it must
        // be stored with type 1.
        JSONObject video = TestHelper.backendRowsWhere(backend, "dynamics", "memberId", "1").get(1);
        assertEquals("1", video.getString("type"));
        // The first imgList entry must point to an uploaded file with content.
        assertFalse(TestHelper.fetchUploadedFile(video.getJSONArray("imgList").getString(0)).isEmpty());
    }

    @Test
    public void longPressRecordsUntilReleased() {
        // A press without a release: recording runs through 4000 ms of clock and stops on
        // ACTION_UP.
        touch(MotionEvent.ACTION_DOWN);
        recordFor(4000);
        touch(MotionEvent.ACTION_UP);

        assertHandedToThePlayer();
    }

    @Test
    public void tooShortRecordingIsDropped() {
        tap();
        // The recorder drops a 1500 ms clip, while the 3500 ms and 4000 ms recordings in the other
        // tests are kept.
        recordFor(1500);
        tap();

        assertEquals("录制时间太短", ShadowToast.getTextOfLatestToast());
        // Nothing is started and the screen stays open.
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        assertFalse(activity.isFinishing());
    }
}

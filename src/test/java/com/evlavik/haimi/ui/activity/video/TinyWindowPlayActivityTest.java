/*
 * Checks the small video player screen with no member logged in. setUp builds the screen with a
 * video URL, a cover image URL and a type, and keeps its ActivityController so a test can later
 * drive pause, stop and destroy. The VideoView's shadow records the path and the play state, and
 * the tests call its listeners directly in place of the media framework.
 */
package com.evlavik.haimi.ui.activity.video;

import android.content.Intent;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.VideoView;

import com.evlavik.aiya.R;
import com.evlavik.haimi.TestHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

import stub.backend.BackendStub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TinyWindowPlayActivityTest {
    private BackendStub backend;
    private ActivityController<TinyWindowPlayActivity> controller;
    private ShadowVideoView video;

    @Before
    public void setUp() throws Exception {
        backend = TestHelper.start();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TinyWindowPlayActivity.class)
                .putExtra("videoUrl", "http://127.0.0.1/v.mp4").putExtra("videoImgUrl", "http://127.0.0.1/v.jpg").putExtra("type", "0");
        controller = Robolectric.buildActivity(TinyWindowPlayActivity.class, intent).setup();
        video = shadowOf((VideoView) controller.get().findViewById(R.id.atw_video_view));
    }

    @After
    public void tearDown() throws Exception {
        TestHelper.stop(backend);
    }

    @Test
    public void videoPlaysInALoopOnceReadyAndStopsOnClose() {
        // The player gets its path from the videoUrl extra, while the cover stays visible.
        assertEquals("http://127.0.0.1/v.mp4", video.getVideoPath());
        assertEquals(View.VISIBLE, controller.get().findViewById(R.id.atw_cover_img).getVisibility());

        // A new MediaPlayer is handed to onPrepared, so the test can check what the screen sets on
        // it.
        MediaPlayer player = new MediaPlayer();
        video.getOnPreparedListener().onPrepared(player);
        // Once prepared, the screen loops the video, hides the cover and starts playback.
        assertTrue(player.isLooping());
        assertEquals(View.GONE, controller.get().findViewById(R.id.atw_cover_img).getVisibility());
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());

        // Going through pause, stop and destroy leaves the video stopped.
        controller.pause().stop().destroy();
        assertEquals(ShadowVideoView.STOP, video.getCurrentVideoState());
    }

    @Test
    public void unplayableVideoIsTold() {
        // An unknown media error is reported to the listener the same way failed playback would
        // report it.
        video.getOnErrorListener().onError(new MediaPlayer(), MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);

        assertEquals("播放该视频异常", ShadowToast.getTextOfLatestToast());
    }
}

/*
 * Tests the video player screen for each type value it is opened with: 2 for a fresh recording, 3
 * for a clip picked from the video list, and 1 for a preview from the publish screen. open passes
 * the type together with fixed video and image paths. The tests check the confirm button, where it
 * leads, what back does and how a playback error is shown.
 */
package com.evlavik.haimi.ui.activity.dynamic;

import android.app.Activity;
import android.content.Intent;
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
import org.robolectric.shadows.ShadowToast;

import stub.backend.BackendStub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VideoPlayActivityTest {
    private BackendStub backend;

    @Before
    public void setUp() throws Exception {
        backend = TestHelper.start();
        TestHelper.logInSeedMember(backend, "1");
    }

    @After
    public void tearDown() throws Exception {
        TestHelper.stop(backend);
    }

    private VideoPlayActivity open(String type) {
        // The paths need not exist; the tests only check that they are set on the VideoView and
        // passed on.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoPlayActivity.class).putExtra("type", type)
                .putExtra("videoUrl", "/sdcard/record.mp4").putExtra("videoImgUrl", "/sdcard/record.jpg");
        return Robolectric.buildActivity(VideoPlayActivity.class, intent).setup().get();
    }

    @Test
    public void recordedVideoIsConfirmedForPublishing() {
        VideoPlayActivity activity = open("2");
        assertEquals("/sdcard/record.mp4", shadowOf((VideoView) activity.findViewById(R.id.libPlayVideo_videoView)).getVideoPath());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.title_right).getVisibility());
        assertEquals("确定", TestHelper.textOf(activity, R.id.title_right));
        TestHelper.click(activity, R.id.title_right);

        // Confirming a recording starts the publish screen with type 1 and the same two paths,
        // then closes without an OK result.
        Intent next = TestHelper.nextStartedScreenIntent(activity, DynamicPushActivity.class);
        assertEquals("1", next.getStringExtra("type"));
        assertEquals("/sdcard/record.mp4", next.getStringExtra("videoUrl"));
        assertEquals("/sdcard/record.jpg", next.getStringExtra("videoImgUrl"));
        assertTrue(activity.isFinishing());
        assertNotEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void confirmForAnotherScreenAlsoAnswersOk() {
        VideoPlayActivity activity = open("3");
        TestHelper.click(activity, R.id.title_right);

        // Type 3 confirms by answering its caller with RESULT_OK, which the video list uses to
        // close itself.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void previewFromThePublishScreenHasNoConfirmAndBackOnlyCloses() {
        VideoPlayActivity activity = open("1");
        // Type 1 hides the confirm button, and back only closes the screen, starting nothing.
        assertNotEquals(View.VISIBLE, activity.findViewById(R.id.title_right).getVisibility());
        TestHelper.click(activity, R.id.actionbar_back);

        assertTrue(activity.isFinishing());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void backFromARecordingReopensTheRecorder() {
        VideoPlayActivity activity = open("2");
        // Back from a recording starts the recorder again before closing.
        TestHelper.click(activity, R.id.actionbar_back);

        assertEquals(VedioRecordActivity.class.getName(), TestHelper.nextStartedScreenName(activity));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void playbackErrorIsToldAndOffersTheStartButton() {
        VideoPlayActivity activity = open("1");
        VideoView video = activity.findViewById(R.id.libPlayVideo_videoView);
        // Calls the error listener the screen registered on the VideoView directly, with a null
        // player and error code 1.
        shadowOf(video).getOnErrorListener().onError(null, 1, 0);

        assertEquals("播放该视频异常", ShadowToast.getTextOfLatestToast());
        // After an error the start button shows and the video image is hidden.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.libVideoRecorder_btn_start).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.video_img).getVisibility());
    }
}

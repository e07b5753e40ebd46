/*
 * Robolectric tests for the voice recorder, reached by tapping the record row on ProfileActivity
 * so that the screen starts from the intent the profile builds. setUp logs in seed member "1" and
 * loads the data dictionary before either screen opens. The main test grants permissions, times a
 * recording, writes known bytes into the recorded temp file, and saves it under a name. It then
 * checks that the song list shows the recording and that playing it hands MusicService a URL
 * serving those bytes. The other tests cover denied permissions and the title shortcut to the song
 * list.
 */
package com.evlavik.haimi.ui.activity.my;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.evlavik.aiya.R;
import com.evlavik.haimi.TestHelper;
import com.evlavik.haimi.utils.MusicService;
import com.evlavik.haimi.utils.comm.FileUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import stub.backend.BackendStub;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RecordVoiceActivityTest {
    private BackendStub backend;
    /**
     * The recorder screen that setUp reached from the profile. TestHelper.next returns the
     * activity the profile started.
     */
    private RecordVoiceActivity activity;

    @Before
    public void setUp() throws Exception {
        backend = TestHelper.start();
        TestHelper.logInSeedMember(backend, "1");
        TestHelper.loadDataDictionary(backend);
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        TestHelper.click(profile, R.id.ad_record_voice_lyt);
        activity = TestHelper.next(profile);
    }

    @After
    public void tearDown() throws Exception {
        TestHelper.stop(backend);
    }

    /**
     * Types a name into the latest dialog's name field and taps its save view. The dialog is
     * looked up again on each call, so a refused empty name can be followed by a second try.
     */
    private void saveAs(String name) {
        EditText nameEt = ShadowDialog.getLatestDialog().findViewById(R.id.dv_name_et);
        nameEt.setText(name);
        TestHelper.click(ShadowDialog.getLatestDialog().findViewById(R.id.dv_save_tv));
    }

    @Test
    public void recordingIsTimedThenSavedUnderItsNameAndPlaysFromMySongs() throws Exception {
        // Both permissions are granted before the first tap, so the tap starts recording. Without
        // them it requests permissions instead, as deniedPermissionsRecordNothing shows.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.RECORD_AUDIO);
        TestHelper.click(activity, R.id.av_record_img);
        // Moves the main looper clock on by 2.5 seconds. The timer shows whole seconds only, so it
        // reads 00:00:02.
        ShadowLooper.shadowMainLooper().idleFor(Duration.ofMillis(2500));
        assertEquals("00:00:02", TestHelper.textOf(activity, R.id.av_time_tv));
        // The second tap stops recording, after which the complete view becomes visible.
        TestHelper.click(activity, R.id.av_record_img);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.av_complete_tv).getVisibility());
        // The recording is a file in the app temp dir named with the "recaudio_" prefix, and
        // exactly one is expected. The test overwrites it with known bytes so the upload can be
        // checked at the end.
        File[] recorded = FileUtils.getTempDir(activity).listFiles((dir, name) -> name.startsWith("recaudio_"));
        assertEquals(1, recorded.length);
        FileOutputStream microphone = new FileOutputStream(recorded[0]);
        microphone.write("la la la".getBytes("UTF-8"));
        microphone.close();

        TestHelper.click(activity, R.id.av_complete_tv);
        // An empty name is refused with a toast, and nothing is uploaded yet.
        saveAs("");
        assertEquals("请输入歌曲名称", ShadowToast.getTextOfLatestToast());
        saveAs("我的歌");
        // Saving uploads the file and finishes the screen with RESULT_OK, so the test waits for
        // the finish before checking the toast.
        TestHelper.await(activity::isFinishing);

        assertEquals("录制成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        MySongListActivity songs = Robolectric.buildActivity(MySongListActivity.class).setup().get();
        RecyclerView list = songs.findViewById(R.id.al_song_list);
        // The new recording appears first among three songs. Its name is the saved name followed
        // by a suffix.
        TestHelper.await(() -> TestHelper.countDataRows(list) == 3);
        assertEquals("我的歌-小美", TestHelper.textOf(TestHelper.rowViewAt(list, 0), R.id.is_name_tv));
        TestHelper.rowViewAt(list, 0).performClick();
        TestHelper.next(songs);
        // Tapping the row leads to a MusicService start. The service's "url" extra must serve the
        // same bytes the test wrote into the recorded file.
        Intent play = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(MusicService.class.getName(), play.getComponent().getClassName());
        assertEquals("la la la", TestHelper.fetchUploadedFile(play.getStringExtra("url")));
    }

    @Test
    public void deniedPermissionsRecordNothing() {
        TestHelper.click(activity, R.id.av_record_img);
        // With no granted permissions, the tap asks for them with request code 0x20. The test then
        // answers directly with storage granted and audio denied.
        assertEquals(0x20, shadowOf(activity).getLastRequestedPermission().requestCode);
        activity.onRequestPermissionsResult(0x20, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO},
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});

        // One denial among the two is enough: a toast points to the settings, and no recording
        // starts.
        assertEquals("请到设置界面设置录音或存储卡权限", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, activity.findViewById(R.id.av_complete_tv).getVisibility());
    }

    @Test
    public void songListOpensFromTheTitle() {
        TestHelper.click(activity, R.id.title_iv_right);
        assertEquals(MySongListActivity.class.getName(), TestHelper.nextStartedScreenName(activity));
    }
}

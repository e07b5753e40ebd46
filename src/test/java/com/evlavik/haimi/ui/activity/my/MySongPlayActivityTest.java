/*
 * Tests the song playback screen. The screen does not play audio itself. It sends commands to
 * MusicService through started-service intents and updates its views from MessageEvents posted on
 * EventBus. setUp passes a hand-built song model in the launch intent, so no signed-in member is
 * needed. Tests stand in for the player by posting events with post(), and read the commands back
 * with service(). Each service() call consumes one started intent, so calls must match the starts
 * in order.
 */
package com.evlavik.haimi.ui.activity.my;

import android.content.Intent;
import android.widget.SeekBar;

import com.evlavik.aiya.R;
import com.evlavik.haimi.TestHelper;
import com.evlavik.haimi.model.response.MySongModel;
import com.evlavik.haimi.model.response.event.MessageEvent;
import com.evlavik.haimi.utils.MusicService;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stub.backend.BackendStub;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MySongPlayActivityTest {
    private BackendStub backend;
    private ActivityController<MySongPlayActivity> controller;
    private MySongPlayActivity activity;

    @Before
    public void setUp() throws Exception {
        backend = TestHelper.start();
        MySongModel song = new MySongModel();
        song.setTuneId("801");
        song.setTuneName("晚安曲");
        song.setMemberName("小美");
        // The URL is only compared as the extra sent to the service.
        song.setTuneUrl("http://127.0.0.1:1/haimi/member/a.amr");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MySongPlayActivity.class).putExtra("song", song);
        controller = Robolectric.buildActivity(MySongPlayActivity.class, intent).setup();
        activity = controller.get();
    }

    @After
    public void tearDown() throws Exception {
        TestHelper.stop(backend);
    }

    private Intent service() {
        // Takes the next intent from the application's queue of started services and fails if it
        // is not aimed at MusicService.
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(MusicService.class.getName(), service.getComponent().getClassName());
        return service;
    }

    /**
     * The meaning of each type comes from how the screen reacts in the tests: 0 carries the total
     * length, 3 carries progress, and 1 ends playback.
     */
    private void post(int type, long total, int position) {
        MessageEvent event = new MessageEvent(type);
        event.setTotalCount(total);
        event.setCurrentPosition(position);
        EventBus.getDefault().post(event);
    }

    @Test
    public void playsTheSongAndFollowsThePlayer() {
        assertEquals("晚安曲", TestHelper.textOf(activity, R.id.ap_title_tv));
        assertEquals("小美", TestHelper.textOf(activity, R.id.ap_author_tv));
        Intent play = service();
        // Opening the screen immediately asks the service to play, with op 1.
        assertEquals(1, play.getIntExtra("op", 0));
        assertEquals("http://127.0.0.1:1/haimi/member/a.amr", play.getStringExtra("url"));

        post(0, 200000, 0);
        // A total of 200000 ms is 200 s, shown as minutes and seconds: "03:20".
        assertEquals("03:20", TestHelper.textOf(activity, R.id.ap_song_time_tv));
        post(3, 200000, 50000);
        assertEquals("00:50", TestHelper.textOf(activity, R.id.ap_play_time_tv));
        // The seek bar is scaled to 1000 steps. 50000 of 200000 ms gives 50000 * 1000 / 200000 =
        // 250, and the elapsed time reads "00:50".
        assertEquals(250, ((SeekBar) activity.findViewById(R.id.ap_seek_bar)).getProgress());
        post(1, 0, 0);
        // The end event fills the elapsed time with the full length and moves the bar to 1000,
        // even though the event itself carries zeros.
        assertEquals("03:20", TestHelper.textOf(activity, R.id.ap_play_time_tv));
        assertEquals(1000, ((SeekBar) activity.findViewById(R.id.ap_seek_bar)).getProgress());
    }

    @Test
    public void pauseThenPlayAgainAndStopOnLeaving() {
        // Drains the automatic play start, so the next service() call sees the one caused by the
        // click.
        service();
        post(0, 200000, 0);
        TestHelper.click(activity, R.id.ap_play_img);
        // The same button toggles playback: the first tap pauses (op 2) and the second tap resumes
        // (op 1).
        assertEquals(2, service().getIntExtra("op", 0));
        TestHelper.click(activity, R.id.ap_play_img);
        assertEquals(1, service().getIntExtra("op", 0));

        // Leaving the screen through destroy must stop the service.
        controller.pause().stop().destroy();
        assertEquals(MusicService.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService().getComponent().getClassName());
    }
}

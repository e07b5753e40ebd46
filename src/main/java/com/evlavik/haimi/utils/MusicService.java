/*
 * Plays one audio URL at a time in a started, unbound service driven by the op extra of each start
 * intent. open builds a MediaPlayer and prepares it asynchronously; onPrepared then sets prepared,
 * starts playback, posts the total duration and starts a once-a-second progress poll on the
 * main-thread handler. Pause, seek and resume act only once prepared is set. release is the single
 * teardown path, shared by open, a failed setup and onDestroy.
 */
package com.evlavik.haimi.utils;

import android.app.Service;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.IBinder;
import android.text.TextUtils;

import com.evlavik.haimi.model.response.event.MessageEvent;
import com.evlavik.haimi.utils.comm.DMLog;

import org.greenrobot.eventbus.EventBus;

import java.io.IOException;

/**
 * 歌曲播放服务。intent 参数 op: 1 播放(url)，2 暂停，3 跳到 position(毫秒)。
 * 通过 EventBus 发 MessageEvent: 0 开始(总时长)，1 播放完，2 缓冲(千分比)，3 播放进度(每秒)
 */
public class MusicService extends Service {

    private static final int OP_PLAY = 1, OP_PAUSE = 2, OP_SEEK = 3;

    private MediaPlayer player;
    private String url;
    /**
     * True only from onPrepared until the next release, so a play, pause or seek that arrives
     * while the player is still preparing is ignored.
     */
    private boolean prepared;
    private Handler handler = new Handler();

    /**
     * Keeps rescheduling itself every 1000 ms until release removes it, but posts an event only
     * while playing, so a pause just silences it and a resume needs no restart.
     */
    private Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            if (player != null && player.isPlaying()) {
                MessageEvent event = new MessageEvent(3);
                event.setCurrentPosition(player.getCurrentPosition());
                event.setTotalCount(player.getDuration());
                EventBus.getDefault().post(event);
            }
            handler.postDelayed(this, 1000);
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent == null) {
            return START_NOT_STICKY;
        }
        switch (intent.getIntExtra("op", 0)) {
            case OP_PLAY:
                String newUrl = intent.getStringExtra("url");
                // A new URL, or a player left null by a failed setup, forces a fresh open; the
                // same URL only resumes when prepared and paused.
                if (player == null || !TextUtils.equals(url, newUrl)) {
                    open(newUrl);
                } else if (prepared && !player.isPlaying()) {
                    player.start();
                }
                break;
            case OP_PAUSE:
                if (prepared && player.isPlaying()) {
                    player.pause();
                }
                break;
            case OP_SEEK:
                if (prepared) {
                    // The extra is read as a long and narrowed to int milliseconds; a paused
                    // player also resumes after the seek.
                    player.seekTo((int) intent.getLongExtra("position", 0));
                    if (!player.isPlaying()) {
                        player.start();
                    }
                }
                break;
        }
        return START_NOT_STICKY;
    }

    private void open(String newUrl) {
        // Releasing first keeps at most one player and one progress chain alive.
        release();
        url = newUrl;
        player = new MediaPlayer();
        player.setAudioStreamType(AudioManager.STREAM_MUSIC);
        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                prepared = true;
                mp.start();
                MessageEvent event = new MessageEvent(0);
                event.setTotalCount(mp.getDuration());
                EventBus.getDefault().post(event);
                handler.post(progressTask);
            }
        });
        player.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
            @Override
            public void onBufferingUpdate(MediaPlayer mp, int percent) {
                MessageEvent event = new MessageEvent(2);
                // The 0 to 100 percent is scaled to per-mille, e.g. 45 becomes 450.
                event.setCurrentBuffer(percent * 10);
                EventBus.getDefault().post(event);
            }
        });
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                EventBus.getDefault().post(new MessageEvent(1));
            }
        });
        try {
            player.setDataSource(newUrl);
            player.prepareAsync();
        } catch (IOException | IllegalArgumentException e) {
            DMLog.e("播放失败: " + e.getMessage());
            release();
        }
    }

    private void release() {
        handler.removeCallbacks(progressTask);
        prepared = false;
        if (player != null) {
            player.release();
            player = null;
        }
    }

    @Override
    public void onDestroy() {
        release();
        super.onDestroy();
    }
}

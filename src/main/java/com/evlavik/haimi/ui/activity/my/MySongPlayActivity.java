/*
 * Plays one of the user's songs through MusicService and mirrors the playback on screen. The song
 * arrives as the "song" extra. initViewsAndEvents shows its title, author and image, starts an
 * endless rotation of the image and sends the service an intent with op 1 and the tune URL. Taps
 * on the play image and drags of the seek bar reuse that same intent with op 2, 1 or 3.
 * MessageEvents received in onMessage set the duration, buffer, position and end state, and
 * onDestroy stops the service and cancels the animation.
 */
package com.evlavik.haimi.ui.activity.my;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.evlavik.aiya.R;
import com.evlavik.haimi.base.BaseActivity;
import com.evlavik.haimi.model.response.MySongModel;
import com.evlavik.haimi.model.response.event.MessageEvent;
import com.evlavik.haimi.utils.MusicService;
import com.evlavik.haimi.utils.comm.GlideUtils;
import com.evlavik.haimi.utils.comm.StringUtils;

import org.greenrobot.eventbus.Subscribe;

/**
 * 功能描述:我创作的录音播放页面
 */
public class MySongPlayActivity extends BaseActivity {
    @Bind(R.id.ap_title_tv)
    TextView titleTv;
    @Bind(R.id.ap_author_tv)
    TextView authorTv;
    @Bind(R.id.ap_play_time_tv)
    TextView playTimeTv;
    @Bind(R.id.ap_song_time_tv)
    TextView songTimeTv;
    @Bind(R.id.ap_play_img)
    ImageView playImg;
    @Bind(R.id.ap_seek_bar)
    SeekBar seekBar;
    @Bind(R.id.ap_img)
    ImageView songImg;
    @Bind(R.id.ap_content_lyt)
    LinearLayout contentLyt;

    private MySongModel song;
    /**
     * Changed by taps, by seeking and by events; it decides whether the next tap sends op 2 or op
     * 1.
     */
    private boolean isPlay = false;
    /**
     * Track length in milliseconds, taken from the type 0 event; it stays zero until that event
     * arrives.
     */
    private long count;
    /**
     * Created once and reused for every command; each putExtra overwrites the previous op and
     * position.
     */
    private Intent intent;
    private ObjectAnimator anim;

    @Override
    protected void getBundleExtras(Bundle extras) {
        song = (MySongModel) extras.getSerializable("song");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_song_play;
    }

    @Override
    protected void initViewsAndEvents() {
        // Makes one turn every 20 seconds, using a linear interpolator and restart repeat, so the
        // image spins at a constant speed.
        anim = ObjectAnimator.ofFloat(songImg, "rotation", 0, 359.0f);
        anim.setRepeatCount(ValueAnimator.INFINITE);
        anim.setInterpolator(new LinearInterpolator());
        anim.setDuration(20000);
        anim.setRepeatMode(ValueAnimator.RESTART);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    // Progress is measured in thousandths of the track: with count 180000 ms, a
                    // drag to 500 seeks to 500 * 180000 / 1000 = 90000 ms. Before the type 0 event
                    // count is 0, so any drag sends position 0.
                    intent.putExtra("position", progress * count / 1000);
                    intent.putExtra("op", 3);
                    startService(intent);
                    // Seeking while paused switches isPlay and the icon to the playing state, but
                    // it does not resume the animation.
                    if (!isPlay) {
                        isPlay = true;
                        playImg.setBackgroundResource(R.mipmap.icon_puase);
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        contentLyt.setVisibility(View.VISIBLE);
        titleTv.setText(song.getTuneName());
        authorTv.setText(song.getMemberName());
        if (!StringUtils.isEmpty(song.getImgUrl())) {
            GlideUtils.circleImg(songImg, R.mipmap.icon_music_bg, song.getImgUrl());
        }
        anim.start();
        intent = new Intent(this, MusicService.class);
        intent.putExtra("op", 1);
        intent.putExtra("url", song.getTuneUrl());
        startService(intent);
    }

    @OnClick(R.id.ap_back_img)
    void back() {
        finish();
    }

    @OnClick(R.id.ap_play_img)
    void playAndPause() {
        if (intent != null) {
            if (isPlay) {
                isPlay = false;
                // Animator pause and resume exist only from API 19, so on older devices the image
                // keeps turning while paused.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    anim.pause();
                }
                playImg.setBackgroundResource(R.mipmap.icon_play);
                intent.putExtra("op", 2);
                startService(intent);
            } else {
                isPlay = true;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    anim.resume();
                }
                playImg.setBackgroundResource(R.mipmap.icon_puase);
                intent.putExtra("op", 1);
                startService(intent);
            }
        }
    }

    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    @Subscribe
    public void onMessage(MessageEvent event) {
        // Type 0 carries the total length and resets the bar, type 2 the buffered amount, type 3
        // the current position, and type 1 marks the end of playback on screen.
        if (event.getType() == 0) {
            isPlay = true;
            count = event.getTotalCount();
            songTimeTv.setText(getTime(event.getTotalCount()));
            seekBar.setProgress(0);
            playImg.setBackgroundResource(R.mipmap.icon_puase);
        } else if (event.getType() == 2) {
            seekBar.setSecondaryProgress((int) event.getCurrentBuffer());
        } else if (event.getType() == 3) {
            // A position update restarts the rotation if a pause or an end left it stopped, on API
            // 19 and above only.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
                if (anim.isPaused()){
                    anim.resume();
                }else if (!anim.isStarted()){
                    anim.start();
                }
            }
            String time = getTime(event.getCurrentPosition());
            playTimeTv.setText(time);
            // Positions under one second format as "00:00" and snap the bar to 0; otherwise a
            // position of 45000 of 180000 ms gives 45000 * 1000 / 180000 = 250.
            if (TextUtils.equals(time, "00:00")) {
                seekBar.setProgress(0);
            } else {
                seekBar.setProgress((int) (event.getCurrentPosition() * 1000 / event.getTotalCount()));
            }
        } else if (event.getType() == 1) {
            isPlay = false;
            playTimeTv.setText(getTime(count));
            seekBar.setProgress(1000);
            // end() jumps the rotation to its final value and stops it, so the next type 3 event
            // finds it not started and calls start.
            anim.end();
            playImg.setBackgroundResource(R.mipmap.icon_play);
        }
    }

    @Override
    protected void onDestroy() {
        // Stops MusicService when this screen closes.
        if (intent!=null){
            stopService(intent);
        }
        if (anim != null) {
            anim.cancel();
        }
        super.onDestroy();
    }

    /**
     * Formats milliseconds as mm:ss, or as hh:mm:ss from one hour up: 65000 gives "01:05", and
     * 3725000 gives 3725 seconds, "01:02:05".
     */
    public String getTime(long millis) {
        int totalSeconds = (int) (millis / 1000);
        int seconds, minutes, hours;
        seconds = totalSeconds % 60;
        minutes = (totalSeconds / 60) % 60;
        hours = totalSeconds / 3600;
        if (hours > 0) {
            return String.format("%02d:%02d:%02d", hours, minutes, seconds);
        } else {
            return String.format("%02d:%02d", minutes, seconds);
        }
    }
}

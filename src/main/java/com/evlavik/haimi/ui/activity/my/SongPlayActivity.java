/*
 * Plays one song chosen by id. It fetches the song's details from a remote music API and shows the
 * title, author and cover. It then drives MusicService through an Intent whose "op" extra selects
 * the command: 1 with a url to play, 2 to pause, and 3 with a position to seek. Playback feedback
 * arrives as MessageEvent posts on the event bus, and onMessage turns these into seek-bar
 * progress, time labels, the play/pause icon and a spinning cover. isPlay and count are state
 * shared between the click handlers and the event handling.
 */
package com.evlavik.haimi.ui.activity.my;

import com.evlavik.haimi.utils.http.ServerConfig;
import android.annotation.SuppressLint;
import android.animation.ObjectAnimator;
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

import com.alibaba.fastjson.JSON;
import com.evlavik.aiya.R;
import com.evlavik.haimi.base.BaseActivity;
import com.evlavik.haimi.model.response.SongDetailsModel;
import com.evlavik.haimi.model.response.event.MessageEvent;
import com.evlavik.haimi.utils.MusicService;
import com.evlavik.haimi.utils.comm.GlideUtils;
import com.evlavik.haimi.utils.comm.StringUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import org.greenrobot.eventbus.Subscribe;

public class SongPlayActivity extends BaseActivity{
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

    private HttpUtils httpUtils;
    private String songId;
    /**
     * Intent reused for every service command. It stays null until a details response succeeds,
     * and each command overwrites its "op" extra before calling startService.
     */
    private Intent intent;
    /**
     * Total song length in milliseconds, taken from the type 0 event and used to turn seek-bar
     * progress into a playback position.
     */
    private long count;
    /**
     * True while the UI shows the playing state; it decides which command the next play-button
     * press sends.
     */
    private boolean isPlay;
    private ObjectAnimator anim;
    @Override
    protected void getBundleExtras(Bundle extras) {
        songId = extras.getString("songId");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_song_play;
    }

    @Override
    protected void initViewsAndEvents() {
        requestInfo();
        // The cover turns from 0 to 359 degrees every 20 seconds, linearly and without end, and it
        // is only started once the song details arrive.
        anim = ObjectAnimator.ofFloat(songImg, "rotation", 0f, 359f);
        anim.setRepeatCount(ObjectAnimator.INFINITE);
        anim.setInterpolator(new LinearInterpolator());
        anim.setDuration(20000);
        anim.setRepeatMode(ObjectAnimator.RESTART);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only drags by the user send a seek, because the setProgress calls in onMessage
                // also reach this listener. The bar is treated as 0..1000, so progress 250 on a
                // 240000 ms song seeks to 250 * 240000 / 1000 = 60000 ms.
                if (fromUser){
                    intent.putExtra("position",progress * count / 1000);
                    intent.putExtra("op", 3);
                    startService(intent);
                    // Seeking while paused switches the icon to pause, because the UI now treats
                    // the song as playing.
                    if (!isPlay){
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
    }

    /**
     * Shows the loading view, then sends a GET for the play details of songId; the response
     * decides whether playback starts.
     */
    private void requestInfo(){
        if (httpUtils == null){
            httpUtils = new HttpUtils();
        }
        RequestParams params = new RequestParams();
        showLoading();
        String url = String.format("https://musicapi.qianqian.com/v1/restserver/ting?method=baidu.ting.song.play&songid=%s",songId);
        httpUtils.send(HttpRequest.HttpMethod.GET, ServerConfig.map(url), params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                // contentLyt is nulled by the binder's unbind, so a null value here means the
                // views are gone and the late response is dropped.
                if (contentLyt != null){
                    hideLoading();
                    SongDetailsModel result = JSON.parseObject(responseInfo.result,SongDetailsModel.class);
                    // Error code 22000 is the only value treated as success; any other code shows
                    // a failure toast and nothing plays.
                    if (result.getError_code() == 22000){
                        titleTv.setText(result.getSongInfo().title);
                        authorTv.setText(result.getSongInfo().author);
                        if (!StringUtils.isEmpty(result.getSongInfo().pic_radio)){
                            GlideUtils.circleImg(songImg,R.mipmap.icon_music_bg,result.getSongInfo().pic_radio);
                        }
                        contentLyt.setVisibility(View.VISIBLE);
                        anim.start();
                        // Op 1 together with the bitrate's file link asks the service to play; the
                        // same intent later carries the pause, resume and seek commands.
                        intent = new Intent(SongPlayActivity.this,MusicService.class);
                        intent.putExtra("op", 1);
                        intent.putExtra("url", result.getBitrate().file_link);
                        startService(intent);
                    }else {
                        showToast("获取资源失败");
                    }
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                if (contentLyt != null){
                    hideLoading();
                    showToast("获取资源失败");
                }
            }
        });
    }

    /**
     * Toggles between pause (op 2) and play (op 1), and does nothing before the details response
     * has created the intent. ObjectAnimator pause and resume exist only from API 19, so on older
     * devices the cover keeps spinning while playback is paused.
     */
    @SuppressLint("NewApi")
    @OnClick(R.id.ap_play_img)
    void playAndPause(){
        if (intent != null){
            if (isPlay){
                isPlay = false;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
                    anim.pause();
                }
                playImg.setBackgroundResource(R.mipmap.icon_play);
                intent.putExtra("op", 2);
                startService(intent);
            }else {
                isPlay = true;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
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
    @SuppressLint("NewApi")
    @Subscribe
    public void onMessage(MessageEvent event) {
        // Event types: 0 reports the song length when playback begins, 2 the buffered amount shown
        // as secondary progress, 3 the current position, and 1 the end of the song.
        if (event.getType() == 0){
            isPlay = true;
            // For example, a total of 65000 ms shows as 01:05, and count keeps the raw
            // milliseconds for seek math.
            count = event.getTotalCount();
            songTimeTv.setText(getTime(event.getTotalCount()));
            seekBar.setProgress(0);
            playImg.setBackgroundResource(R.mipmap.icon_puase);
        }else if (event.getType() == 2){
            //更新进度
            seekBar.setSecondaryProgress((int) event.getCurrentBuffer());
        }else if (event.getType() == 3){
            // Position updates resume a paused spin or start one that never began, so the cover
            // follows playback; this also needs API 19.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
                if (anim.isPaused()){
                    anim.resume();
                }else if (!anim.isStarted()){
                    anim.start();
                }
            }
            String time = getTime(event.getCurrentPosition());
            playTimeTv.setText(time);
            // A position under one second formats to 00:00 and resets the bar. Otherwise progress
            // is position * 1000 / total, so 60000 ms out of 240000 ms gives 250.
            if (TextUtils.equals(time,"00:00")){
                seekBar.setProgress(0);
            }else {
                seekBar.setProgress((int) (event.getCurrentPosition() * 1000 / event.getTotalCount()));
            }
            playTimeTv.setText(getTime(event.getCurrentPosition()));
        }else if (event.getType() == 1) {
            // At the end of the song the bar is set to full at 1000, the elapsed label shows the
            // whole length, the animation is ended and the icon goes back to play.
            isPlay = false;
            seekBar.setProgress(1000);
            playTimeTv.setText(getTime(count));
            anim.end();
            playImg.setBackgroundResource(R.mipmap.icon_play);
        }
    }

    @Override
    protected void onDestroy() {
        // The service is stopped only if a play command was ever sent, and the endless animation
        // is cancelled before the base teardown runs.
        if (intent != null){
            stopService(intent);
        }
        if (anim != null){
            anim.cancel();
        }

        super.onDestroy();
    }

    /**
     * Formats milliseconds as mm:ss, or as hh:mm:ss from one hour up, dropping fractions of a
     * second. For 3725000 ms the total is 3725 s, so s = 5, m = 62 % 60 = 2 and h = 1, giving
     * 01:02:05.
     */
    public String getTime(long time) {
        int total = (int) (time / 1000);
        int s = total % 60;
        int m = total / 60 % 60;
        int h = total / 3600;

        return h > 0 ? String.format("%02d:%02d:%02d",  h, m, s) : String.format("%02d:%02d", m, s);
    }

    @OnClick(R.id.ap_back_img)
    void back(){
        finish();
    }
}

/*
 * Plays one video, given by the "videoUrl" extra, in a VideoView, with the "videoImgUrl" cover
 * image shown over it while it loads. When the player is prepared, looping is turned on, the cover
 * is hidden and playback starts. Playback errors show a toast, and playback is stopped when the
 * screen is destroyed.
 */
package com.evlavik.haimi.ui.activity.video;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.VideoView;

import com.evlavik.aiya.R;
import com.evlavik.haimi.base.BaseActivity;
import com.evlavik.haimi.utils.comm.GlideUtils;

/**
 * 视频播放: 先显示封面，开始播放后隐藏，循环播放，关闭时停止
 */
public class TinyWindowPlayActivity extends BaseActivity {

    private String videoUrl;
    private String videoImgUrl;
    private VideoView videoView;
    private ImageView coverImg;

    @Override
    protected void getBundleExtras(Bundle extras) {
        videoUrl = extras.getString("videoUrl");
        videoImgUrl = extras.getString("videoImgUrl");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_tiny_window_play;
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return false;
    }

    @Override
    protected void initViewsAndEvents() {
        setCustomTitle("视频");
        videoView = (VideoView) findViewById(R.id.atw_video_view);
        coverImg = (ImageView) findViewById(R.id.atw_cover_img);
        GlideUtils.showImg(coverImg, videoImgUrl);
        // Looping is set on the prepared MediaPlayer, so the video restarts by itself. The cover
        // is hidden only at this point, so it stays visible if preparing never finishes.
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.setLooping(true);
                coverImg.setVisibility(View.GONE);
                videoView.start();
            }
        });
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                showToast("播放该视频异常");
                // Returning true marks the error as handled. The VideoView then shows no error
                // dialog of its own and does not report completion.
                return true;
            }
        });
        // Setting the path starts preparing, so both listeners are registered before this line.
        videoView.setVideoPath(videoUrl);
    }

    @Override
    protected void onDestroy() {
        // Playback stops before super.onDestroy so the player is released while this screen is
        // being torn down.
        videoView.stopPlayback();
        super.onDestroy();
    }
}

/*
 * Plays a video file in a loop, with its cover image shown until playback really starts, and lets
 * the user confirm the video for publishing or go back. The launching extras carry the video path,
 * an optional cover path and a numeric type. The type decides whether the confirm button appears,
 * whether going back reopens the recorder, and how the confirm result is passed on. Playback
 * starts in initViewsAndEvents, and a handler polls every 500 ms until the VideoView reports
 * playing, while the prepare, completion and error listeners loop, restart or report the video.
 */
package com.evlavik.haimi.ui.activity.dynamic;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evlavik.aiya.R;
import com.evlavik.haimi.base.BaseActivity;
import com.evlavik.haimi.utils.comm.DMLog;
import com.evlavik.haimi.utils.comm.GlideUtils;

/**
 * description：视频播放
 */
public class VideoPlayActivity extends BaseActivity {
    @Bind(R.id.title_right)
    TextView titleRight;
    @Bind(R.id.video_img)
    ImageView videoImg;
    /**
     * Looked up by hand in initViewsAndEvents rather than bound by ButterKnife.
     */
    VideoView videoView;
    @Bind(R.id.libVideoRecorder_btn_start)
    ImageView videoStart;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_video_play;
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return false;
    }

    @Override
    protected void initViewsAndEvents() {
        if (!TextUtils.isEmpty(getIntent().getStringExtra("type"))) {
            // Integer.valueOf throws NumberFormatException for a non-numeric extra. An absent or
            // empty type leaves type at 0, which hides the confirm button and takes neither the
            // recorder nor the result path.
            type = Integer.valueOf(getIntent().getStringExtra("type"));
            if (type == 2 || type == 3 || type == 4) {
                titleRight.setVisibility(View.VISIBLE);
            } else {
                titleRight.setVisibility(View.GONE);
            }
        } else {
            titleRight.setVisibility(View.GONE);
        }
        titleRight.setText("确定");
        videoView = (VideoView) findViewById(R.id.libPlayVideo_videoView);
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                // Returning true marks the error as handled, so VideoView shows no default error
                // dialog; the cover is hidden and the start button shown so the user can retry by
                // hand.
                isFirst = false;
                Toast.makeText(VideoPlayActivity.this, "播放该视频异常", Toast.LENGTH_SHORT).show();
                hideLoading();
                videoImg.setVisibility(View.GONE);
                videoStart.setVisibility(View.VISIBLE);
                return true;
            }
        });
        videoStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                videoView.start();
                showLoading();
            }
        });
        // The start button stays hidden unless an error occurs, and the cover stays up until the
        // poll sees playback.
        videoStart.setVisibility(View.GONE);
        String mVideoPath = getIntent().getStringExtra("videoUrl");
        DMLog.d("videoUrl----" + mVideoPath);
        videoImg.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(getIntent().getStringExtra("videoImgUrl"))) {
            GlideUtils.showImg(videoImg, getIntent().getStringExtra("videoImgUrl"));
        }
        videoView.setVideoPath(mVideoPath);
        videoView.start();
        int currentPosition = videoView.getCurrentPosition();
        DMLog.d("---------" + currentPosition);
        showLoading();
        mHandler.sendEmptyMessageDelayed(0, 500);
        // setLoop installs the prepared and completion listeners. The prepared one queues another
        // poll, so two poll chains may run side by side until playback is seen.
        setLoop(mVideoPath);
    }

    public void setLoop(final String videoPath) {
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.start();
                // Looping is switched on once the player is prepared; the completion listener
                // reloads the same path and starts it again.
                mp.setLooping(true);
                showLoading();
                mHandler.sendEmptyMessageDelayed(0, 500);
                DMLog.d("start---");
            }
        });
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                videoView.setVideoPath(videoPath);
                videoView.start();
            }
        });
    }


    @Override
    public void onBackPressed() {
        videoView.stopPlayback();
        // Recorded videos (type 2) reopen the recorder, because VedioRecordActivity finished
        // itself when it handed over.
        if (type == 2) {
            go(VedioRecordActivity.class);
        }
        super.onBackPressed();

    }


    private int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        // Drops pending poll messages so the handler does not touch the views after the screen is
        // gone.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @OnClick({R.id.actionbar_back, R.id.title_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.actionbar_back:
                videoView.stopPlayback();
                if (type == 2) {
                    go(VedioRecordActivity.class);
                }
                finish();
                break;
            case R.id.title_right:
                videoView.stopPlayback();
                Bundle bundle = new Bundle();
                // Confirm forwards the same paths to DynamicPushActivity as type "1", matching
                // what VedioRecordActivity.onActivityResult sends there.
                bundle.putString("videoUrl", getIntent().getStringExtra("videoUrl"));
                bundle.putString("videoImgUrl", getIntent().getStringExtra("videoImgUrl"));
                bundle.putString("type", "1");
                Intent intent = new Intent(this, DynamicPushActivity.class).putExtras(bundle);
                if (type == 2) {//录制的视频：发布页接过录制页调用方的结果
                    intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
                }
                startActivity(intent);
                // Types 3 and 4 report RESULT_OK to the screen that started this one; type 2
                // instead forwards its caller's result through the flag above.
                if (type == 4 || type == 3) {
                    setResult(RESULT_OK);
                }
                finish();
                break;
        }
    }

    private boolean isFirst = true;
    // Polls until playback has actually started, then hides the cover image and the loading view
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    if (videoView.isPlaying()) {
                        videoImg.setVisibility(View.GONE);
                        hideLoading();
                    } else {
                        mHandler.sendEmptyMessageDelayed(0, 500);
                    }
                    break;
            }
        }
    };
}

/*
 * Camera screen that records a short video through a beauty filter and hands the result to the
 * player screen. StreamLiveCameraView drives the preview and the recording, and reports elapsed
 * time through onRecordProgress, which the activity stores in iTime. The RPhotoButton callbacks
 * start recording and, on a stop, compare iTime with the two-second minimum and sixty-second
 * maximum to either discard the take or finish it. When the camera view calls onRecordFinish, the
 * thumbnail and video paths go to VideoPlayActivity with type "2" and this screen closes; onStop
 * also closes it once it is no longer visible.
 */
package com.evlavik.haimi.ui.activity.dynamic;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.Sensor;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evlavik.aiya.R;
import com.evlavik.haimi.base.BaseActivity;
import com.evlavik.haimi.utils.comm.DMLog;
import com.evlavik.haimi.view.circleView.RPhotoButton;
import com.evlavik.haimi.view.videoRecord.VideoProgressView;

import java.util.LinkedList;

import me.lake.librestreaming.core.listener.RESScreenShotListener;
import me.lake.librestreaming.filter.hardvideofilter.BaseHardVideoFilter;
import me.lake.librestreaming.filter.hardvideofilter.HardVideoGroupFilter;
import me.lake.librestreaming.ws.StreamAVOption;
import me.lake.librestreaming.ws.StreamLiveCameraView;
import me.lake.librestreaming.ws.filter.hardfilter.GPUImageBeautyFilter;
import me.lake.librestreaming.ws.filter.hardfilter.extra.GPUImageCompatibleFilter;

/**
 * description：拍摄视频
 */
public class VedioRecordActivity extends BaseActivity implements StreamLiveCameraView.OnRecordListener {
    public final int mRecordMaxTime = 60;  // 最长录制时间为一分钟
    public final int mRecordMiniTime = 2;  // 最短录制时间两秒
    public static final String kVideoSavePath = "videoSavePath";
    private StreamLiveCameraView liveCameraView;
    protected ImageView swapCamera;
    private Sensor sensor;
    protected Button btnStart;
    /**
     * Holds the latest elapsed recording time from onRecordProgress (logged as seconds); the stop
     * checks in the button listener compare it with mRecordMiniTime and mRecordMaxTime.
     */
    private int iTime;
    private RPhotoButton button;
    private LinearLayout playLL;

  @Override
    protected boolean isImmersionBarEnabled() {
        return false;
    }

    protected FrameLayout frameLayout;
    protected VideoProgressView videoProgressView;
    protected TextView tvTips;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_vedio_record;
    }

    private boolean isFirst=true;
    @Override
    protected void initViewsAndEvents() {
        initView();
        button = (RPhotoButton) findViewById(R.id.normal_btn);
        // A tap toggles recording, while a long press starts it and releasing the press ends it
        // through the same checks as onFinish.
        button.setOnProgressTouchListener(new RPhotoButton.OnProgressTouchListener() {
            @Override
            public void onClick(RPhotoButton photoButton) {
                if (!liveCameraView.isRecord()) {
                    DMLog.d("开始录制视频");
                    swapCamera.setVisibility(View.GONE);
                    liveCameraView.startRecord(VedioRecordActivity.this);
                    button.start();
                }else {
                    swapCamera.setVisibility(View.VISIBLE);
                    // The minimum is inclusive: a stop at iTime 2 or less shows the toast and
                    // calls stopRecord instead of stop.
                    if (iTime<=mRecordMiniTime) {
                        Toast.makeText(VedioRecordActivity.this,"录制时间太短",Toast.LENGTH_SHORT).show();
                        liveCameraView.stopRecord();
                    }else if (iTime<mRecordMaxTime) {
                        iTime=60;
                        liveCameraView.stop();
                    }
                }
            }

            @Override
            public void onLongClick(RPhotoButton photoButton) {
                // Unlike onClick, a long press while already recording is ignored rather than
                // treated as a stop.
                if (!liveCameraView.isRecord()) {
                    DMLog.d("开始录制视频");
                    swapCamera.setVisibility(View.GONE);
                    liveCameraView.startRecord(VedioRecordActivity.this);
                    button.start();
                }
            }

            @Override
            public void onLongClickUp(RPhotoButton photoButton) {
                DMLog.d("onLongClickUp");
                onFinish();
            }

            @Override
            public void onFinish() {
                swapCamera.setVisibility(View.VISIBLE);
                if (iTime<=mRecordMiniTime) {
                    Toast.makeText(VedioRecordActivity.this,"录制时间太短",Toast.LENGTH_SHORT).show();
                    liveCameraView.stopRecord();
                }else if (iTime<mRecordMaxTime) {
                    iTime=60;
                    liveCameraView.stop();
                }
            }
        });
    }

    private void initView() {
        playLL = (LinearLayout) findViewById(R.id.avr_play_ll);
        btnStart = (Button) findViewById(R.id.libVideoRecorder_btn_start);
        frameLayout = (FrameLayout) findViewById(R.id.libVideoRecorder_fl);
        videoProgressView = (VideoProgressView) findViewById(R.id.libVideoRecorder_progress);
        tvTips = (TextView) findViewById(R.id.libVideoRecorder_tv_tips);
        swapCamera = (ImageView) findViewById(R.id.btn_swapCamera_tv);
        // The swap button is hidden while recording and shown again after a stop or on resume, so
        // camera switches happen between takes.
        swapCamera.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                liveCameraView.swapCamera();
            }
        });
        liveCameraView = (StreamLiveCameraView) findViewById(R.id.stream_previewView);
        StreamAVOption streamAVOption = new StreamAVOption();
        streamAVOption.streamUrl = "";
        liveCameraView.init(this, streamAVOption);
        // The filters are applied as a group; the list holds a single beauty filter wrapped in the
        // compatible filter.
        LinkedList<BaseHardVideoFilter> files = new LinkedList<>();
        files.add(new GPUImageCompatibleFilter(new GPUImageBeautyFilter()));
        liveCameraView.setHardVideoFilter(new HardVideoGroupFilter(files));
    }

    @Override
    protected void onStop() {
        // Finishing on stop means the screen never survives going to the background; onDestroy
        // then releases the camera view.
        super.onStop();
        DMLog.d("CameraView----onStop");
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        DMLog.d("CameraView----onDestroy");
        liveCameraView.destroy();
    }


    @Override
    public void onRecordProgress(int progress) {
        DMLog.d("录制了" + progress + "秒");
        if (progress == 2) {
            liveCameraView.takeScreenShot(new RESScreenShotListener() {
                @Override
                public void onScreenShotResult(Bitmap bitmap) {
                }
            });
        }
        iTime=progress;
    }

    @Override
    public void onRecordFinish() {
        // Type "2" makes VideoPlayActivity show its confirm button and reopen this recorder when
        // the user goes back.
        String recordThumbDir = liveCameraView.getRecordThumbDir();
        String recordMp4Dir = liveCameraView.getRecordDir();
        Bundle bundle = new Bundle();
        bundle.putString("videoImgUrl", recordThumbDir);
        bundle.putString("videoUrl", recordMp4Dir);
        bundle.putString("type", "2");
        DMLog.d(recordThumbDir + "---------" + recordMp4Dir);
        // The player takes over this screen's reply target, so a caller that waits for a result gets
        // the one of the publish screen that follows.
        startActivity(new Intent(this, VideoPlayActivity.class).putExtras(bundle).addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT));
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        // Restores the start button and the camera swap button each time the screen comes back
        // into view.
        btnStart.setVisibility(View.VISIBLE);
        swapCamera.setVisibility(View.VISIBLE);
        super.onResume();
    }

    /**
     * Builds, but does not start, an intent for this screen that carries the given save path under
     * kVideoSavePath; the caller launches it.
     */
    public static Intent startRecordActivity(@NonNull String videoPath, Activity activity) {
        Intent intent = new Intent(activity, VedioRecordActivity.class);
        intent.putExtra(kVideoSavePath, videoPath);
        return intent;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            // Only RESULT_OK replies to request code 0x30 are handled: their paths go on to
            // DynamicPushActivity with type "1" and this screen closes. data is read without a
            // null check, so such a reply must carry an intent.
            if (requestCode == 0x30) {
                DMLog.d("===========" + data.getStringExtra("videoImgUrl"));
                Bundle bundle = new Bundle();
                bundle.putString("videoImgUrl", data.getStringExtra("videoImgUrl"));
                bundle.putString("videoUrl", data.getStringExtra("videoUrl"));
                bundle.putString("type", "1");
                go(DynamicPushActivity.class, bundle);
                finish();
            }
        }


    }
}

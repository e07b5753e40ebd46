/*
 * Records microphone audio to a temporary file, shows the elapsed time, offers playback, and after
 * the user names the recording uploads the file and posts the returned path with the name to the
 * server. Tapping recordImg toggles between startRecord and stopRecord; on API 23 and above a
 * missing permission triggers a request that resumes in onRequestPermissionsResult. While
 * recording, mRunnable reposts itself every second and sends a COUNTDOWN message that mHandler
 * turns into an hh:mm:ss label. Saving runs from the name dialog to updateVoice, the upload
 * callback, saveVoice and the HTTP callback, which finishes the activity with RESULT_OK on
 * success.
 */
package com.evlavik.haimi.ui.activity.my;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.content.FileProvider;
import android.support.v4.content.PermissionChecker;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.evlavik.aiya.R;
import com.evlavik.haimi.base.App;
import com.evlavik.haimi.base.BaseActivity;
import com.evlavik.haimi.model.request.MySongRequestObject;
import com.evlavik.haimi.model.request.MySongRequestParam;
import com.evlavik.haimi.utils.comm.FileUtils;
import com.evlavik.haimi.utils.comm.StringUtils;
import com.evlavik.haimi.utils.http.HttpTool;
import com.evlavik.haimi.utils.oss.OSSFileBean;
import com.evlavik.haimi.utils.oss.OSSFileResultBean;
import com.evlavik.haimi.utils.oss.OSSUploadFile;
import com.hyphenate.easeui.model.BaseResponseObject;

import java.io.File;
import java.io.IOException;
import java.util.LinkedList;

/** 文件名: com.evlavik.haimi.ui.activity.my.RecordVoiceActivity
 * 描述:录制声音
 *
 */

public class RecordVoiceActivity extends BaseActivity {

    @Bind(R.id.av_time_tv)
    TextView timeTv;
    @Bind(R.id.av_play_img)
    ImageView playImg;
    @Bind(R.id.av_complete_tv)
    TextView completeTv;
    @Bind(R.id.av_record_img)
    ImageView recordImg;
    @Bind(R.id.title_iv_right)
    ImageButton songImg;

    /**
     * Message code that mHandler treats as a one-second timer tick.
     */
    private final int COUNTDOWN = 256;
    /**
     * Seconds elapsed in the current recording; reset in startRecord and incremented after each
     * label update.
     */
    private int timeCount; //计时
    private MediaRecorder mMediaRecorder;
    /**
     * True from a successful start until stopRecord; decides whether a tap on recordImg stops or
     * starts.
     */
    private boolean recording;
    /**
     * File of the last recording, read by play and by the upload; set to null when stop fails.
     */
    private File mRecAudioFile;
    private Runnable mRunnable;
    private Dialog saveDialog;

    /**
     * Name typed in the save dialog; it survives a failed upload or save so the dialog is
     * prefilled next time, and is cleared only after the server accepts the save.
     */
    private String voiceName;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_record_voice;
    }

    @Override
    protected void initViewsAndEvents() {
        songImg.setVisibility(View.VISIBLE);
        songImg.setImageResource(R.mipmap.icon_lylb);
        // The runnable reposts itself on recordImg's queue, so ticks continue until
        // removeCallbacks runs in stopRecord or onDestroy.
        mRunnable = new Runnable() {
            @Override
            public void run() {
                mHandler.sendEmptyMessage(COUNTDOWN);
                recordImg.postDelayed(this, 1000);
            }
        };
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Both results must be granted, in the order READ_EXTERNAL_STORAGE then RECORD_AUDIO that
        // record() requests; any denial shows a hint to grant them in settings instead of
        // recording.
        if (requestCode == RECORD_AUDIO) {
            if (grantResults.length >= 2 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) startRecord();
            else showToast("请到设置界面设置录音或存储卡权限");
        }
    }

    /**
     * A new MediaRecorder is built for each recording, with source, format, encoder and output
     * file set before prepare as MediaRecorder requires. An IOException from creating the temp
     * file or from prepare releases the recorder and leaves recording false.
     */
    private void startRecord() {
        try {
            mMediaRecorder = new MediaRecorder();
            //设置音频录入源麦克风
            mMediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mMediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.DEFAULT);
            //设置音频编码方式
            mMediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            //设置媒体输出文件
            mRecAudioFile = File.createTempFile("recaudio_", ".amr", FileUtils.getTempDir(getApplicationContext()));
            mMediaRecorder.setOutputFile(mRecAudioFile.getAbsolutePath());
            // 准备并开始录制
            mMediaRecorder.prepare();
            mMediaRecorder.start();
            recording = true;
            recordImg.setImageResource(R.mipmap.icon_tzly);
            playImg.setVisibility(View.GONE);
            completeTv.setVisibility(View.GONE);
            timeCount = 0;
            // post runs the first tick at once, so the label shows 00:00:00 immediately and
            // 00:00:01 one second later.
            recordImg.post(mRunnable);
        } catch (IOException e) {
            e.printStackTrace();
            mMediaRecorder.release();
            mMediaRecorder = null;
            showToast("录制失败");
        }
    }

    /**
     * stop throws a RuntimeException when nothing usable was captured, such as a stop right after
     * start; the recorder is released either way, and the play and save controls reappear only
     * when a file remains.
     */
    private void stopRecord() {
        recording = false;
        recordImg.setImageResource(R.mipmap.icon_luzhi);
        try {
            mMediaRecorder.stop();
        } catch (RuntimeException e) {
            // No usable data was recorded, so the output file is discarded.
            mRecAudioFile = null;
        }
        mMediaRecorder.release();
        mMediaRecorder = null;
        // Stops the ticks; the label keeps the last time shown.
        recordImg.removeCallbacks(mRunnable);
        if (mRecAudioFile != null) {
            playImg.setVisibility(View.VISIBLE);
            completeTv.setVisibility(View.VISIBLE);
        } else
            showToast("录制失败");
    }

    @OnClick(R.id.av_record_img)
    void record() {
        if (recording) {
            stopRecord();
        } else {
            //6.0获取录音和存储权限
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (PermissionChecker.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && PermissionChecker.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
                    startRecord();
                } else {
                    // If either permission is missing both are requested, and the answer arrives
                    // in onRequestPermissionsResult under the RECORD_AUDIO request code.
                    requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO}, RECORD_AUDIO);
                }
            } else {
                // Below API 23 permissions are granted at install time, so recording starts
                // directly.
                startRecord();
            }
        }
    }

    @OnClick(R.id.av_play_img)
    void play() {
        Intent intent = new Intent("android.intent.action.VIEW");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //SDK >= 24 时通过 FileProvider 共享录音文件
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Uri contentUri = FileProvider.getUriForFile(this, "com.evlavik.aiya.provider", mRecAudioFile);
            intent.setDataAndType(contentUri, "audio");
        } else {
            intent.setDataAndType(Uri.fromFile(mRecAudioFile), "audio");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        startActivity(intent);
    }

    @OnClick(R.id.av_complete_tv)
    void save() {
        // The dialog and its listeners are built once and reused; only the name field is refreshed
        // before each show.
        if (saveDialog == null) {
            saveDialog = new Dialog(this, R.style.NoTitleDialogStyle);
            saveDialog.setContentView(R.layout.dialog_voice);
            saveDialog.setCanceledOnTouchOutside(false);
            TextView cancelTv = (TextView) saveDialog.findViewById(R.id.dv_cancel_tv);
            TextView saveTv = (TextView) saveDialog.findViewById(R.id.dv_save_tv);
            final EditText nameEt = (EditText) saveDialog.findViewById(R.id.dv_name_et);
            cancelTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    saveDialog.dismiss();
                }
            });
            saveTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An empty name keeps the dialog open; otherwise completeTv is made
                    // unclickable before the upload so a second tap cannot start a parallel save,
                    // and every success or failure callback re-enables it.
                    voiceName = StringUtils.getEditString(nameEt);
                    if (TextUtils.isEmpty(voiceName)) showToast("请输入歌曲名称");
                    else {
                        completeTv.setClickable(false);
                        saveDialog.dismiss();
                        showLoading();
                        updateVoice();
                    }
                }
            });
        }
        EditText nameEt = (EditText) saveDialog.findViewById(R.id.dv_name_et);
        nameEt.setText(StringUtils.avoidNull(voiceName));
        saveDialog.show();
    }

    @OnClick(R.id.title_iv_right)
    void songList() {
        go(MySongListActivity.class);
    }

    //上传音频文件
    private void updateVoice() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final OSSFileBean ossFileBean = new OSSFileBean();
                ossFileBean.setFile(mRecAudioFile);
                // The upload receives the recorded file plus the value stored in App.getDataIndex
                // under "MEMBER_IMG", and is started from a new thread rather than the main
                // thread.
                getOssInstence().upload(ossFileBean, (String) App.getDataIndex().get("MEMBER_IMG"), new OSSUploadFile.OSSResultCallback() {
                    @Override
                    public void onSuccess(LinkedList<OSSFileResultBean> filePaths) {
                        // Only one file is uploaded here, so only the first result path is passed
                        // on.
                        saveVoice(filePaths.get(0).getFilePath());
                    }

                    @Override
                    public void onFailure(String error) {
                        completeTv.setClickable(true);
                        hideLoading();
                        showToast(error);
                    }
                });
            }
        }).start();
    }

    //保存音频信息
    private void saveVoice(String filePath) {
        // Sends type 0 with the uploaded path and the dialog name; on success the name is cleared
        // and the activity finishes with RESULT_OK for its caller.
        MySongRequestObject requestObject = new MySongRequestObject();
        MySongRequestParam param = new MySongRequestParam();
        param.setType(0);
        param.setTuneUrl(filePath);
        param.setTuneName(voiceName);
        requestObject.setParam(param);
        httpTool.post(requestObject, "http://203.0.113.10:8080/aiya_interface/do?c=1098", new HttpTool.HttpCallBack<BaseResponseObject>() {
            @Override
            public void onSuccess(BaseResponseObject resp) {
                completeTv.setClickable(true);
                voiceName = null;
                hideLoading();
                setResult(RESULT_OK);
                showToast("录制成功");
                finish();
            }

            @Override
            public void onError(String message, String errorCode) {
                completeTv.setClickable(true);
                hideLoading();
                showToast(message);
            }

        });
    }

    /**
     * Request code passed to requestPermissions and matched in onRequestPermissionsResult.
     */
    private static final int RECORD_AUDIO = 0x20;

    /**
     * Created with no Looper argument while the activity is constructed, so messages are handled
     * on the main thread where views may be updated.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == COUNTDOWN) {
                // Example: timeCount 3725 gives 3725/60/60 = 1 hour, 3725/60%60 = 2 minutes and
                // 3725%60 = 5 seconds, shown as 01:02:05.
                int hour = (timeCount) / 60 / 60;  //时
                int minute = (timeCount) / 60 % 60; //分
                int second = timeCount % 60;    //秒
                timeTv.setText(String.format("%02d:%02d:%02d", hour, minute, second));
                timeCount++;
            }
        }
    };

    @Override
    protected void onDestroy() {
        // Covers leaving the screen mid-recording: the recorder is stopped and released so it does
        // not keep the microphone.
        if (mMediaRecorder != null) {
            try {
                mMediaRecorder.stop();
            } catch (RuntimeException e) {
                // No usable data was recorded yet; the recorder is still released below.
            }
            mMediaRecorder.release();
            mMediaRecorder = null;
        }
        // Both can be null if the activity is destroyed before initViewsAndEvents has run.
        if (recordImg != null && mRunnable != null) {
            recordImg.removeCallbacks(mRunnable);
        }
        super.onDestroy();
    }
}

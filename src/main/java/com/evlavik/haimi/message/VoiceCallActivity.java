package com.evlavik.haimi.message;

/**
 * 语音通话: 与视频通话同一界面，费用同样在 "videoFee" 中传入
 */
public class VoiceCallActivity extends VideoCallActivity {

    @Override
    protected boolean isVideo() {
        return false;
    }
}

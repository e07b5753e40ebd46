/*
 * Screen for a one-to-one call through the Hyphenate EMClient call manager. getBundleExtras fills
 * username, isComingCall and videoFee, and initViewsAndEvents relies on them: an outgoing call
 * dials username at once, while an incoming call shows the answer button. isVideo picks video or
 * voice, and VoiceCallActivity overrides it. The answer button accepts the call; hang-up and the
 * back key both end the call and close the screen.
 */
package com.evlavik.haimi.message;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.evlavik.aiya.R;
import com.evlavik.haimi.base.BaseActivity;
import com.evlavik.haimi.utils.comm.StringUtils;
import com.hyphenate.chat.EMClient;

/**
 * 视频通话: 呼出时呼叫 username，来电(isComingCall)时可接听；挂断结束通话
 */
public class VideoCallActivity extends BaseActivity implements View.OnClickListener {

    private String username;
    private boolean isComingCall;
    private String videoFee;
    private TextView stateTv, answerTv;

    @Override
    protected void getBundleExtras(Bundle extras) {
        username = extras.getString("username");
        // Bundle.getBoolean returns false when the key is absent, so a missing flag is treated as
        // an outgoing call.
        isComingCall = extras.getBoolean("isComingCall");
        videoFee = extras.getString("videoFee");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_call;
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return false;
    }

    protected boolean isVideo() {
        return true;
    }

    @Override
    protected void initViewsAndEvents() {
        ((TextView) findViewById(R.id.ac_name_tv)).setText(StringUtils.avoidNull(username));
        stateTv = (TextView) findViewById(R.id.ac_state_tv);
        answerTv = (TextView) findViewById(R.id.ac_answer_tv);
        // The fee line is filled only for a non-empty fee, e.g. "5" shows as 5金豆/分钟; otherwise the
        // layout's own text stays.
        if (!StringUtils.isEmpty(videoFee)) {
            ((TextView) findViewById(R.id.ac_fee_tv)).setText(videoFee + "金豆/分钟");
        }
        findViewById(R.id.ac_hangup_tv).setOnClickListener(this);
        answerTv.setOnClickListener(this);
        if (isComingCall) {
            stateTv.setText(isVideo() ? "邀请你视频通话" : "邀请你语音通话");
            answerTv.setVisibility(View.VISIBLE);
        } else {
            stateTv.setText("正在呼叫...");
            if (isVideo()) {
                EMClient.getInstance().callManager().makeVideoCall(username);
            } else {
                EMClient.getInstance().callManager().makeVoiceCall(username);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ac_answer_tv:
                EMClient.getInstance().callManager().answerCall();
                stateTv.setText("通话中");
                answerTv.setVisibility(View.GONE);
                break;
            case R.id.ac_hangup_tv:
                hangUp();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Ends the call instead of calling super, so the back key cannot leave the screen with the
        // call still open; hangUp finishes the activity itself.
        hangUp();
    }

    private void hangUp() {
        EMClient.getInstance().callManager().endCall();
        showToast("通话已结束");
        finish();
    }
}

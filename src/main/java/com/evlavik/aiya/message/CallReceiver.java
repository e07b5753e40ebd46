/*
 * Opens the answer screen for an incoming-call broadcast. A "type" extra equal to "video" opens
 * VideoCallActivity, and any other value or none opens VoiceCallActivity. The "from" extra is
 * forwarded as "username", with isComingCall set to true.
 */
package com.evlavik.aiya.message;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.evlavik.haimi.message.VideoCallActivity;
import com.evlavik.haimi.message.VoiceCallActivity;

/**
 * 来电广播: 按通话类型(extra "type": "video"/"voice")打开接听页面，对方用户名在 extra "from"
 */
public class CallReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Class<?> page = "video".equals(intent.getStringExtra("type")) ? VideoCallActivity.class : VoiceCallActivity.class;
        // FLAG_ACTIVITY_NEW_TASK is needed because a receiver's Context is not an Activity.
        context.startActivity(new Intent(context, page)
                .putExtra("username", intent.getStringExtra("from"))
                .putExtra("isComingCall", true)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}

/*
 * Video variant of the match-and-call screen. It keeps the whole flow of DiDiPageTwoFragment and
 * only swaps the hooks: it sends type "2", labels the call as video and quotes the member's video
 * fee. It starts VideoCallActivity as an outgoing call, with the member's phone as the username.
 */
package com.evlavik.haimi.ui.fragment.didiPlay;

import android.content.Intent;

import com.evlavik.haimi.message.VideoCallActivity;
import com.evlavik.haimi.model.response.UserModel;

/**
 * Describe: 滴滴视频，随机匹配一位开启视频接单的用户，确认按分钟计费后发起视频通话
 */
public class DiDiPageThreeFragment extends DiDiPageTwoFragment {

    @Override
    protected String getDiDiType() {
        return "2";
    }

    @Override
    protected String getCallName() {
        return "视频";
    }

    @Override
    protected String getFee(UserModel member) {
        return member.getVideoFee();
    }

    @Override
    protected void startCall(UserModel member) {
        startActivity(new Intent(getActivity(), VideoCallActivity.class).putExtra("username", member.getPhone()).putExtra("isComingCall", false)
                .putExtra("videoFee", member.getVideoFee()).putExtra("objId", member.getMemberId()));
    }
}

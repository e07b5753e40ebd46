/*
 * Matches the user with a random member and offers a paid call. Tapping the match button first
 * checks login, then requestDIDI asks the server for a member of getDiDiType. On success,
 * requestMember loads that member's profile, and showCallDialog quotes the per-minute fee.
 * startCall runs only if the user confirms. A subclass overrides the four protected hooks to
 * change the call kind; the matched record is kept in info between the two requests.
 */
package com.evlavik.haimi.ui.fragment.didiPlay;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.evlavik.aiya.R;
import com.evlavik.haimi.base.App;
import com.evlavik.haimi.base.BaseFragment;
import com.evlavik.haimi.message.VoiceCallActivity;
import com.evlavik.haimi.model.request.DIDIInfoRequestObject;
import com.evlavik.haimi.model.request.DIDIInfoRequestParam;
import com.evlavik.haimi.model.request.UserInfoRequestObject;
import com.evlavik.haimi.model.request.UserInfoRequestParam;
import com.evlavik.haimi.model.response.DIDIResponseObject;
import com.evlavik.haimi.model.response.DIDIResponseParam;
import com.evlavik.haimi.model.response.LoginResponseObject;
import com.evlavik.haimi.model.response.UserModel;
import com.evlavik.haimi.ui.activity.Login.LoginActivity;
import com.evlavik.haimi.utils.comm.StringUtils;
import com.evlavik.haimi.utils.http.HttpTool;

/**
 * Describe: 滴滴语音，随机匹配一位开启语音接单的用户，确认按分钟计费后发起语音通话
 */
public class DiDiPageTwoFragment extends BaseFragment {
    /**
     * Set by requestDIDI just before requestMember runs. requestMember reads its member id and the
     * dialog reads its name.
     */
    private DIDIResponseParam info; //匹配到的用户

    @Override
    protected int getContentViewLayout() {
        return R.layout.fragment_didi_page_call;
    }

    @Override
    protected void initViewsAndEvents() {
        ((TextView) getView().findViewById(R.id.fdpc_tips_tv)).setText("随机匹配一位开启" + getCallName() + "接单的用户");
        getView().findViewById(R.id.fdpc_match_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a logged-in user no request is sent and the login screen opens instead.
                if (App.getUser_2() == null) {
                    go(LoginActivity.class);
                    return;
                }
                requestDIDI();
            }
        });
    }

    /**
     * DIDI 类型：0 互粉 1 语音 2 视频
     */
    protected String getDiDiType() {
        return "1";
    }

    protected String getCallName() {
        return "语音";
    }

    protected String getFee(UserModel member) {
        return member.getVoiceFee();
    }

    protected void startCall(UserModel member) {
        // Outgoing call (isComingCall false) to the member's phone as the call username; the voice
        // fee travels under the "videoFee" key.
        startActivity(new Intent(getActivity(), VoiceCallActivity.class).putExtra("username", member.getPhone()).putExtra("isComingCall", false)
                .putExtra("videoFee", member.getVoiceFee()).putExtra("objId", member.getMemberId()));
    }

    private void requestDIDI() {
        DIDIInfoRequestParam param = new DIDIInfoRequestParam();
        param.setType(getDiDiType());
        DIDIInfoRequestObject requestObject = new DIDIInfoRequestObject();
        requestObject.setParam(param);
        // The loading indicator stays up across both requests. It is hidden in requestMember's
        // callbacks or on this request's error.
        showLoading();
        httpTool.post(requestObject, "http://203.0.113.10:8080/aiya_interface/do?c=1076", new HttpTool.HttpCallBack<DIDIResponseObject>() {
            @Override
            public void onSuccess(DIDIResponseObject resp) {
                info = resp.getRecord();
                // The profile request is chained from here, so it never runs before info is set.
                requestMember();
            }

            @Override
            public void onError(String message, String errorCode) {
                hideLoading();
                showToast(message);
            }
        });
    }

    /**
     * 取匹配用户的资料(环信账号、计费)
     */
    private void requestMember() {
        UserInfoRequestObject requestObject = new UserInfoRequestObject();
        requestObject.setParam(new UserInfoRequestParam(info.getMemberId()));
        httpTool.post(requestObject, "http://203.0.113.10:8080/aiya_interface/do?c=1002", new HttpTool.HttpCallBack<LoginResponseObject>() {
            @Override
            public void onSuccess(LoginResponseObject resp) {
                hideLoading();
                // The profile record supplies the fee and call details, while the name in the
                // dialog still comes from info.
                showCallDialog(resp.getRecord());
            }

            @Override
            public void onError(String message, String errorCode) {
                hideLoading();
                showToast(message);
            }
        });
    }

    private void showCallDialog(final UserModel member) {
        new AlertDialog.Builder(getActivity())
                .setTitle("匹配成功")
                .setMessage("已为您匹配到" + StringUtils.avoidNull(info.getName()) + "，本次" + getCallName() + "聊天需要"
                        + StringUtils.avoidNull(getFee(member)) + "个金豆每分钟哦")
                .setNegativeButton("取消", null)
                .setPositiveButton("开始聊天", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        startCall(member);
                    }
                }).show();
    }
}

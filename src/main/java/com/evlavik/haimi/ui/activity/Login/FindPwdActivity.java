/*
 * Resets a forgotten password in two steps. requestCode checks the phone, starts a 60-second
 * countdown on the send-code label and posts a verification-code request. register checks all four
 * inputs and posts the phone, code and new password, closing the screen on success. The countdown
 * is a Runnable that reposts itself on the label every second and sends COUNTDOWN or RESET to
 * mHandler, which changes the shared timeCount. onDestroy removes the pending Runnable so it stops
 * touching the label.
 */
package com.evlavik.haimi.ui.activity.Login;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.evlavik.aiya.R;
import com.evlavik.haimi.base.BaseActivity;
import com.evlavik.haimi.model.request.FindPwdRequestObject;
import com.evlavik.haimi.model.request.FindPwdRequestParam;
import com.evlavik.haimi.model.request.ValidationRequestObject;
import com.evlavik.haimi.model.request.ValidationRequestParam;
import com.evlavik.haimi.utils.comm.StringUtils;
import com.evlavik.haimi.utils.comm.Validator;
import com.evlavik.haimi.utils.http.HttpTool;
import com.hyphenate.easeui.model.BaseResponseObject;

/**
 * description: 找回密码
 */
public class FindPwdActivity extends BaseActivity {
    @Bind(R.id.afp_phone_et)
    EditText phoneEt;
    @Bind(R.id.afp_code_et)
    EditText codeEt;
    @Bind(R.id.afp_request_code_tv)
    TextView requestCodeTv;
    @Bind(R.id.afp_pwd_et)
    EditText pwdEt;
    @Bind(R.id.afp_re_pwd_et)
    EditText rePwdEt;
    @Bind(R.id.afp_sure_tv)
    TextView sureTv;
    /**
     * Created in initViewsAndEvents and null until then, which onDestroy checks for.
     */
    private Runnable mRunnable;
    /**
     * Seconds left: startCountdown sets it to 60, mHandler lowers it by one per tick, and a failed
     * code request forces it to -1 to end the countdown early.
     */
    private int timeCount;
    private final int COUNTDOWN = 0x100;
    private final int RESET = 0x110;

    /**
     * Created on the main thread, so timeCount and the label are changed only on that thread,
     * together with the Runnable.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case COUNTDOWN:
                    timeCount--;
                    break;
                case RESET:
                    reset();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_find_pwd;
    }

    @Override
    protected void initViewsAndEvents() {
        mRunnable = new Runnable() {
            @Override
            public void run() {
                // Each tick shows the current value, then asks mHandler to decrement it. From 60
                // the label counts down to 0s; on the next tick the value is below zero, so RESET
                // restores the label instead of reposting.
                requestCodeTv.setText(String.format("%ds", timeCount));
                if (timeCount < 0) {
                    mHandler.sendEmptyMessage(RESET);
                } else {
                    mHandler.sendEmptyMessage(COUNTDOWN);
                    requestCodeTv.postDelayed(this, 1000);
                }
            }
        };
    }

    /**
     * Makes the label a clickable send-code prompt again and zeroes timeCount; it is reached only
     * through a RESET message.
     */
    private void reset() {
        requestCodeTv.setClickable(true);
        requestCodeTv.setTextColor(getResources().getColor(R.color.colorMain));
        timeCount = 0;
        requestCodeTv.setText("发送验证码");
    }

    /**
     * The label is disabled while counting so no second code can be requested, and post queues the
     * first tick on the main loop instead of waiting a second.
     */
    private void startCountdown() {
        timeCount = 60;
        requestCodeTv.setClickable(false);
        requestCodeTv.setTextColor(getResources().getColor(R.color.colorHint));
        requestCodeTv.post(mRunnable);
    }

    /*  验证码  */
    @OnClick(R.id.afp_request_code_tv)
    void requestCode() {
        String phone = StringUtils.getEditString(phoneEt);
        if (StringUtils.isEmpty(phone)) {
            showToast("请输入手机号");
            return;
        }
        if (!Validator.isValidatedPhone(phone)) {
            showToast("请输入正确的手机号");
            return;
        }
        // The countdown starts before the request is sent. onError ends it by setting timeCount to
        // -1, which the next tick turns into RESET.
        startCountdown();
        ValidationRequestParam param = new ValidationRequestParam();
        param.setPhone(phone);
        param.setActionType(1);
        ValidationRequestObject requestObject = new ValidationRequestObject();
        requestObject.setParam(param);
        httpTool.post(requestObject, "http://203.0.113.10:8080/aiya_interface/do?c=1024", new HttpTool.HttpCallBack<BaseResponseObject>() {
            @Override
            public void onSuccess(BaseResponseObject resp) {
                showToast("验证码已发出");
            }

            @Override
            public void onError(String message, String errorCode) {
                showToast(message);
                timeCount = -1;
            }
        });
    }

    @OnClick(R.id.afp_sure_tv)
    void register() {
        String phone = StringUtils.getEditString(phoneEt);
        if (StringUtils.isEmpty(phone)) {
            showToast("请输入手机号");
            return;
        }
        if (!Validator.isValidatedPhone(phone)) {
            showToast("请输入正确的手机号");
            return;
        }
        String code = StringUtils.getEditString(codeEt);
        if (StringUtils.isEmpty(code)) {
            showToast("请输入验证码");
            return;
        }
        String pwd = StringUtils.getEditString(pwdEt);
        if (StringUtils.isEmpty(pwd)) {
            showToast("请输入密码");
            return;
        }
        String rePwd = StringUtils.getEditString(rePwdEt);
        if (StringUtils.isEmpty(rePwd)) {
            showToast("请输入确认密码");
            return;
        }
        if (!TextUtils.equals(pwd, rePwd)) {
            showToast("两次输入的密码不一致，请重新输入");
            return;
        }
        // Disabling the button and showing the loader block a second submit until either callback
        // re-enables it.
        sureTv.setClickable(false);
        showLoading();
        FindPwdRequestObject requestObject = new FindPwdRequestObject();
        FindPwdRequestParam param = new FindPwdRequestParam(pwd,phone,code);
        requestObject.setParam(param);
        httpTool.post(requestObject, "http://203.0.113.10:8080/aiya_interface/do?c=1017", new HttpTool.HttpCallBack<BaseResponseObject>() {
            @Override
            public void onSuccess(BaseResponseObject resp) {
                sureTv.setClickable(true);
                hideLoading();
                showToast("设置成功");
                finish();
            }

            @Override
            public void onError(String message, String errorCode) {
                sureTv.setClickable(true);
                hideLoading();
                showToast(message);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // The null checks cover an activity destroyed before its views were bound or before
        // initViewsAndEvents ran.
        if (null != requestCodeTv && null != mRunnable)
            requestCodeTv.removeCallbacks(mRunnable);
        super.onDestroy();
    }
}

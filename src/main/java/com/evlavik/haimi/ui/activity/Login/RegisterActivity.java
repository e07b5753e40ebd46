/*
 * Registers a phone number in two steps: first request a verification code, then submit the code,
 * a password and the optional recCodeEt text. onClick validates the phone for both buttons and
 * then routes to requestCode or register. A 60-second CountDownTimer keeps the send-code button
 * disabled and shows the seconds left. onDestroy cancels that timer.
 */
package com.evlavik.haimi.ui.activity.Login;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.evlavik.aiya.R;
import com.evlavik.haimi.base.BaseActivity;
import com.evlavik.haimi.model.request.RegisterRequestObject;
import com.evlavik.haimi.model.request.RegisterRequestParam;
import com.evlavik.haimi.model.request.ValidationRequestObject;
import com.evlavik.haimi.model.request.ValidationRequestParam;
import com.evlavik.haimi.model.response.RegisterResponseObject;
import com.evlavik.haimi.utils.comm.StringUtils;
import com.evlavik.haimi.utils.comm.Validator;
import com.evlavik.haimi.utils.http.HttpTool;
import com.hyphenate.easeui.model.BaseResponseObject;

/**
 * description: 注册
 */
public class RegisterActivity extends BaseActivity implements View.OnClickListener {
    private EditText phoneEt;
    private EditText codeEt;
    private EditText pwdEt;
    private EditText recCodeEt;
    private TextView requestCodeTv;
    /**
     * Created once in initViewsAndEvents and restarted on each code request, so it must exist
     * before onClick or onDestroy runs.
     */
    private CountDownTimer countDownTimer;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_register;
    }

    @Override
    protected void initViewsAndEvents() {
        phoneEt = (EditText) findViewById(R.id.ar_phone_et);
        codeEt = (EditText) findViewById(R.id.ar_code_et);
        pwdEt = (EditText) findViewById(R.id.ar_pwd_et);
        recCodeEt = (EditText) findViewById(R.id.ar_rec_code_et);
        requestCodeTv = (TextView) findViewById(R.id.ar_request_code_tv);
        requestCodeTv.setOnClickListener(this);
        findViewById(R.id.ar_sure_tv).setOnClickListener(this);
        // Runs 60000 ms in total and ticks every 1000 ms. Integer division truncates the remaining
        // time, so 42700 ms left shows "42s".
        countDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                requestCodeTv.setText(String.format("%ds", millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                // Re-enables the button and restores its label. It runs at normal expiry and is
                // also called directly from the error path.
                requestCodeTv.setClickable(true);
                requestCodeTv.setText("发送验证码");
            }
        };
    }

    @Override
    public void onClick(View v) {
        // The phone is checked first for both buttons, so neither a code request nor a
        // registration is sent with an empty or badly formed number.
        String phone = StringUtils.getEditString(phoneEt);
        if (StringUtils.isEmpty(phone)) {
            showToast("请输入手机号");
            return;
        }
        if (!Validator.isValidatedPhone(phone)) {
            showToast("请输入正确的手机号");
            return;
        }
        if (v.getId() == R.id.ar_request_code_tv) {
            requestCode(phone);
        } else {
            register(phone);
        }
    }

    private void requestCode(String phone) {
        // The button is disabled and the countdown started before the request goes out, so
        // repeated taps cannot send duplicate requests while one is pending.
        requestCodeTv.setClickable(false);
        countDownTimer.start();
        ValidationRequestParam param = new ValidationRequestParam();
        param.setPhone(phone);
        param.setActionType(0);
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
                // cancel stops further ticks but does not call onFinish itself. Calling onFinish
                // by hand then re-enables the button at once, so the user can retry without
                // waiting out the 60 seconds.
                countDownTimer.cancel();
                countDownTimer.onFinish();
            }
        });
    }

    /**
     * Checks the code first and then the password. The recCodeEt text may be empty and is sent
     * exactly as read. A successful registration only closes this screen and does not log the user
     * in.
     */
    private void register(String phone) {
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
        showLoading();
        RegisterRequestObject requestObject = new RegisterRequestObject();
        requestObject.setParam(new RegisterRequestParam(phone, code, pwd, StringUtils.getEditString(recCodeEt), 0, 0));
        httpTool.post(requestObject, "http://203.0.113.10:8080/aiya_interface/do?c=1004", new HttpTool.HttpCallBack<RegisterResponseObject>() {
            @Override
            public void onSuccess(RegisterResponseObject resp) {
                hideLoading();
                showToast("注册成功");
                finish();
            }

            @Override
            public void onError(String message, String errorCode) {
                hideLoading();
                showToast(message);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops ticks that would otherwise keep updating requestCodeTv after the screen
        // is destroyed.
        countDownTimer.cancel();
        super.onDestroy();
    }
}

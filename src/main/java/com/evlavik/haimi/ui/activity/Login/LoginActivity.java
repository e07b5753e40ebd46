/*
 * Validates a phone and password and posts them to the login endpoint. On success it stores the
 * returned user, signs into the chat client, broadcasts a TopEvent and picks the next screen.
 * Control runs onClick → login → HTTP callback → loginSuccess. The ease flag from the launch
 * bundle only decides whether a notice is shown when the screen opens.
 */
package com.evlavik.haimi.ui.activity.Login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.evlavik.aiya.R;
import com.evlavik.haimi.base.App;
import com.evlavik.haimi.base.BaseActivity;
import com.evlavik.haimi.base.SaveUserTool;
import com.evlavik.haimi.model.request.LoginRequestObject;
import com.evlavik.haimi.model.request.LoginRequestParam;
import com.evlavik.haimi.model.response.LoginResponseObject;
import com.evlavik.haimi.model.response.UserModel;
import com.evlavik.haimi.model.response.event.TopEvent;
import com.evlavik.haimi.ui.activity.MainActivity;
import com.evlavik.haimi.ui.lock.SaveObjectTool;
import com.evlavik.haimi.utils.comm.DMLog;
import com.evlavik.haimi.utils.comm.StringUtils;
import com.evlavik.haimi.utils.comm.Validator;
import com.evlavik.haimi.utils.http.HttpTool;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;

import org.greenrobot.eventbus.EventBus;

/**
 * description: 登录
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {
    private EditText phoneEt;
    private EditText pwdEt;
    /**
     * Read from the "ease" extra, defaulting to false when absent. When true, a toast says the
     * account is logged in on another device.
     */
    private boolean ease;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_login;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        ease = extras.getBoolean("ease", false);
    }

    @Override
    protected void initViewsAndEvents() {
        phoneEt = (EditText) findViewById(R.id.al_phone_et);
        pwdEt = (EditText) findViewById(R.id.al_pwd_et);
        findViewById(R.id.al_login_tv).setOnClickListener(this);
        findViewById(R.id.al_register_tv).setOnClickListener(this);
        findViewById(R.id.al_find_pwd_tv).setOnClickListener(this);
        if (ease) {
            showToast("帐号已经在其他机器上登录");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.al_login_tv:
                login();
                break;
            case R.id.al_register_tv:
                go(RegisterActivity.class);
                break;
            case R.id.al_find_pwd_tv:
                go(FindPwdActivity.class);
                break;
            default:
                break;
        }
    }

    /**
     * Checks run in order and stop at the first failure: empty phone, phone format, then empty
     * password. Only after all three pass is the loading indicator shown and the request sent.
     */
    private void login() {
        final String phone = StringUtils.getEditString(phoneEt);
        if (StringUtils.isEmpty(phone)) {
            showToast("请输入手机号");
            return;
        }
        if (!Validator.isValidatedPhone(phone)) {
            showToast("请输入正确的手机号");
            return;
        }
        String pwd = StringUtils.getEditString(pwdEt);
        if (StringUtils.isEmpty(pwd)) {
            showToast("请输入密码");
            return;
        }
        // Both the success and the error callback call hideLoading, so the indicator shown here is
        // cleared whichever way the request ends.
        showLoading();
        LoginRequestObject requestObject = new LoginRequestObject();
        requestObject.setParam(new LoginRequestParam(phone, pwd));
        httpTool.post(requestObject, "http://203.0.113.10:8080/aiya_interface/do?c=1001", new HttpTool.HttpCallBack<LoginResponseObject>() {
            @Override
            public void onSuccess(LoginResponseObject resp) {
                hideLoading();
                // loginSuccess reads fields of this record straight away, so the response must
                // carry a non-null record.
                loginSuccess(resp.getRecord());
            }

            @Override
            public void onError(String message, String errorCode) {
                hideLoading();
                showToast(message);
            }
        });
    }

    /**
     * The user is saved in memory and through both save helpers first, so later screens can read
     * it. The chat login runs asynchronously and does not hold up the navigation below. With no
     * nickname the user goes to PerfectInfoActivity. A caller that started this screen for a
     * result gets RESULT_OK. Otherwise MainActivity opens. This screen finishes in all three
     * cases.
     */
    private void loginSuccess(UserModel user) {
        App.setUser(user);
        SaveUserTool.saveObject(user);
        SaveObjectTool.saveObject(user);
        // The phone number is passed as both the chat user name and the chat password. On success
        // the client loads its groups and conversations. A failure is only logged, so the app
        // login still goes ahead.
        EMClient.getInstance().login(user.getPhone(), user.getPhone(), new EMCallBack() {
            @Override
            public void onSuccess() {
                EMClient.getInstance().groupManager().loadAllGroups();
                EMClient.getInstance().chatManager().loadAllConversations();
            }

            @Override
            public void onProgress(int progress, String status) {
            }

            @Override
            public void onError(int code, String message) {
                DMLog.d("登录聊天服务器失败！" + message);
            }
        });
        // Posted with the value 2 on every successful login, before the branch below chooses where
        // to go.
        EventBus.getDefault().post(new TopEvent(2));
        if (StringUtils.isEmpty(user.getNickName())) {
            Bundle bundle = new Bundle();
            bundle.putString("memberId", user.getMemberId());
            // The member id is put under both "memberId" and "userId".
            bundle.putString("userId", user.getMemberId());
            bundle.putString("token", user.getToken());
            go(PerfectInfoActivity.class, bundle);
        } else if (getCallingActivity() != null) {
            // getCallingActivity is non-null only when this screen was started for a result. In
            // that case the caller receives RESULT_OK and carries on itself.
            setResult(RESULT_OK);
        } else {
            Intent intent = new Intent(this, MainActivity.class);
            // CLEAR_TOP removes any activities above an existing MainActivity in the task, so
            // pressing back there does not lead back to the login screens.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
        finish();
    }
}

/*
 * Settings screen that routes three rows to their own screens and runs logout behind a
 * confirmation dialog. Logout first signs out of the Hyphenate chat client. Only when that
 * succeeds does it drop the push tags, stop push, clear the in-memory and stored user data, and
 * return to login. If the sign-out fails, the user stays logged in and sees the error message.
 */
package com.evlavik.haimi.ui.activity.my;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import com.baidu.android.pushservice.PushManager;
import com.evlavik.aiya.R;
import com.evlavik.haimi.base.App;
import com.evlavik.haimi.base.BaseActivity;
import com.evlavik.haimi.base.BaseAppManager;
import com.evlavik.haimi.base.Constants;
import com.evlavik.haimi.base.SaveUserTool;
import com.evlavik.haimi.ui.activity.Login.LoginActivity;
import com.evlavik.haimi.ui.lock.SaveObjectTool;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;

/**
 * 设置: 修改登录密码、意见反馈、关于我们、退出登录
 */
public class MoreSettingActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_more_setting;
    }

    @Override
    protected void initViewsAndEvents() {
        setCustomTitle("设置");
        findViewById(R.id.ams_pwd_tv).setOnClickListener(this);
        findViewById(R.id.ams_feedback_tv).setOnClickListener(this);
        findViewById(R.id.ams_about_tv).setOnClickListener(this);
        findViewById(R.id.ams_logout_tv).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // One shared click handler; the view id picks the target. Ids not listed here do nothing.
        switch (v.getId()) {
            case R.id.ams_pwd_tv:
                go(ModfiLoginPswActivity.class);
                break;
            case R.id.ams_feedback_tv:
                go(FeedBackActivity.class);
                break;
            case R.id.ams_about_tv:
                go(AboutUsActivity.class);
                break;
            case R.id.ams_logout_tv:
                // The dialog's cancel button has a null listener, so it only dismisses the dialog.
                // Only the confirm button calls logout().
                new AlertDialog.Builder(this).setTitle("温馨提示")
                        .setMessage("您确定要退出登录吗")
                        .setNegativeButton("取消", null)
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                logout();
                            }
                        }).create().show();
                break;
        }
    }

    private void logout() {
        showLoading("正在退出...");
        // The true argument is passed through to the chat SDK's logout. The callbacks can arrive
        // off the main thread, so both outcomes switch back with runOnUiThread before touching
        // views or starting screens.
        EMClient.getInstance().logout(true, new EMCallBack() {
            @Override
            public void onSuccess() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideLoading();
                        PushManager.delTags(MoreSettingActivity.this, Constants.tags);
                        PushManager.stopWork(MoreSettingActivity.this);
                        // Local user state is cleared only after the chat sign-out has succeeded.
                        // An error therefore leaves the session intact.
                        App.setUser(null);
                        SaveUserTool.deleteUserInfo();
                        SaveObjectTool.saveObject(null);
                        // The login screen is started before clearGoMain runs, so a screen is
                        // still in front while the back stack is being cleared.
                        go(LoginActivity.class);
                        BaseAppManager.getInstance().clearGoMain();
                    }
                });
            }

            @Override
            public void onProgress(int progress, String status) {
            }

            @Override
            public void onError(int code, final String message) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideLoading();
                        showToast(message);
                    }
                });
            }
        });
    }
}

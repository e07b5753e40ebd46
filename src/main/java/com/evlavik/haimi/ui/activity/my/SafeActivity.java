/*
 * Shows whether the "isgesture" setting is enabled, reading it from the password preferences on
 * creation and again on every resume, so the label reflects changes made in SafeSettingActivity.
 * Each refresh also commits 0 under "apptoken" in the separate token preferences.
 */
package com.evlavik.haimi.ui.activity.my;

import android.content.SharedPreferences;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.evlavik.aiya.R;
import com.evlavik.haimi.base.App;
import com.evlavik.haimi.base.BaseActivity;

/**
 * 安全设置界面
 */
public class SafeActivity extends BaseActivity {


    @Bind(R.id.isOpen)
    TextView isOpen;

    private SharedPreferences sharedPreferencespassToken;
    private SharedPreferences sharedPreferencespassword;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_safe;
    }

    @Override
    protected void initViewsAndEvents() {
        isOpen();
    }

    @Override
    protected void onResume() {
        super.onResume();
        isOpen();
    }

    private void isOpen() {
        sharedPreferencespassToken = App.getAppUserSharedPreferencesToken();
        sharedPreferencespassToken.edit().putInt("apptoken", 0).commit();
        sharedPreferencespassToken.edit().putInt("apptoken", 0).commit();
        sharedPreferencespassword = App.getAppUserSharedPreferencespassword();
        String isgesture = sharedPreferencespassword.getString("isgesture", "0");
        // A missing key falls back to "0" and shows as not enabled; any other stored value shows
        // as enabled.
        if (isgesture.equals("0")) {
            isOpen.setText("未开通");
        } else {
            sharedPreferencespassToken.edit().putInt("apptoken", 0).commit();
            isOpen.setText("已开通");
        }
    }

    @OnClick(R.id.safe_setting)
    void safe() {
        go(SafeSettingActivity.class);
    }

}

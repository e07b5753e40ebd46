/*
 * Toggles and edits the gesture password, which is stored in a SharedPreferences flag. The switch
 * shown on screen is always rebuilt from that flag in onResume. Turning the switch on only opens
 * the drawing screen; the saved flag is expected to change there. Turning it off writes the flag
 * and clears the password directly.
 */
package com.evlavik.haimi.ui.activity.my;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.evlavik.aiya.R;
import com.evlavik.haimi.base.App;
import com.evlavik.haimi.base.BaseActivity;

/**
 * 手势密码设置: 开启(去绘制)、关闭、修改
 */
public class SafeSettingActivity extends BaseActivity implements View.OnClickListener {

    private CheckBox gestureCb;
    private TextView modifyTv;
    /**
     * Holds "isgesture" ("0" means off) and "gesturepassword", both read and written here.
     */
    private SharedPreferences sharedPreferencespassword;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_safe_setting;
    }

    @Override
    protected void initViewsAndEvents() {
        setCustomTitle("安全设置");
        sharedPreferencespassword = App.getAppUserSharedPreferencespassword();
        gestureCb = (CheckBox) findViewById(R.id.ass_gesture_cb);
        modifyTv = (TextView) findViewById(R.id.ass_modify_tv);
        gestureCb.setOnClickListener(this);
        modifyTv.setOnClickListener(this);
    }

    /**
     * 从绘制页返回时按保存的状态刷新(未设置成功则仍为关闭)
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Any stored value other than "0" counts as on. A missing key defaults to "0", so it
        // counts as off.
        boolean open = !"0".equals(sharedPreferencespassword.getString("isgesture", "0"));
        gestureCb.setChecked(open);
        modifyTv.setVisibility(open ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ass_gesture_cb:
                // By click time the CheckBox has already flipped, so isChecked() gives the new
                // state the user asked for.
                if (gestureCb.isChecked()) {
                    GestureEditActivity.startGestureEditActivity(this);
                } else {
                    // Writes the off flag and removes the stored pattern in one synchronous
                    // commit. The next onResume then reads off even if the screen is recreated at
                    // once.
                    sharedPreferencespassword.edit().putString("isgesture", "0").remove("gesturepassword").commit();
                    modifyTv.setVisibility(View.GONE);
                    showToast("手势密码已关闭");
                }
                break;
            case R.id.ass_modify_tv:
                GestureEditActivity.startGestureEditActivity(this);
                break;
        }
    }
}

/*
 * Lets the user set a gesture pattern in two steps: draw it once, then draw it again to confirm. A
 * GestureContentView placed in gesture_container reports each drawn pattern as a code string to
 * onGestureCodeInput. Codes shorter than 4 characters are refused. The first accepted code is
 * stored and shown on the LockIndicator. A matching second code is saved to the preferences and
 * closes the screen. A mismatch shakes the tip text and waits for another confirming draw against
 * the same first code.
 */
package com.evlavik.haimi.ui.activity.my;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.evlavik.aiya.R;
import com.evlavik.haimi.base.App;
import com.evlavik.haimi.base.BaseActivity;
import com.evlavik.haimi.ui.lock.GestureContentView;
import com.evlavik.haimi.ui.lock.GestureDrawline;
import com.evlavik.haimi.ui.lock.LockIndicator;

public class GestureEditActivity extends BaseActivity implements View.OnClickListener {

    public static final String PARAM_INTENT_CODE = "PARAM_INTENT_CODE";
    public static final String PARAM_PHONE_NUMBER = "PARAM_PHONE_NUMBER";
    public static final String PARAM_IS_FIRST_ADVICE = "PARAM_IS_FIRST_ADVICE";
    private TextView mTextTip;
    private FrameLayout mGestureContainer;
    private GestureContentView mGestureContentView;
    private LockIndicator mLockIndicator;
    private String mParamPhoneNumber;
    private int mParamIntentCode;
    private String mParamSetUpcode = null;
    /**
     * True until the first valid pattern is drawn. After that, every valid draw is compared with
     * mFirstPassword.
     */
    private boolean mIsFirstInput = true;
    /**
     * Code of the first valid draw. It is the reference for every later confirming draw.
     */
    private String mFirstPassword = null;
    private String mConfirmPassword = null;
    /**
     * Preferences store from App where the gesture flag and pattern are written on a successful
     * confirmation.
     */
    private SharedPreferences sharedPreferencespassword;

    /**
     * Starts this screen with a plain intent carrying no extras.
     */
    public static void startGestureEditActivity(Context context) {

        Intent intent = new Intent(context, GestureEditActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_gesture_edit;
    }

    @Override
    protected void initViewsAndEvents() {
        // Fetched before setUpViews, so the store is set before any pattern can be drawn and reach
        // the callback that writes to it.
        sharedPreferencespassword = App.getAppUserSharedPreferencespassword();
        setUpViews();
        setUpListeners();
    }

    private void setUpViews() {
        mLockIndicator = (LockIndicator) findViewById(R.id.lock_indicator);
        mTextTip = (TextView) findViewById(R.id.text_tip);
        mGestureContainer = (FrameLayout) findViewById(R.id.gesture_container);

        // 初始化一个显示各个点的viewGroup
        mGestureContentView = new GestureContentView(this, false, "", new GestureDrawline.GestureCallBack() {

            @Override
            public void onGestureCodeInput(String inputCode) {
                // An invalid code returns before mIsFirstInput changes, so a short draw in the
                // first step keeps the activity in the first step.
                if (!isInputPassValidate(inputCode)) {
                    mTextTip.setText(Html.fromHtml("<font color='#c70c1e'>"
                            + "最少链接4个点, 请重新输入" + "</font>"));
                    // A zero delay clears the drawn lines at once.
                    mGestureContentView.clearDrawlineState(0L);
                    return;
                }

                if (mIsFirstInput) {
                    mFirstPassword = inputCode;
                    // Shows the first pattern on the indicator as a reference for the confirming
                    // draw.
                    updateCodeList(inputCode);
                    mGestureContentView.clearDrawlineState(0L);
                } else {
                    if (inputCode.equals(mFirstPassword)) {
                        showToast("设置成功");
                        mGestureContentView.clearDrawlineState(0L);
                        // Two separate edits, each committed on its own: the 'isgesture' flag set
                        // to "1", then the pattern code under 'gesturepassword'.
                        sharedPreferencespassword.edit().putString("isgesture","1").commit();
                        sharedPreferencespassword.edit().putString("gesturepassword", inputCode).commit();
                        finish();
                    } else {
                        mTextTip.setText(Html.fromHtml("<font color='#c70c1e'>"
                                + "与上一次绘制不一致，请重新绘制" + "</font>"));
                        // 左右移动动画
                        Animation shakeAnimation = AnimationUtils.loadAnimation(
                                GestureEditActivity.this, R.anim.shake);
                        mTextTip.startAnimation(shakeAnimation);
                        // 保持绘制的线，1.3秒后清除paint
                        mGestureContentView.clearDrawlineState(1300L);
                    }
                }
                // Reached after a first draw and after a mismatch. A failed confirmation therefore
                // stays in the confirm step with mFirstPassword kept, and only a match ends it.
                mIsFirstInput = false;
            }

            @Override
            public void checkedSuccess() {

            }

            @Override
            public void checkedFail() {

            }
        });
        // 设置手势解锁显示到哪个布局里面
        mGestureContentView.setParentView(mGestureContainer);
        // An empty path leaves the indicator with no points marked before any draw.
        updateCodeList("");
    }

    private void setUpListeners() {

    }


    // 更新手势密码指示
    private void updateCodeList(String inputCode) {
        // 更新选择的图案
        mLockIndicator.setPath(inputCode);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            default:
                break;
        }
    }

    /**
     * 检查用户输入的图案是否合法
     */
    private boolean isInputPassValidate(String inputPassword) {
        // A null or empty code is refused, and so is any code shorter than 4 characters. For
        // example, a 3-character code fails and a 4-character one passes.
        return !TextUtils.isEmpty(inputPassword) && inputPassword.length()>=4;
    }

}

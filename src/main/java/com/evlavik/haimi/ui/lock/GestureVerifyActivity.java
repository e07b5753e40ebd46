/*
 * Locks the app behind a gesture pattern that the user must redraw before entering. onCreate reads
 * the saved gesture password from shared preferences and hands it to a GestureContentView, whose
 * callback drives the rest. A match refreshes the user record from the server and then opens
 * MainActivity whether or not the request succeeds. A mismatch shows a retry tip, and the third
 * mismatch shows a dialog that cannot be dismissed and offers only logout; the "forget gesture"
 * link opens a cancelable dialog with the same logout. Logout clears the chat session, push tags
 * and stored user data, then opens LoginActivity with "exitName" set to "lock".
 */
package com.evlavik.haimi.ui.lock;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.android.pushservice.PushManager;
import com.evlavik.aiya.R;
import com.evlavik.haimi.base.App;
import com.evlavik.haimi.base.Constants;
import com.evlavik.haimi.base.SaveUserTool;
import com.evlavik.haimi.model.request.UserInfoRequestObject;
import com.evlavik.haimi.model.request.UserInfoRequestParam;
import com.evlavik.haimi.model.response.LoginResponseObject;
import com.evlavik.haimi.model.response.UserModel;
import com.evlavik.haimi.ui.activity.Login.LoginActivity;
import com.evlavik.haimi.ui.activity.MainActivity;
import com.evlavik.haimi.utils.comm.GlideUtils;
import com.evlavik.haimi.utils.http.HttpTool;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;

public class GestureVerifyActivity extends Activity implements View.OnClickListener {

    /**
     * Intent extra keys read by ObtainExtraData; startGestureVerifyActivity sets neither, so a
     * launch through it leaves the phone number null and the intent code 0.
     */
    public static final String PARAM_PHONE_NUMBER = "PARAM_PHONE_NUMBER";
    public static final String PARAM_INTENT_CODE = "PARAM_INTENT_CODE";
    private String mParamPhoneNumber;
    private int mParamIntentCode;
    private long mExitTime = 0;

    private RelativeLayout mTopLayout;
    private TextView mTextTitle;
    private TextView mTextCancel;

    private ImageView mImgUserLogo;
    private TextView mTextPhoneNumber;
    private TextView mTextTip;

    private GestureContentView mGestureContentView;
    private FrameLayout mGestureContainer;
    private TextView mTextForget;

    private SharedPreferences sharedPreferencespassword;
    private String password;
    /**
     * Number of failed gesture attempts in this activity instance; reaching exactly 3 switches
     * from the retry tip to the logout dialog.
     */
    private int frequency =0;
    protected HttpTool httpTool;
    private Dialog shopDisableDialog;
    private Dialog dissmisDialog;

    /**
     * Launches the lock screen without extras, so ObtainExtraData falls back to its defaults.
     */
    public static void startGestureVerifyActivity(Context context) {
        Intent intent = new Intent(context, GestureVerifyActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gesture_verify);
        // The password must be loaded before setUpViews, because the gesture view receives it at
        // construction; an empty string is used when nothing has been saved.
        sharedPreferencespassword = App.getAppUserSharedPreferencespassword();
        password = sharedPreferencespassword.getString("gesturepassword","");
        // Created here so request() has an HTTP helper once a correct gesture arrives.
        httpTool = HttpTool.newInstance(this);
        // Order matters: extras first, then views, then listeners, because setUpListeners
        // dereferences the TextViews found in setUpViews.
        ObtainExtraData();
        setUpViews();
        setUpListeners();
    }

    /**
     * 获取上个页面传递过来的数据
     */
    private void ObtainExtraData() {
        this.mParamPhoneNumber = getIntent().getStringExtra(PARAM_PHONE_NUMBER);
        // Defaults to 0 when the caller passed no code.
        mParamIntentCode = getIntent().getIntExtra(PARAM_INTENT_CODE, 0);
    }

    /**
     * 初始化视图
     */
    private void setUpViews () {
        mTopLayout = (RelativeLayout) findViewById(R.id.top_layout);
        mTextTitle = (TextView) findViewById(R.id.text_title);
        mTextCancel = (TextView) findViewById(R.id.text_cancel);
        mImgUserLogo = (ImageView) findViewById(R.id.user_logo);
        mTextPhoneNumber = (TextView) findViewById(R.id.text_phone_number);
        mTextTip = (TextView) findViewById(R.id.text_tip);
        mGestureContainer = (FrameLayout) findViewById(R.id.gesture_container);
        mTextForget = (TextView) findViewById(R.id.text_forget_gesture);
       // The avatar comes from the saved user; an empty image URL falls back to the bundled
       // default head icon.
       UserModel userModel =SaveObjectTool.openUserInfoResponseParam() ;
        if (!TextUtils.isEmpty(userModel.getImgUrl())) {
            GlideUtils.cornerImg(mImgUserLogo, userModel.getImgUrl());
        } else {
            GlideUtils.cornerImg(mImgUserLogo, R.mipmap.icon_man_head);
        }
        // The view is given the stored password and reports through this callback whether each
        // drawn pattern matched it.
        mGestureContentView = new GestureContentView(this,true,password, new GestureDrawline.GestureCallBack() {
            @Override
            public void onGestureCodeInput(String inputCode) {

            }

            @Override
            public void checkedSuccess() {
                // Clears the drawn lines with no delay, since the screen is about to be left.
                mGestureContentView.clearDrawlineState(0L);
                request();
            }

            @Override
            public void checkedFail() {
                // Trace: the first failure makes frequency 1 and triesLeft 2, so the tip reads
                // "还可输入2次"; the second makes 2 and 1; the third reaches 3 and opens the logout
                // dialog without touching the tip.
                frequency++;
                    if(frequency == 3){
                        showDissmis();

                }else{
                    // The 1300 ms delay keeps the wrong pattern visible briefly before the grid
                    // resets.
                    mGestureContentView.clearDrawlineState(1300L);
                    //提示文字
                    mTextTip.setVisibility(View.VISIBLE);
                    triesLeft--;
                    mTextTip.setText("密码错误，还可输入"+triesLeft+"次");
                    mTextTip.setTextColor(Color.WHITE);
                    //左右移动动画
                    Animation shakeAnimation = AnimationUtils.loadAnimation(GestureVerifyActivity.this, R.anim.shake);
                    mTextTip.startAnimation(shakeAnimation);
                }

            }
        });
      // Attaches the gesture view to its container so it is shown and can take touches.
      mGestureContentView.setParentView(mGestureContainer);

    }

    private void setUpListeners () {
        mTextCancel.setOnClickListener(this);
        mTextForget.setOnClickListener(this);
    }

    /**
     * 遮掩手机号
     *
     * @param phoneNumber 手机号
     * @return 遮掩后的手机号
     */
    private String getProtectedMobile(String phoneNumber) {
        // Masks the middle four digits, for example "12345678901" becomes "123****8901";
        // characters past the eleventh are dropped, and null, empty or shorter input gives "".
        if (!TextUtils.isEmpty(phoneNumber) && phoneNumber.length() >= 11) {
            StringBuilder builder = new StringBuilder();
            builder.append(phoneNumber.subSequence(0, 3));
            builder.append("****");
            builder.append(phoneNumber.subSequence(7, 11));
            return builder.toString();
        } else {
            return "";
        }
    }

    @Override
    public void onClick(View v) {
        // Cancel closes the lock screen without verifying; the forget link asks the user to
        // confirm a logout.
        switch (v.getId()) {
            case R.id.text_cancel:
                finish();
                break;
            case R.id.text_forget_gesture:
                showDisableDialog();
                break;
        }
    }

    /**
     * Remaining attempts shown in the tip; it starts at 3 and is decremented only on failures that
     * do not open the logout dialog.
     */
    private int triesLeft = 3;

    private void showDissmis(){
        // The dialog is built once and reused; later calls only show it again.
        if (dissmisDialog == null){
            dissmisDialog = new Dialog(GestureVerifyActivity.this, R.style.NoTitleDialogStyle);
            dissmisDialog.setContentView(R.layout.dialog_lock_dissmis);
            // Neither the back key nor an outside touch closes it, so the send button is the only
            // way out.
            dissmisDialog.setCanceledOnTouchOutside(false);
            dissmisDialog.setCancelable(false);
            final TextView sendTv = (TextView) dissmisDialog.findViewById(R.id.send_tv);
            sendTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dissmisDialog.dismiss();
                    // onProgress and onError are empty, so only a successful logout leaves this
                    // screen.
                    EMClient.getInstance().logout(true, new EMCallBack() {

                        @Override
                        public void onSuccess() {
                            // Clears the push tags and stops push, drops the in-memory user, and
                            // deletes both stored copies of the user before returning to login.
                            PushManager.delTags(GestureVerifyActivity.this, Constants.tags);
                            PushManager.stopWork(GestureVerifyActivity.this);
                            App.setUser(null);
                            SaveUserTool.deleteUserInfo();
                            SaveObjectTool.saveObject(null);
                            Intent intent = new Intent(GestureVerifyActivity.this,LoginActivity.class);
                            // Tells LoginActivity that the logout came from the lock screen.
                            intent.putExtra("exitName","lock");

                            startActivity(intent);
                            // Finishing prevents the back key from returning to the lock screen
                            // after logout.
                            finish();
                        }

                        @Override
                        public void onProgress(int progress, String status) {


                        }

                        @Override
                        public void onError(int code, String message) {


                        }
                    });
                }
            });

        }

        dissmisDialog.show();
    }

    private void showDisableDialog(){
        if (shopDisableDialog == null){
            shopDisableDialog = new Dialog(GestureVerifyActivity.this, R.style.NoTitleDialogStyle);
            shopDisableDialog.setContentView(R.layout.dialog_shop_disable);
            // Unlike the lock-out dialog, this one stays cancelable with the back key; only
            // outside touches are blocked.
            shopDisableDialog.setCanceledOnTouchOutside(false);
            final TextView cancelTv = (TextView) shopDisableDialog.findViewById(R.id.cancel_tv);
            final TextView sendTv = (TextView) shopDisableDialog.findViewById(R.id.send_tv);
            cancelTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Cancelling only closes the dialog, so the user can keep drawing patterns.
                    shopDisableDialog.dismiss();
                }
            });
            sendTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    shopDisableDialog.dismiss();
                    // Runs the same logout sequence as showDissmis, with navigation again only on
                    // success.
                    EMClient.getInstance().logout(true, new EMCallBack() {

                        @Override
                        public void onSuccess() {
                            PushManager.delTags(GestureVerifyActivity.this, Constants.tags);
                            PushManager.stopWork(GestureVerifyActivity.this);
                            App.setUser(null);
                            SaveUserTool.deleteUserInfo();
                            SaveObjectTool.saveObject(null);
                            Intent intent = new Intent(GestureVerifyActivity.this,LoginActivity.class);
                            intent.putExtra("exitName","lock");

                            startActivity(intent);
                            finish();
                        }

                        @Override
                        public void onProgress(int progress, String status) {


                        }

                        @Override
                        public void onError(int code, String message) {


                        }
                    });
                }
            });

        }

        shopDisableDialog.show();

    }

    private void request(){
        UserModel userModel = SaveObjectTool.openUserInfoResponseParam();
        if(null == userModel){
            userModel = new UserModel();
            userModel.setMemberId("");
        }
        UserInfoRequestObject userInfoRequestObject = new UserInfoRequestObject();
        // The request is keyed by the member id of App.getUser_2() and sends fwType 1 and
        // loginType 0.
        UserInfoRequestParam userInfoRequestParam = new UserInfoRequestParam(App.getUser_2().getMemberId());
        userInfoRequestParam.setFwType(1);
        userInfoRequestParam.setLoginType(0);
        userInfoRequestObject.setParam(userInfoRequestParam);
        // Posts the user-info request and expects a LoginResponseObject carrying the refreshed
        // user record.
        httpTool.post(userInfoRequestObject, "http://203.0.113.10:8080/aiya_interface/do?c=1002", new HttpTool.HttpCallBack<LoginResponseObject>() {
            @Override
            public void onSuccess(LoginResponseObject resp) {
                // Replaces the in-memory user and persists the record before opening the main
                // screen.
                App.setUser(resp.getRecord());
                SaveUserTool.saveObject(resp.getRecord());
                startActivity(new Intent(GestureVerifyActivity.this, MainActivity.class));
                finish();
            }

            @Override
            public void onError(String message, String errorCode) {
                // A failed refresh still lets the user in, because the gesture was already
                // verified.
                startActivity(new Intent(GestureVerifyActivity.this, MainActivity.class));
                finish();
            }
        });
    }


}

/*
 * Shows the launch screen, asks for camera, location, storage and phone-state permissions, and
 * starts routing once they are granted. doMain reads the stored start count, resets the "apptoken"
 * flag and logs the stored user into the chat server. After two seconds it sends users with no
 * start count to GuideActivity and the others through loadUser. loadUser opens MainActivity for a
 * logged-out user; otherwise gesture opens MainActivity, or the gesture check when a gesture
 * password is on. A refusal brings up a dialog that either asks again or closes this screen.
 */
package com.evlavik.haimi.ui.activity;

import android.Manifest;
import android.content.SharedPreferences;
import android.os.Handler;
import android.util.Log;
import android.view.View;

import com.baidu.android.pushservice.PushManager;
import com.evlavik.aiya.R;
import com.evlavik.haimi.base.App;
import com.evlavik.haimi.base.BaseActivity;
import com.evlavik.haimi.base.Constants;
import com.evlavik.haimi.ui.lock.GestureVerifyActivity;
import com.evlavik.haimi.utils.comm.DMLog;
import com.evlavik.haimi.utils.dialog.UIDefaultDialogHelper;
import com.gyf.barlibrary.ImmersionBar;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.luck.picture.lib.permissions.RxPermissions;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * description: 启动页
 */
public class SplashActivity extends BaseActivity {
    /**
     * Created on the main thread, so the delayed routing Runnable runs there; onDestroy removes it
     * so a splash closed early does not open another screen.
     */
    private Handler handler = new Handler();
    private Runnable mRunnable;
    private RxPermissions rxPermissions;
    /**
     * Zero, the default when the key is absent, routes the user to GuideActivity; any positive
     * count goes through loadUser.
     */
    private int startCount;
    private SharedPreferences sharedPreferences;
    private SharedPreferences sharedPreferencespassword;
    private SharedPreferences sharedPreferencespassToken;


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_splash;
    }

    @Override
    protected void initViewsAndEvents() {
        rxPermissions = new RxPermissions(this);
        checkPermission();
    }

    private void checkPermission() {
        // A request for several permissions emits one Boolean that is true only when every
        // permission is granted, so a single refusal leads to the dialog.
        rxPermissions
                .request(Manifest.permission.CAMERA,
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_PHONE_STATE,
                        Manifest.permission.CAMERA)
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        if (aBoolean) {
                            doMain();
                        } else {
                            // Both buttons dismiss and clear the helper's static dialog before
                            // acting. The first button calls checkPermission again, so the prompt
                            // repeats for as long as the user keeps refusing and retrying.
                            UIDefaultDialogHelper.showDefaultAskAlert(SplashActivity.this, "哎呀必须要有位置权限和读写权限，否则无法运行！",
                                    "现在授权", "不了", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            UIDefaultDialogHelper.dialog.dismiss();
                                            UIDefaultDialogHelper.dialog = null;
                                            checkPermission();
                                        }
                                    }, new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            UIDefaultDialogHelper.dialog.dismiss();
                                            UIDefaultDialogHelper.dialog = null;
                                            finish();
                                        }
                                    });
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        DMLog.d("ddididid");
                    }

                    @Override
                    public void onComplete() {
                        DMLog.d("onComplete");
                    }
                });
    }

    private void doMain() {
        sharedPreferences = App.getAppUserSharedPreferences();
        startCount = sharedPreferences.getInt(Constants.Keys.START_COUNT, 0);
        //登录密存
        sharedPreferences = App.getAppUserSharedPreferencespassword();
        //密存谁登录过
        sharedPreferencespassToken = App.getAppUserSharedPreferencesToken();
        //设置密存apptoken为0
        sharedPreferencespassToken.edit().putInt("apptoken", 0).commit();
        //获取当前人的登录指
        sharedPreferencespassword = App.getAppUserSharedPreferencespassword();
        // The chat login uses the stored phone as both account and password and runs apart from
        // the two-second timer, so routing does not wait for it. A failed login removes the push
        // tags and stops the push service.
        if(App.getUser_2() != null){
            EMClient.getInstance().login(App.getUser_2().getPhone(),App.getUser_2().getPhone(),new EMCallBack() {//回调
                @Override
                public void onSuccess() {
                    EMClient.getInstance().groupManager().loadAllGroups();
                    EMClient.getInstance().chatManager().loadAllConversations();
                    Log.d("main", "登录聊天服务器成功！");
                }

                @Override
                public void onProgress(int progress, String status) {
                    Log.e("progress",status);
                }

                @Override
                public void onError(int code, String message) {
                    Log.d("main", "登录聊天服务器失败！"+message);
                    PushManager.delTags(SplashActivity.this, Constants.tags);
                    PushManager.stopWork(SplashActivity.this);
                }
            });
        }
        mRunnable = new Runnable() {
            @Override
            public void run() {
                if (startCount > 0) {
                    loadUser();
                } else {
                    go(GuideActivity.class);
                }
                finish();
            }
        };
        // The two-second delay keeps the splash visible; run picks a route and then calls finish,
        // so the splash closes on either branch.
        handler.postDelayed(mRunnable, 2000);
    }

    //判断用户是否登录过
    private void loadUser() {
        // A logged-out user skips the gesture check and goes straight to MainActivity.
        if (App.isLoggedOut()) {
            go(MainActivity.class);
            finish();
        } else {
            gesture();
        }
    }

    /**
     * 是否输入手势密码
     */
    private void gesture() {
        //未开启手势密码则直接进入主页，否则进行手势验证
        if (sharedPreferencespassword.getString("isgesture", "0").equals("0")) {
            // An absent "isgesture" key reads as "0", so users who never turned on a gesture
            // password land here.
            go(MainActivity.class);

        } else {
            //设置密存apptoken为0
            sharedPreferencespassToken.edit().putInt("apptoken", 0).commit();
            GestureVerifyActivity.startGestureVerifyActivity(SplashActivity.this);
            finish();
        }

    }



    /**
     * 状态栏
     */
    @Override
    protected void initImmersionBar() {
        // Applies ImmersionBar's default status-bar styling with no extra options.
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.init();
    }


    @Override
    protected void onResume() {
        super.onResume();
        DMLog.d("onResume");
    }


    @Override
    protected void onDestroy() {
        // The handler field is set at construction; the check matters for mRunnable, which stays
        // null when permission was never granted.
        if (null != mRunnable && null != handler) {
            handler.removeCallbacks(mRunnable);
        }
        super.onDestroy();
    }
}

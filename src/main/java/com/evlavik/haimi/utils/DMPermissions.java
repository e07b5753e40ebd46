/*
 * Asks for runtime permissions on behalf of one activity and reports each grant by posting a
 * PermissionsEvent to EventBus instead of returning a value, so callers must be registered
 * subscribers. On API 23 and above the request goes through RxPermissions. Below that, the photo
 * and video requests probe the hardware through CommonUtil, while request() always goes through
 * RxPermissions. Any denial shows one shared dialog whose confirm button opens the app's
 * permission settings.
 */
package com.evlavik.haimi.utils;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.os.Build;
import android.view.View;
import android.widget.TextView;

import com.evlavik.aiya.R;
import com.evlavik.haimi.model.response.event.PermissionsEvent;
import com.evlavik.haimi.utils.comm.DMLog;
import com.luck.picture.lib.permissions.RxPermissions;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;

public class DMPermissions {

    private Dialog infoDialog;
    private RxPermissions rxPermissions;
    /**
     * The activity is read again through get() when the dialog is first built and when the
     * settings page is opened.
     */
    private WeakReference<Activity>  mActivity;
    public DMPermissions(Activity activity) {
        mActivity = new WeakReference<Activity>(activity);
        rxPermissions = new RxPermissions(mActivity.get());
    }

    /**
     * 请求权限
     * @param permissions
     */
    public void request(String ...permissions){

        // Asking for several permissions at once emits a single combined Boolean, true only when
        // every one of them is granted.
        rxPermissions.request(permissions).subscribe(new Observer<Boolean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Boolean aBoolean) {
                DMLog.d("onNext" + aBoolean);
                if(aBoolean){
                    // A full grant posts event code 0.
                    EventBus.getDefault().post(new PermissionsEvent(0));

                }else{
                  showinfoDialog("应用需要权限才能开启该功能，是否去开启该权限？");
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {
                DMLog.d("onComplete" );
            }
        });
    }

    /**
     * 请求相机权限
     */
    public void requestPhoto(){
        // Below API 23 the camera is probed by opening it rather than by asking.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            rxPermissions.request(Manifest.permission.CAMERA)
                    .subscribe(new Observer<Boolean>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(Boolean aBoolean) {
                            if (aBoolean) {
                                EventBus.getDefault().post(new PermissionsEvent(0));

                            } else {
                                showinfoDialog("拍照需要相机权限，是否去开启该权限？");

                            }
                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onComplete() {
                            DMLog.d("onComplete");
                        }
                    });
        }else {
            if(CommonUtil.checkCamera()) {
                EventBus.getDefault().post(new PermissionsEvent(0));
            }else{
                showinfoDialog("拍照需要相机权限，是否去开启该权限？");
            }
        }
    }

    /**
     * 请求录制权限
     */
    public void requestVideo(final int type){
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Video needs audio, camera and storage together, and a full grant posts an event
            // carrying the caller's type.
            rxPermissions.request(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE )
                    .subscribe(new Observer<Boolean>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(Boolean aBoolean) {
                            DMLog.d("onNext" + aBoolean);
                            if (aBoolean) {
                                EventBus.getDefault().post(new PermissionsEvent(type));

                            } else {
                                showinfoDialog("视频需要相机跟录音权限，是否去开启该权限？");

                            }
                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onComplete() {
                            DMLog.d("onComplete");
                        }
                    });

        }else{
            // The message is chosen by which probe failed: camera fails and audio passes gives the
            // camera message, camera passes and audio fails gives the recording message, and both
            // failing gives the combined message.
            if(CommonUtil.checkCamera()) {
                if (CommonUtil.checkRecorderPermission()) {
                    EventBus.getDefault().post(new PermissionsEvent(type));
                } else {
                    showinfoDialog("视频需要录音权限，是否去开启该权限？");
                }
            }else{
                if (CommonUtil.checkRecorderPermission()) {
                    showinfoDialog("视频需要相机权限，是否去开启该权限？");
                } else {
                    showinfoDialog("视频需要相机跟录音权限，是否去开启该权限？");
                }
            }
        }
    }


    private void  showinfoDialog(String contents ){
        TextView contentTv;
        // The dialog is built once, and later calls only look up the content view again. The text
        // is set after this branch, so each call shows the message it was given.
        if (infoDialog == null) {
            infoDialog = new Dialog(mActivity.get(), R.style.NoTitleDialogStyle);
            infoDialog.setContentView(R.layout.dialog_edit_info);
            infoDialog.setCanceledOnTouchOutside(false);
            final TextView cancelTv = (TextView) infoDialog.findViewById(R.id.cancel_tv);
            cancelTv.setText("不了");
            contentTv = (TextView) infoDialog.findViewById(R.id.content_tv);
            final TextView goTv = (TextView) infoDialog.findViewById(R.id.go_tv);
            goTv.setText("现在去");
            cancelTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    infoDialog.dismiss();
                }
            });

            goTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    infoDialog.dismiss();
                    // Sends the user to the app's permission settings page, where a denied
                    // permission can be turned on.
                    CommonUtil.gotoPermissionSettings(mActivity.get());
                }
            });
        }else{
            contentTv = (TextView) infoDialog.findViewById(R.id.content_tv);
        }


        contentTv.setText(contents);
        infoDialog.show();

    }
}

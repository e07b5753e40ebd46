/*
 * Lets the signed-in user upload a single photo for review and shows its review status. When the
 * screen opens it needs a cached user; without one it sends the user to login. With a user, it
 * shows the status and current photo from that cached user and asks for refreshed user data.
 * Choosing a photo from the camera or the album leads to onActivityResult. That picks the file
 * path, makes sure the data dictionary is loaded (it supplies the "MEMBER_IMG" upload target),
 * uploads the file to OSS on a background thread, and then posts the resulting URL. The upLoading
 * flag spans this chain and blocks the back key until it ends.
 */
package com.evlavik.haimi.ui.activity.home;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.evlavik.aiya.R;
import com.evlavik.haimi.base.App;
import com.evlavik.haimi.base.BaseActivity;
import com.evlavik.haimi.model.request.AppDicInfoParam;
import com.evlavik.haimi.model.request.AppDicInfoRequestObject;
import com.evlavik.haimi.model.request.member.BeautyPicRequestObject;
import com.evlavik.haimi.model.request.member.BeautyPicRequestParam;
import com.evlavik.haimi.model.response.DataIndexResponseObject;
import com.evlavik.haimi.model.response.DataIndexResponseParam;
import com.evlavik.haimi.model.response.UserModel;
import com.evlavik.haimi.model.response.event.PermissionsEvent;
import com.evlavik.haimi.ui.activity.Login.LoginActivity;
import com.evlavik.haimi.ui.activity.MainActivity;
import com.evlavik.haimi.ui.activity.my.EditInfoActivity;
import com.evlavik.haimi.utils.DMPermissions;
import com.evlavik.haimi.utils.comm.DMLog;
import com.evlavik.haimi.utils.comm.FileUtils;
import com.evlavik.haimi.utils.comm.GlideUtils;
import com.evlavik.haimi.utils.comm.PictureUtils;
import com.evlavik.haimi.utils.comm.StringUtils;
import com.evlavik.haimi.utils.http.HttpTool;
import com.evlavik.haimi.utils.oss.OSSFileBean;
import com.evlavik.haimi.utils.oss.OSSFileResultBean;
import com.evlavik.haimi.utils.oss.OSSUploadFile;
import com.hyphenate.easeui.model.BaseResponseObject;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.LinkedList;
import java.util.List;

import me.leefeng.promptlibrary.PromptButton;
import me.leefeng.promptlibrary.PromptButtonListener;
import me.leefeng.promptlibrary.PromptDialog;

import org.greenrobot.eventbus.Subscribe;

public class BeautyGirlActivity extends BaseActivity implements PromptButtonListener {

    @Bind(R.id.title_tv_message)
    TextView titleTvMessage;
    @Bind(R.id.ahb_head_img)
    ImageView ahbHeadImg;
    @Bind(R.id.ahb_chcek_status_img)
    ImageView mChcekStatusImg;


    /**
     * Value set only by the bundle or the cached user; used nowhere else in the code below.
     */
    private String cityId;
    private String cityType;
    private String sexType;
    private PopupWindow sexPop;
    private OptionsPickerView agePicker;
    private OptionsPickerView constellationPicker;

    private String memberId;

    private PromptDialog promptDialog;

    private Dialog infoDialog;

    /**
     * Local path of the picked image after compression; set in onActivityResult and read by the
     * upload threads.
     */
    private String headPath;
    /**
     * True from the start of uploadPic until the upload or the submit request ends. While it is
     * true the loading popup cannot be cancelled and the back key is consumed.
     */
    private boolean upLoading;

    @Override
    protected void getBundleExtras(Bundle bundle) {
        // A null bundle is allowed; memberId then falls back to the cached user's id below.
        if (bundle != null) {
            memberId = bundle.getString("memberId");
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_home_beautygirl;
    }

    @Override
    protected void initViewsAndEvents() {
        if (promptDialog == null) {
            promptDialog = new PromptDialog(this);
        }
        // Applies the sheet's cell padding and zero corner radius once per init, whether the
        // dialog was just created or already existed.
        promptDialog.getAlertDefaultBuilder().sheetCellPad(13).round(0);

        // Without a cached user the screen only navigates to login; none of the views below are
        // populated.
        if(App.getUser_2() == null){
            go(LoginActivity.class);
        }else{
            if (StringUtils.isEmpty(memberId) && App.getUser_2() != null) {
                memberId = App.getUser_2().getMemberId();
            }

            // An empty or "0" status hides the status image. Because none of the following
            // branches match those values, it stays hidden.
            if(TextUtils.isEmpty(App.getUser_2().getCheckStatus()) || App.getUser_2().getCheckStatus().equals("0")){
                mChcekStatusImg.setVisibility(View.GONE);
                mChcekStatusImg.setImageResource(R.drawable.ay_icon_lzsc_shsb);
            }

            // Statuses "1", "2" and "3" each show the image with their own drawable; any other
            // non-empty value leaves the image as the layout defines it.
            if("2".equals(App.getUser_2().getCheckStatus())){
                mChcekStatusImg.setVisibility(View.VISIBLE);
                mChcekStatusImg.setImageResource(R.drawable.ay_icon_lzsc_shcg);
            }else if("1".equals(App.getUser_2().getCheckStatus())){
                mChcekStatusImg.setVisibility(View.VISIBLE);
                mChcekStatusImg.setImageResource(R.drawable.ay_icon_lzsc_shz);
            }else  if("3".equals(App.getUser_2().getCheckStatus())){
                mChcekStatusImg.setVisibility(View.VISIBLE);
                mChcekStatusImg.setImageResource(R.drawable.ay_icon_lzsc_shsb);
            }

            if (!TextUtils.isEmpty(App.getUser_2().getIndexFace())) {
                GlideUtils.cornerImg(ahbHeadImg, App.getUser_2().getIndexFace());
            }
            // Asks for fresh user data; the refreshed status and photo are applied in
            // requetUserInfoSuccess.
            requestUserInfo();
        }
    }

    @Override
    public void requetUserInfoSuccess(UserModel user) {
        //设置审核状态
        if("2".equals(App.getUser_2().getCheckStatus())){
            mChcekStatusImg.setVisibility(View.VISIBLE);
            mChcekStatusImg.setImageResource(R.drawable.ay_icon_lzsc_shcg);
        }else if("1".equals(App.getUser_2().getCheckStatus())){
            mChcekStatusImg.setVisibility(View.VISIBLE);
            mChcekStatusImg.setImageResource(R.drawable.ay_icon_lzsc_shz);
        }else  if("3".equals(App.getUser_2().getCheckStatus())){
            mChcekStatusImg.setVisibility(View.VISIBLE);
            mChcekStatusImg.setImageResource(R.drawable.ay_icon_lzsc_shsb);
        }else if("0".equals(App.getUser_2().getCheckStatus())){
            mChcekStatusImg.setVisibility(View.GONE);
            mChcekStatusImg.setImageResource(R.drawable.ay_icon_lzsc_shsb);
        }

        if (!TextUtils.isEmpty(App.getUser_2().getIndexFace())) {
            GlideUtils.cornerImg(ahbHeadImg, App.getUser_2().getIndexFace());
        }
    }

    @OnClick(R.id.api_head_img)
    void chooseHead() {
        // Status "1" blocks a new upload with a toast; every other status opens the action sheet
        // with cancel, camera and album options.
        if ("1".equals(App.getUser_2().getCheckStatus())) {
            showToast("靓照审核中,请勿重复上传！");
        } else {
            // Cancel has no listener, so only the two other buttons reach onClick below.
            PromptButton cancel = new PromptButton("取消", null);
            cancel.setTextColor(Color.parseColor("#c085d1"));
            promptDialog.showAlertSheet("", true, cancel,
                    new PromptButton("拍照", this),
                    new PromptButton("从手机相册获取", this));
        }
    }

    /**
     * 请求数据字典
     */
    private void requestDataIndex() {
        // Loads the data dictionary into App's shared map and then starts the upload. It is used
        // only when the map is empty, because uploadPic needs its "MEMBER_IMG" entry.
        AppDicInfoRequestObject response = new AppDicInfoRequestObject(new AppDicInfoParam(App.getDataParam()));
        httpTool.post(response, "http://203.0.113.10:8080/aiya_interface/do?c=1021", new HttpTool.HttpCallBack<DataIndexResponseObject>() {
            @Override
            public void onSuccess(DataIndexResponseObject resp) {
                // The map is cleared before refilling, so after a success it holds exactly the
                // returned name/content pairs; a repeated name keeps its last content.
                App.getDataIndex().clear();
                for (DataIndexResponseParam data : resp.getDataList()) {
                    DMLog.d(data.getName() + "-----" + data.getContent());
                    App.getDataIndex().put(data.getName(), data.getContent());
                }
                // The upload runs only after the dictionary is filled; an error ends the chain
                // without uploading.
                uploadPic();
            }

            @Override
            public void onError(String message, String errorCode) {
                hideLoading();
                showToast(message);
            }
        });
    }


    private void saveInfo() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                OSSFileBean ossFileBean = new OSSFileBean();
                ossFileBean.setFile(new File(headPath));
                getOssInstence().upload(ossFileBean, (String) App.getDataIndex().get("MEMBER_IMG"), new OSSUploadFile.OSSResultCallback() {
                    @Override
                    public void onSuccess(LinkedList<OSSFileResultBean> list) {
                        requestPic(list.get(0).getFilePath());
                    }

                    @Override
                    public void onFailure(String message) {
                        hideLoading();
                        showToast(message);
                    }
                });
            }
        }).start();
    }

    /**
     * Shows a non-cancellable loading popup and marks upLoading before the upload starts, so the
     * back key and popup dismissal are blocked for the whole upload-and-submit chain.
     */
    private void uploadPic() {
        showLoading();
        loadingPop.setCancelable(false);
        upLoading = true;
        new Thread(new Runnable() {
            @Override
            public void run() {
                OSSFileBean ossFileBean = new OSSFileBean();
                ossFileBean.setFile(new File(headPath));
                // The upload target is read from the dictionary under "MEMBER_IMG" and cast to
                // String.
                getOssInstence().upload(ossFileBean, (String) App.getDataIndex().get("MEMBER_IMG"), new OSSUploadFile.OSSResultCallback() {
                    @Override
                    public void onSuccess(LinkedList<OSSFileResultBean> list) {
                        // Only the first uploaded file's path is submitted, matching the single
                        // picked image.
                        requestPic(list.get(0).getFilePath());
                    }

                    @Override
                    public void onFailure(String message) {
                        // The failure path undoes everything uploadPic set: it restores
                        // cancellation, clears upLoading and hides the loading popup.
                        if (loadingPop != null) {
                            loadingPop.setCancelable(true);
                        }
                        upLoading = false;
                        hideLoading();
                        showToast(message);
                    }
                });
            }
        }).start();
    }

    /**
     * Submits the uploaded image URL. Both outcomes clear upLoading and make the popup cancellable
     * again. Success also reloads user info so the status image can update.
     */
    private void requestPic(String picUrl) {
        DMLog.d("requestPic...");
        BeautyPicRequestObject requestObject = new BeautyPicRequestObject(new BeautyPicRequestParam(picUrl));
        httpTool.post(requestObject, "http://203.0.113.10:8080/aiya_interface/do?c=1080", new HttpTool.HttpCallBack<BaseResponseObject>() {
            @Override
            public void onSuccess(BaseResponseObject resp) {
                showToast("靓照上传成功，正在审核!");
                upLoading = false;
                if (loadingPop != null) {
                    loadingPop.setCancelable(true);
                }
                requestUserInfo();
            }

            @Override
            public void onError(String message, String errorCode) {
                if (loadingPop != null) {
                    loadingPop.setCancelable(true);
                }
                upLoading = false;
                hideLoading();
                showToast(message);
            }
        });
    }

    private void showinfoDialog() {
        if (infoDialog == null) {
            infoDialog = new Dialog(this, R.style.NoTitleDialogStyle);
            infoDialog.setContentView(R.layout.dialog_edit_info);
            infoDialog.setCanceledOnTouchOutside(false);
            TextView cancelTv = (TextView) infoDialog.findViewById(R.id.cancel_tv);
            TextView goTv = (TextView) infoDialog.findViewById(R.id.go_tv);
            cancelTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    infoDialog.dismiss();
                    finish();
                }
            });
            goTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    infoDialog.dismiss();
                    goAndFinish(EditInfoActivity.class);
                }
            });
        }
        infoDialog.show();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK, and request codes other than the picture chooser's, are
        // ignored.
        if (RESULT_OK == resultCode) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片选择结果回调
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    // An empty or null selection does nothing; otherwise only the first picked
                    // item is used.
                    if (selectList != null && selectList.size() > 0) {
                        LocalMedia media = selectList.get(0);
                        // The compressed path is preferred when the picker produced one; the
                        // chosen path then goes through FileUtils.imgYS before upload and preview.
                        if (media.isCompressed()) {
                            headPath = media.getCompressPath();
                        } else {
                            headPath = media.getPath();
                        }
                        headPath = FileUtils.imgYS(headPath);
                        // An empty dictionary is loaded first, and that request starts the upload
                        // when it succeeds; otherwise the upload starts at once.
                        if (App.getDataIndex().size() <= 0) {
                            requestDataIndex();
                        } else {
                            uploadPic();
                        }
                        // The preview shows the local file right away, before the upload finishes.
                        ahbHeadImg.setVisibility(View.VISIBLE);
                        GlideUtils.cornerImg(ahbHeadImg, headPath);
                    }
                    break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds views and click handlers after super.onCreate; every bound id must already be in
        // the view hierarchy at this point.
        ButterKnife.bind(this);
    }

    @Override
    public void onClick(PromptButton promptButton) {
        if ("拍照".equals(promptButton.getText())) {
            new DMPermissions(this).requestVideo(10083);
        } else {
            PictureUtils.chooseSingleCropPic(this, false);
        }
    }

    /**
     * Registers the activity with EventBus so refreshUI can receive permission results.
     */
    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    @Subscribe
    public void refreshUI(PermissionsEvent event) {
        // Only the event carrying the same 10083 code used in onClick opens the camera; events
        // with other codes are ignored here.
        if (event.getType() == 10083) {
            DMLog.d("拍照-有相机权限，去拍照" + event.getType());
            PictureUtils.openCamera(this);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // While an upload is running, the back key-down is consumed so the activity stays open
            // until the chain ends.
            if (upLoading) {
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick(R.id.actionbar_back)
    public void onViewClicked() {
        // Leaving this screen finishes it and then opens MainActivity.
        finish();
        go(MainActivity.class);
    }
}

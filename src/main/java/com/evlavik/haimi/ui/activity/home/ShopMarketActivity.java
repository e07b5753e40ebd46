/*
 * Hosts a HomeMarketFragment in the R.id.main container and holds a chain of network steps for the
 * user's profile image. requestDataIndex refills App's data index map, then saveInfo uploads the
 * "MEMBER_IMG" entry through the OSS uploader on a worker thread. perfectInfo posts the uploaded
 * path as the new image, and refreshUser reloads and stores the user record before showinfoDialog
 * offers to open the profile editor. Most failing steps hide the loading indicator and show the
 * error message. refreshUser's error path still shows the dialog. The fragment survives recreation
 * by being saved in the instance state under "HomeMarketFragment".
 */
package com.evlavik.haimi.ui.activity.home;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evlavik.aiya.R;
import com.evlavik.haimi.base.App;
import com.evlavik.haimi.base.BaseActivity;
import com.evlavik.haimi.base.SaveUserTool;
import com.evlavik.haimi.model.request.AlterUserInfoRequestObject;
import com.evlavik.haimi.model.request.AlterUserInfoRequestParam;
import com.evlavik.haimi.model.request.BaseRequestObject;
import com.evlavik.haimi.model.request.UserInfoRequestObject;
import com.evlavik.haimi.model.request.UserInfoRequestParam;
import com.evlavik.haimi.model.response.DataIndexResponseObject;
import com.evlavik.haimi.model.response.DataIndexResponseParam;
import com.evlavik.haimi.model.response.LoginResponseObject;
import com.evlavik.haimi.ui.activity.my.EditInfoActivity;
import com.evlavik.haimi.ui.fragment.home.HomeMarketFragment;
import com.evlavik.haimi.utils.comm.PictureUtils;
import com.evlavik.haimi.utils.comm.StringUtils;
import com.evlavik.haimi.utils.http.HttpTool;
import com.evlavik.haimi.utils.oss.OSSFileBean;
import com.evlavik.haimi.utils.oss.OSSFileResultBean;
import com.evlavik.haimi.utils.oss.OSSUploadFile;
import com.hyphenate.easeui.model.BaseResponseObject;

import java.util.LinkedList;

import me.leefeng.promptlibrary.PromptButton;
import me.leefeng.promptlibrary.PromptButtonListener;
import me.leefeng.promptlibrary.PromptDialog;

/**
 * 商城主界面
 */
public class ShopMarketActivity extends BaseActivity implements PromptButtonListener {
    /**
     * Set in onCreate, restored from saved state or newly created, and written back under the same
     * key in onSaveInstanceState.
     */
    private HomeMarketFragment mMainFragment;
    /**
     * Created lazily in initViewsAndEvents, so a second call reuses the same dialog and only
     * restyles it.
     */
    private PromptDialog promptDialog;
    /**
     * Comes from the "memberId" extra and falls back to the current user's member id when empty.
     */
    private String memberId;


    @Override
    protected void getBundleExtras(Bundle bundle) {
        // Without extras memberId stays null here, and initViewsAndEvents tries the user fallback.
        if (bundle != null) {
            memberId = bundle.getString("memberId");
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_home_shopmarket;
    }

    @Override
    protected void initViewsAndEvents() {
        if (promptDialog == null) {
            promptDialog = new PromptDialog(this);
        }
        promptDialog.getAlertDefaultBuilder().sheetCellPad(13).round(0);
        // Replaced only when empty and a user object exists; if both are missing memberId stays
        // empty.
        if (StringUtils.isEmpty(memberId) && App.getUser_2() != null) {
            memberId = App.getUser_2().getMemberId();
        }
    }

    private void requestDataIndex() {
        httpTool.post(new BaseRequestObject(), "http://203.0.113.10:8080/aiya_interface/do?c=1021", new HttpTool.HttpCallBack<DataIndexResponseObject>() {
            @Override
            public void onSuccess(DataIndexResponseObject resp) {
                // Cleared before refilling so entries absent from the new response do not linger.
                App.getDataIndex().clear();
                for (DataIndexResponseParam data : resp.getDataList()) {
                    App.getDataIndex().put(data.getName(), data.getContent());
                }
                // The upload starts only after the index is refilled, because it reads
                // "MEMBER_IMG" from that map.
                saveInfo();
            }

            @Override
            public void onError(String message, String code) {
                hideLoading();
                showToast(message);
            }
        });
    }

    private Dialog infoDialog;

    private void saveInfo() {
        // The upload is started from a new thread rather than the calling thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                OSSFileBean fileBean = new OSSFileBean();
                // The index value is cast to String, so a non-string "MEMBER_IMG" entry throws
                // ClassCastException inside this thread.
                getOssInstence().upload(fileBean, (String) App.getDataIndex().get("MEMBER_IMG"), new OSSUploadFile.OSSResultCallback() {
                    @Override
                    public void onSuccess(LinkedList<OSSFileResultBean> fileResultList) {
                        // Only the first result's path is used; an empty result list would throw
                        // IndexOutOfBoundsException.
                        perfectInfo(fileResultList.get(0).getFilePath());
                    }

                    @Override
                    public void onFailure(String msg) {
                        hideLoading();
                        showToast(msg);
                    }
                });
            }
        }).start();
    }

    private void perfectInfo(String headUrl) {
        // Only the image URL is set on the request; other profile fields are left at their
        // defaults.
        AlterUserInfoRequestParam param = new AlterUserInfoRequestParam();
        param.setImgUrl(headUrl);
        AlterUserInfoRequestObject requestObject = new AlterUserInfoRequestObject();
        requestObject.setParam(param);
        httpTool.post(requestObject, "http://203.0.113.10:8080/aiya_interface/do?c=1003", new HttpTool.HttpCallBack<BaseResponseObject>() {
            @Override
            public void onSuccess(BaseResponseObject resp) {
                // Reloading the user after the change lets App and the saved copy pick up the new
                // image.
                refreshUser();
            }

            @Override
            public void onError(String message, String code) {
                hideLoading();
                showToast(message);
            }
        });
    }

    private void refreshUser() {
        UserInfoRequestObject requestObject = new UserInfoRequestObject();
        // Needs App.getUser_2() to be non-null at this point.
        UserInfoRequestParam infoRequestParam = new UserInfoRequestParam(App.getUser_2().getMemberId());
        requestObject.setParam(infoRequestParam);
        httpTool.post(requestObject, "http://203.0.113.10:8080/aiya_interface/do?c=1002", new HttpTool.HttpCallBack<LoginResponseObject>() {
            @Override
            public void onSuccess(LoginResponseObject resp) {
                hideLoading();
                // The in-memory user and the persisted copy are both replaced with the same
                // returned record.
                App.setUser(resp.getRecord());
                SaveUserTool.saveObject(resp.getRecord());

                showinfoDialog();
            }

            @Override
            public void onError(String message, String code) {
                hideLoading();
                // The prompt appears even when the reload fails, so the stored user may still hold
                // the old image.
                showinfoDialog();
            }
        });
    }

    private void showinfoDialog() {
        // Built once and reused; later calls only show it again.
        if (infoDialog == null) {
            infoDialog = new Dialog(this, R.style.NoTitleDialogStyle);
            infoDialog.setContentView(R.layout.dialog_edit_info);
            // Touching outside does not dismiss it, so the user has to pick one of the two
            // buttons, and both leave this activity.
            infoDialog.setCanceledOnTouchOutside(false);

            TextView mCancelTv = (TextView) infoDialog.findViewById(R.id.cancel_tv);
            TextView mGoTv = (TextView) infoDialog.findViewById(R.id.go_tv);

            mCancelTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    infoDialog.dismiss();
                    finish();
                }
            });

            mGoTv.setOnClickListener(new View.OnClickListener() {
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
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The key must match the one read back in onCreate.
        getSupportFragmentManager().putFragment(outState, "HomeMarketFragment", mMainFragment);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // On recreation the saved fragment instance is reused instead of building a second one.
        if (savedInstanceState != null) {
            mMainFragment = (HomeMarketFragment) getSupportFragmentManager().getFragment(savedInstanceState, "HomeMarketFragment");
        } else {
            mMainFragment = HomeMarketFragment.newInstance();
        }

        // replace removes whatever fragment already sits in R.id.main before adding this one.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.main, mMainFragment)
                .commit();

        ButterKnife.bind(this);
    }

    /**
     * The text "拍照" opens the camera; any other button text opens the single-picture chooser with
     * cropping.
     */
    @Override
    public void onClick(PromptButton promptButton) {
        if ("拍照".equals(promptButton.getText())) {
            PictureUtils.openCamera(this);
        } else {
            PictureUtils.chooseSingleCropPic(this, false);
        }
    }

    @Override
    public void onBackPressed() {
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            // If there are back-stack entries, pop the fragment back stack.
            getSupportFragmentManager().popBackStack();
        } else {
            // Otherwise, just close the activity.
            finish();
        }
    }
}

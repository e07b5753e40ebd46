/*
 * Hosts the order list: onCreate places a MyOrderListFragment in R.id.main, reusing the saved
 * instance after recreation, and a back press pops the fragment back stack before it closes the
 * screen. It also carries an avatar update chain. chooseHead offers camera or album, and
 * onActivityResult stores the picked file in headPath. Then requestDataIndex reloads the data
 * index, saveInfo uploads the file, perfectInfo sends its URL with cityId and sexType, refreshUser
 * reloads and stores the user, and showinfoDialog follows. Each step starts the next from its
 * success callback; earlier failures hide the loading indicator and show a toast.
 */
package com.evlavik.haimi.ui.activity.order;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bigkoo.pickerview.OptionsPickerView;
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
import com.evlavik.haimi.model.response.LoginResponseObject;
import com.evlavik.haimi.ui.activity.my.EditInfoActivity;
import com.evlavik.haimi.ui.fragment.OrderManager.MyOrderListFragment;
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

public class MyOrderListActivity extends BaseActivity implements PromptButtonListener {
    /**
     * Local path of the chosen picture, set in onActivityResult; saveInfo builds the upload file
     * from it, so it must be set before that chain starts.
     */
    private String headPath;
    /**
     * Member whose data the screen uses: taken from the memberId extra, or from the logged-in user
     * when the extra is missing or empty.
     */
    private String memberId;
    private MyOrderListFragment mMyOrderListFragment;

    private String cityType;
    private String sexType;
    private String cityId;

    private PopupWindow sexPop;
    private OptionsPickerView constellationPicker;
    private OptionsPickerView agePicker;
    private PromptDialog promptDialog;


    @Override
    protected void getBundleExtras(Bundle extras) {
        // Without extras, memberId stays null here and is filled from the current user in
        // initViewsAndEvents.
        if (extras != null) {
            memberId = extras.getString("memberId");
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_my_order_list;
    }

    /**
     * 初始化view和事件
     */
    @Override
    protected void initViewsAndEvents() {
        // The dialog is created only once per activity instance, while its sheet styling is
        // applied again on each call.
        if (promptDialog == null)
            promptDialog = new PromptDialog(this);
        promptDialog.getAlertDefaultBuilder().sheetCellPad(13).round(0);
        if (StringUtils.isEmpty(memberId) && App.getUser_2() != null) {
            memberId = App.getUser_2().getMemberId();
        }


    }

    void chooseHead() {
        //弹框
        PromptButton canncle = new PromptButton("取消", null);
        canncle.setTextColor(Color.parseColor("#c085d1"));
        promptDialog.showAlertSheet("", true, canncle,
                new PromptButton("拍照", MyOrderListActivity.this), new PromptButton("从手机相册获取", MyOrderListActivity.this));
    }


    @Override
    public void onClick(PromptButton promptButton) {
        // Buttons are told apart by their text, so it must match the labels used in chooseHead;
        // any other text, here the album label, opens the single cropped-picture picker.
        if ("拍照".equals(promptButton.getText())) {
            PictureUtils.openCamera(MyOrderListActivity.this);
        } else {
            PictureUtils.chooseSingleCropPic(MyOrderListActivity.this, false);
        }
    }


    private void requestDataIndex() {
        BaseRequestObject requestObject = new BaseRequestObject();
        // First link of the avatar chain; on failure it hides the loading indicator and shows the
        // server message, and the upload never starts.
        httpTool.post(requestObject, "http://203.0.113.10:8080/aiya_interface/do?c=1021", new HttpTool.HttpCallBack<DataIndexResponseObject>() {
            @Override
            public void onSuccess(DataIndexResponseObject resp) {
                App.getDataIndex().clear();
                saveInfo();
            }

            @Override
            public void onError(String message, String errorCode) {
                hideLoading();
                showToast(message);
            }
        });
    }


    private void saveInfo() {
        // The upload runs on a new thread; its success hands the first result's file path to
        // perfectInfo, the only result since just one file was queued.
        new Thread(new Runnable() {
            @Override
            public void run() {
                OSSFileBean ossFileBean = new OSSFileBean();
                ossFileBean.setFile(new File(headPath));
                // The upload target is read from the data index under the MEMBER_IMG key.
                getOssInstence().upload(ossFileBean, (String) App.getDataIndex().get("MEMBER_IMG"),
                        new OSSUploadFile.OSSResultCallback() {
                            @Override
                            public void onSuccess(LinkedList<OSSFileResultBean> resultImg) {
                                perfectInfo(resultImg.get(0).getFilePath());
                            }

                            @Override
                            public void onFailure(String errorMsg) {
                                hideLoading();
                                showToast(errorMsg);
                            }

                        });
            }
        }).start();
    }

    private void perfectInfo(final String headUrl) {
        AlterUserInfoRequestParam param = new AlterUserInfoRequestParam();
        // The request carries the new image URL together with cityId and sexType as they currently
        // stand.
        param.setImgUrl(headUrl);
        param.setCityid(cityId);
        param.setSex(sexType);
        AlterUserInfoRequestObject requestObject = new AlterUserInfoRequestObject();
        requestObject.setParam(param);
        httpTool.post(requestObject, "http://203.0.113.10:8080/aiya_interface/do?c=1003", new HttpTool.HttpCallBack<BaseResponseObject>() {
            @Override
            public void onSuccess(BaseResponseObject resp) {
                refreshUser();
            }

            @Override
            public void onError(String message, String errorCode) {
                hideLoading();
                showToast(message);
            }
        });
    }

    private void refreshUser() {
        UserInfoRequestObject requestObject = new UserInfoRequestObject();
        // The user is reloaded by the logged-in member's id, not by the memberId field.
        UserInfoRequestParam param = new UserInfoRequestParam(App.getUser_2().getMemberId());
        requestObject.setParam(param);
        httpTool.post(requestObject, "http://203.0.113.10:8080/aiya_interface/do?c=1002", new HttpTool.HttpCallBack<LoginResponseObject>() {
            @Override
            public void onSuccess(LoginResponseObject resp) {
                hideLoading();
                // The fresh record replaces the in-memory user and is saved through SaveUserTool.
                // On error the stored user is left as it was, but the dialog still appears.
                App.setUser(resp.getRecord());
                SaveUserTool.saveObject(resp.getRecord());
                showinfoDialog();
            }

            @Override
            public void onError(String message, String errorCode) {
                hideLoading();
                showinfoDialog();
            }
        });
    }


    private Dialog infoDialog;

    private void showinfoDialog() {
        // Built lazily and kept, so the two button listeners are attached once; both buttons
        // dismiss it before leaving, and touches outside do not close it.
        if (infoDialog == null) {
            infoDialog = new Dialog(MyOrderListActivity.this, R.style.NoTitleDialogStyle);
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
        // Only a successful pick with the picture selector's request code is handled; with an
        // empty or null list, headPath keeps its previous value.
        if (android.app.Activity.RESULT_OK == resultCode) {      // 结果回传
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                // 图片选择结果回调
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                if (selectList != null && selectList.size() > 0) {
                    LocalMedia localMedia = selectList.get(0);
                    // The compressed copy is preferred when the selector made one; otherwise the
                    // original path is used.
                    if (localMedia.isCompressed()) {
                        headPath = localMedia.getCompressPath();
                    } else {
                        headPath = localMedia.getPath();
                    }
                }
            }
        }
    }


    @Override
    public void onBackPressed() {
        // Fragments on the back stack are popped one per press; the activity closes only once the
        // stack is empty.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStack();
        } else {
            finish();
        }
    }


    // 保存fragment状态
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Storing the fragment reference lets onCreate fetch the same instance after recreation
        // instead of making a new one.
        getSupportFragmentManager().putFragment(outState, "MyOrderListFragment", mMyOrderListFragment);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            mMyOrderListFragment = (MyOrderListFragment) getSupportFragmentManager().getFragment(savedInstanceState, "MyOrderListFragment");
        } else {
            mMyOrderListFragment = MyOrderListFragment.newInstance();
        }
        // The fragment, new or restored, replaces whatever is in R.id.main, and this activity's
        // views are bound afterwards.
        getSupportFragmentManager().beginTransaction().replace(R.id.main, mMyOrderListFragment).commit();
        ButterKnife.bind(this);
    }

}

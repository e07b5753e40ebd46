/*
 * Runs a form for creating a group: the user picks a head image, a label and members through other
 * screens, fills in a name and an introduction, and submits. A picked image comes back through
 * onActivityResult and is uploaded by uploadHead. If the shared data index is empty,
 * requestDataIndex loads it first, because the upload target is read from its GROUPS_IMG entry.
 * headImage, labelId and memberList carry the picks between callbacks, and AddGroup sends them
 * once onClick's checks pass; a successful post closes the screen.
 */
package com.evlavik.haimi.message;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.evlavik.aiya.R;
import com.evlavik.haimi.base.App;
import com.evlavik.haimi.base.BaseActivity;
import com.evlavik.haimi.joggle.object.GroupAddRequestObject;
import com.evlavik.haimi.joggle.param.request.GroupAddRequestParam;
import com.evlavik.haimi.model.request.AppDicInfoParam;
import com.evlavik.haimi.model.request.AppDicInfoRequestObject;
import com.evlavik.haimi.model.response.DataIndexResponseObject;
import com.evlavik.haimi.model.response.DataIndexResponseParam;
import com.evlavik.haimi.ui.activity.dynamic.ChooseFriendActivity;
import com.evlavik.haimi.utils.comm.GlideUtils;
import com.evlavik.haimi.utils.comm.PictureUtils;
import com.evlavik.haimi.utils.http.HttpTool;
import com.evlavik.haimi.utils.oss.OSSFileBean;
import com.evlavik.haimi.utils.oss.OSSFileResultBean;
import com.evlavik.haimi.utils.oss.OSSUploadFile;
import com.hyphenate.easeui.model.BaseResponseObject;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * 创建群组
 *
 */
public class GroupFoundActivity extends BaseActivity {

    @Bind(R.id.image_group)
    ImageView image_group;
    @Bind(R.id.edit_group_name)
    EditText group_name;
    @Bind(R.id.text_group_time)
    TextView group_time;
    @Bind(R.id.text_group_label)
    TextView group_label;
    @Bind(R.id.edit_group_message)
    EditText group_message;
    @Bind(R.id.button_success)
    Button button_success;
    /**
     * labelName and labelId are set only by the label screen's result (request code 32).
     */
    private String labelName;
    /**
     * Starts empty and is replaced as a whole by the member picker's result list, not merged with
     * it.
     */
    private List<String> memberList = new ArrayList<>();
    private String labelId;
    /**
     * Holds the local file path from the picker until the upload succeeds, then the uploaded
     * file's path; it is set back to null when the upload fails.
     */
    private String headImage;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_group_found;
    }

    @Override
    protected void initViewsAndEvents() {
        // The date is formatted with the device's default locale and time zone.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        group_time.setText(format.format(System.currentTimeMillis()));
    }

    @OnClick({R.id.button_success, R.id.layout_group_label, R.id.image_group,
            R.id.layout_group_friends})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.button_success:
                // The checks run in order: image, name, introduction, label, members. The first
                // one that fails shows its toast and nothing is sent. Text is checked before
                // trimming, so a name of only spaces passes here and reaches AddGroup as an empty
                // string after trim.
                if(TextUtils.isEmpty(headImage)){
                    showToast("请上传群组头像");
                }
                else if(TextUtils.isEmpty(group_name.getText().toString())){
                    showToast("请填写群名称");
                }
                else if(TextUtils.isEmpty(group_message.getText().toString())){
                    showToast("请填写群介绍");
                }
                else if (TextUtils.isEmpty(group_label.getText().toString())){
                    showToast("请填写群标签");
                }
                else if(memberList.size()<=0){
                    showToast("请邀请好友进群");
                }
                else {
                    AddGroup();
                }
                break;
            case R.id.image_group:
                PictureUtils.chooseSinglePic(this);
                break;
            case R.id.layout_group_friends:
                // Request code 3030 is matched in onActivityResult to read back the chosen
                // members.
                goForResult(ChooseFriendActivity.class, 3030);
                break;
            case R.id.layout_group_label:
                Bundle bundle = new Bundle();
                // The extra tells GroupLabelActivity which screen opened it; request code 32
                // brings back labelName and labelId.
                bundle.putString("father", "groupCreate");
                goForResult(GroupLabelActivity.class, bundle, 32);
                break;

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored, which leaves earlier picks as they were.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    // Only the first selected item is used; a null or empty selection leaves
                    // headImage unchanged.
                    if (selectList != null && selectList
                            .size() > 0) {
                        LocalMedia localMedia = selectList.get(0);
                        // A compressed copy is preferred when the picker made one.
                        if (localMedia.isCompressed()) {
                            headImage = localMedia.getCompressPath();
                        } else {
                            headImage = localMedia.getPath();
                        }
                        showLoading();
                        // The upload reads its target from the data index, so an empty index is
                        // loaded first, and requestDataIndex calls uploadHead when it succeeds.
                        // The return skips the direct upload in that case, and the loading
                        // indicator stays up across both steps.
                        if (App.getDataIndex().size() <= 0) {//检查和存储基础数据
                            requestDataIndex();
                            return;
                        } else {
                            uploadHead();
                        }
                    }
                    break;
                case 3030:
                    memberList = data.getStringArrayListExtra("memberList");
                    break;
                case 32:
                    labelName = data.getStringExtra("labelName");
                    labelId = data.getStringExtra("labelId");
                    // Wrapping the name in # also makes the label text non-empty for the submit
                    // check.
                    group_label.setText("#" + labelName + "#");
            }
        }
    }

    private void uploadHead() {
        // The upload call itself runs on a new thread rather than the caller's.
        new Thread(new Runnable() {
            @Override
            public void run() {
                OSSFileBean ossFileBean = new OSSFileBean();
                ossFileBean.setFile(new File(headImage));
                getOssInstence().upload(ossFileBean, (String) App.getDataIndex().get("GROUPS_IMG"), new OSSUploadFile.OSSResultCallback() {
                    @Override
                    public void onSuccess(LinkedList<OSSFileResultBean> fileLists) {
                        hideLoading();
                        GlideUtils.showImg(image_group,headImage);
                        // The preview is drawn from the local path first; headImage is then
                        // swapped for the path of the first uploaded file, which is what AddGroup
                        // submits.
                        headImage = fileLists.get(0).getFilePath();
                    }

                    @Override
                    public void onFailure(String errorMsg) {
                        // Clearing headImage makes the submit check ask for an image again.
                        headImage = null;
                        hideLoading();
                        showToast(errorMsg);
                    }
                });
            }
        }).start();
    }

    private void AddGroup(){
        showLoading();
        GroupAddRequestParam param = new GroupAddRequestParam();
        // headImage holds the uploaded path only once the upload has succeeded.
        param.setImgurl(headImage);
        param.setName(group_name.getText().toString().trim());
        param.setInfo(group_message.getText().toString().trim());
        param.setLabelid(labelId);
        param.setMemberList(memberList);
        final GroupAddRequestObject requestObject = new GroupAddRequestObject();
        requestObject.setParam(param);
        httpTool.post(requestObject, "http://203.0.113.10:8080/aiya_interface/do?c=1058", new HttpTool.HttpCallBack<BaseResponseObject>() {
            @Override
            public void onSuccess(BaseResponseObject resp) {
                hideLoading();
                showToast("创建成功");
                // No result is set before finishing; the screen simply closes.
                finish();
            }

            @Override
            public void onError(String message, String errorCode) {
                hideLoading();
                showToast(message);
            }
        });
    }

    private void requestDataIndex() {
        // Asks the server for a fixed list of named settings. The reply replaces the whole shared
        // index, not only the GROUPS_IMG entry used here.
        List<String> paramList = new ArrayList<>();
        paramList.add("PRODUCT_IMG");
        paramList.add("SHOP_IMG");
        paramList.add("RESOURCE_PATH");
        paramList.add("MEMBER_IMG");
        paramList.add("CATEGORY_IMG");
        paramList.add("AD_IMG");
        paramList.add("ABOUT_US");
        paramList.add("SHARE_LINK");
        paramList.add("RECOMMEND_CONTENT");
        paramList.add("WITHDRAW_MULTIPLE");
        paramList.add("MEMBER_HELP");
        paramList.add("BANGDAN_HELP");
        paramList.add("DIYIDI_HELP");
        paramList.add("EXCHANGE_HELP");
        paramList.add("DYNAMIC_IMG");
        paramList.add("GROUPS_IMG");
        paramList.add("ALIYUN_UPLOAD_ID");
        paramList.add("ALIYUN_UPLOAD_KEY");
        paramList.add("ALIYUN_UPLOAD_ENDPOINT");
        paramList.add("ALIYUN_UPLOAD_BUCKETNMAE");
        AppDicInfoParam param = new AppDicInfoParam();
        param.setRequestType(paramList);
        AppDicInfoRequestObject requestObject = new AppDicInfoRequestObject();
        requestObject.setParam(param);
        httpTool.post(requestObject, "http://203.0.113.10:8080/aiya_interface/do?c=1021", new HttpTool.HttpCallBack<DataIndexResponseObject>() {
            @Override
            public void onSuccess(DataIndexResponseObject resp) {
                // Clearing before refilling drops any earlier entries that the reply does not
                // include.
                App.getDataIndex().clear();
                for (DataIndexResponseParam data : resp.getDataList()) {
                    App.getDataIndex().put(data.getName(), data.getContent());
                }
                // Resumes the upload that onActivityResult put off until the index was loaded.
                uploadHead();
            }

            @Override
            public void onError(String message, String errorCode) {
                // On this path no upload is started and headImage keeps the local path.
                button_success.setClickable(true);
                hideLoading();
                showToast(message);
            }
        });
    }
}

/*
 * Creates a circle from a chosen avatar, a typed name and the friends passed in. create() checks
 * the input, disables the create label and shows loading. If the app-wide data dictionary is
 * empty, it is fetched first, because saveImg reads the upload key from it. saveImg then uploads
 * the picked image, and createCircle posts the name, image path, member ids and phones. On success
 * it opens CircleInfoActivity with the new group id and finishes. Every failure re-enables the
 * label, hides the loading and shows the error message.
 */
package com.evlavik.haimi.ui.activity.dynamic;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.evlavik.aiya.R;
import com.evlavik.haimi.base.App;
import com.evlavik.haimi.base.BaseActivity;
import com.evlavik.haimi.model.request.BaseRequestObject;
import com.evlavik.haimi.model.request.CreateCircleRequestObject;
import com.evlavik.haimi.model.request.CreateCircleRequestParam;
import com.evlavik.haimi.model.response.CreateCircleResponseObject;
import com.evlavik.haimi.model.response.DataIndexResponseObject;
import com.evlavik.haimi.model.response.DataIndexResponseParam;
import com.evlavik.haimi.model.response.FriendListResponseParam;
import com.evlavik.haimi.utils.comm.GlideUtils;
import com.evlavik.haimi.utils.comm.PictureUtils;
import com.evlavik.haimi.utils.comm.StringUtils;
import com.evlavik.haimi.utils.http.HttpTool;
import com.evlavik.haimi.utils.oss.OSSFileBean;
import com.evlavik.haimi.utils.oss.OSSFileResultBean;
import com.evlavik.haimi.utils.oss.OSSUploadFile;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * 创建圈子页面
 */
public class CreateCircleActivity extends BaseActivity {
    @Bind(R.id.ac_head_img)
    ImageView headImg;
    @Bind(R.id.ac_name_et)
    EditText nameEt;
    @Bind(R.id.ac_create_tv)
    TextView createTv;

    /**
     * Friends taken from the "friends" extra; createCircle turns each entry into one member id and
     * one phone.
     */
    private List<FriendListResponseParam> chooseFriend;
    /**
     * Local path of the chosen avatar, set only in onActivityResult; create() refuses to continue
     * while it is empty.
     */
    private String headPath;

    @Override
    protected void getBundleExtras(Bundle extras) {
        // This is an unchecked cast, so the extra has to be a serialized list of
        // FriendListResponseParam.
        chooseFriend = (List<FriendListResponseParam>) extras.getSerializable("friends");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_create_circle;
    }

    @Override
    protected void initViewsAndEvents() {
    }

    /**
     * 选择头像
     */
    @OnClick(R.id.ac_head_img)
    void chooseHead() {
        // The picked image comes back through onActivityResult, which accepts only
        // PictureConfig.CHOOSE_REQUEST.
        PictureUtils.chooseSinglePic(this);
    }

    /**
     * 点击创建
     */
    @OnClick(R.id.ac_create_tv)
    void create() {
        //检查填写完整性
        String name = StringUtils.getEditString(nameEt);
        // The name is checked before the avatar, so when both are missing only the name prompt is
        // shown.
        if (TextUtils.isEmpty(name)) {
            showToast("请输入圈子的名称");
            return;
        }
        if (StringUtils.isEmpty(headPath)) {
            showToast("请选择圈子头像");
            return;
        }
        // Disabling the label stops a second tap from starting another upload while one is
        // running; the success path and each error path turn it back on.
        createTv.setClickable(false);

        //显示loading动画
        showLoading();
        // An empty dictionary means the upload key is not loaded yet, so the dictionary request
        // runs first and calls saveImg itself when it succeeds.
        if (App.getDataIndex().size() <= 0) {
            requestDataIndex();
        } else {
            //保存图片
            saveImg();
        }
    }

    //请求数据字典
    private void requestDataIndex() {
        BaseRequestObject requestObject = new BaseRequestObject();
        httpTool.post(requestObject, "http://203.0.113.10:8080/aiya_interface/do?c=1021", new HttpTool.HttpCallBack<DataIndexResponseObject>() {

            @Override
            public void onSuccess(DataIndexResponseObject result) {
                // Clearing first replaces the whole dictionary. Each entry's name becomes a key
                // mapped to its content, and a repeated name keeps the last content.
                App.getDataIndex().clear();
                for (DataIndexResponseParam res : result.getDataList()) {
                    App.getDataIndex().put(res.getName(), res.getContent());
                }
                //保存图片
                saveImg();
            }

            @Override
            public void onError(String errorMsg, String errorCode) {
                // Restores the label and hides loading so the user can retry after the dictionary
                // request fails.
                createTv.setClickable(true);
                hideLoading();
                showToast(errorMsg);
            }
        });
    }

    //上传图片
    private void saveImg() {
        // The upload is started from a newly created thread rather than from the caller's thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final OSSFileBean bean = new OSSFileBean();
                // Exactly one file is wrapped, which is why the success callback reads only index
                // 0.
                bean.setFile(new File(headPath));

                // The key is looked up by the name "ALIYUN_UPLOAD_KEY" in the dictionary that
                // create() made sure was loaded.
                getOssInstence().upload(bean, (String) App.getDataIndex().get("ALIYUN_UPLOAD_KEY"), new OSSUploadFile.OSSResultCallback() {
                    @Override
                    public void onSuccess(LinkedList<OSSFileResultBean> resultBeans) {
                        // The uploaded file's path becomes the circle's image URL in the create
                        // request.
                        createCircle(resultBeans.get(0).getFilePath());
                    }

                    @Override
                    public void onFailure(String errorMsg) {
                        createTv.setClickable(true);
                        hideLoading();
                        showToast(errorMsg);
                    }
                });
            }
        }).start();
    }

    //创建圈子
    private void createCircle(String imgUrl) {
        CreateCircleRequestParam param = new CreateCircleRequestParam();
        param.setImgUrl(imgUrl);
        // members and phones are parallel lists built in the same loop. For friends A then B, the
        // ids are [A, B] and the phones are [A's phone, B's phone].
        List<String> members = new ArrayList<>();
        List<String> phones = new ArrayList<>();
        for (FriendListResponseParam item : chooseFriend) {
            members.add(item.getMemberId());
            phones.add(item.getPhone());
        }
        param.setMemberIds(members);
        param.setPhones(phones);
        // The name is read from the field again here rather than passed on from create().
        param.setName(StringUtils.getEditString(nameEt));
        CreateCircleRequestObject requestObject = new CreateCircleRequestObject();
        requestObject.setParam(param);

        httpTool.post(requestObject, "http://203.0.113.10:8080/aiya_interface/do?c=1023", new HttpTool.HttpCallBack<CreateCircleResponseObject>() {

            @Override
            public void onSuccess(CreateCircleResponseObject result) {
                createTv.setClickable(true);
                showToast("创建成功");
                hideLoading();
                Bundle bundle = new Bundle();
                // The server-assigned group id and the create flag tell CircleInfoActivity it is
                // showing a new circle. The finish call below removes this screen from the back
                // stack.
                bundle.putString("groupId", result.getRecord().getGroupId());
                bundle.putBoolean("create", true);
                go(CircleInfoActivity.class, bundle);
                finish();
            }

            @Override
            public void onError(String errorMsg, String errorCode) {
                createTv.setClickable(true);
                hideLoading();
                showToast(errorMsg);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled pick or any other request code leaves headPath as it was.
        if (Activity.RESULT_OK == resultCode && requestCode == PictureConfig.CHOOSE_REQUEST) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            // Only the first selected item is used, since the circle takes a single avatar.
            if (selectList != null && selectList.size() > 0) {
                LocalMedia media = selectList.get(0);
                // The compressed file is preferred whenever the picker produced one.
                if (media.isCompressed()) {
                    headPath = media.getCompressPath();
                } else {
                    headPath = media.getPath();
                }
                // Shows the chosen image as a round preview in the avatar view.
                GlideUtils.circleImg(headImg, headPath);
            }
        }
    }
}

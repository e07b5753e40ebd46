/*
 * Lets the signed-in user view and edit their profile, saving changes to the server and refreshing
 * the cached user afterwards. At start, showInfo fills the views from App.getUser_2(). The date
 * picker and the S/M sheet change views directly, while the city, nickname and card choosers are
 * separate screens; when one returns RESULT_OK, the user is fetched again. The "完成" button posts
 * every field through submitDate, whose success runs refreshUser and then closes the screen.
 * Picking a head picture starts its own chain: fetch the dictionary if App.getDataIndex() is
 * empty, upload the file on a worker thread, post the new image URL with the other fields, then
 * refresh.
 */
package com.evlavik.haimi.ui.activity.my;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;
import com.evlavik.aiya.R;
import com.evlavik.haimi.base.App;
import com.evlavik.haimi.base.BaseActivity;
import com.evlavik.haimi.base.SaveUserTool;
import com.evlavik.haimi.model.request.AlterUserInfoRequestObject;
import com.evlavik.haimi.model.request.AlterUserInfoRequestParam;
import com.evlavik.haimi.model.request.AppDicInfoParam;
import com.evlavik.haimi.model.request.AppDicInfoRequestObject;
import com.evlavik.haimi.model.request.UserInfoRequestObject;
import com.evlavik.haimi.model.request.UserInfoRequestParam;
import com.evlavik.haimi.model.response.DataIndexResponseObject;
import com.evlavik.haimi.model.response.DataIndexResponseParam;
import com.evlavik.haimi.model.response.LoginResponseObject;
import com.evlavik.haimi.model.response.UserModel;
import com.evlavik.haimi.ui.activity.Login.ProvinceActivity;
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
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import me.leefeng.promptlibrary.PromptButton;
import me.leefeng.promptlibrary.PromptButtonListener;
import me.leefeng.promptlibrary.PromptDialog;

/**
 * Implements PromptButtonListener so the S/M sheet's buttons report back to onClick(PromptButton).
 */
public class EditInfoActivity extends BaseActivity implements PromptButtonListener {
    @Bind(R.id.nickname_tv)
    TextView nickNameTv;
    @Bind(R.id.sign_tv)
    EditText signTv;
    @Bind(R.id.lxfs_et)
    EditText lxfsEt;
    //年龄
    @Bind(R.id.age_tv)
    TextView ageTv;
    //性别
    @Bind(R.id.sex_tv)
    TextView sexTv;
    //地区
    @Bind(R.id.city_tv)
    TextView cityTv;
    @Bind(R.id.jin_dou_phone)
    EditText jin_dou_phone;
    @Bind(R.id.jin_dou_yuyin)
    EditText jin_dou_yuyin;
    @Bind(R.id.jin_dou_movie)
    EditText jin_dou_movie;
    @Bind(R.id.ad_head_img)
    ImageView head_image;
    @Bind(R.id.title_right)
    TextView title_right;
    @Bind(R.id.api_sm_tv)
    TextView smTv;
    @Bind(R.id.body_tv)
    TextView bodyTv;
    @Bind(R.id.job_tv)
    TextView jobTv;
    @Bind(R.id.good_at_tv)
    TextView goodAtTv;
    @Bind(R.id.like_tv)
    TextView likeTv;
    @Bind(R.id.love_tv)
    TextView loveTv;
    @Bind(R.id.isomerism_tv)
    TextView isomerismTv;
    @Bind(R.id.love_view_tv)
    TextView loveViewTv;
    @Bind(R.id.sex_view_tv)
    TextView sexViewTv;

    /**
     * Set only from the city picker's result. Until then it is null, and both save requests send
     * it as null.
     */
    private String cityID;
    /**
     * Local path of the picked picture, with the compressed copy preferred. It is read by
     * uploadHead on its worker thread.
     */
    private String headPath;
    private TimePickerView timePickerView;
    /**
     * Code for the sheet choice: S gives "0", M gives "1" and SM gives "2". The save requests send
     * smTv's text.
     */
    private String smType;
    private PromptDialog promptDialog;
    /**
     * Becomes true once submitDate's post succeeds and is never reset. refreshUser's success
     * closes the screen whenever it is true.
     */
    private boolean finishAfterSave;


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_edit_info;
    }

    @Override
    protected void initViewsAndEvents() {
        // Shows the title bar's right button as the save action that onClick routes to submitDate.
        // The prompt dialog is created once and reused by chooseSM.
        title_right.setVisibility(View.VISIBLE);
        title_right.setText("完成");
        if (promptDialog == null){
            promptDialog = new PromptDialog(this);
        }

        showInfo();

    }

    /**
     * 修改头像
     */
    @OnClick(R.id.ad_head_img)
    void alterHead(){
        // The chosen picture is handled in onActivityResult's PictureConfig.CHOOSE_REQUEST branch.
        PictureUtils.chooseSinglePic(this);
    }

    private void showInfo(){
        UserModel user = App.getUser_2();
        // The head image is loaded only when sex is 0 or 1 and the URL is non-empty, with a
        // placeholder that depends on the sex. Any other sex value leaves the layout's image.
        if (user.getSex() == 0){
            if (!TextUtils.isEmpty(user.getImgUrl())){
                GlideUtils.circleImg(head_image,R.mipmap.icon_man_head,user.getImgUrl());
            }
        }else if (user.getSex() == 1){
            if (!TextUtils.isEmpty(user.getImgUrl())){
                GlideUtils.circleImg(head_image,R.mipmap.icon_woman_head,user.getImgUrl());
            }
        }
        // Each field below is written only when the stored value is non-empty. An empty value
        // keeps the layout's default text.
        if (!TextUtils.isEmpty(user.getNickName())) {
            nickNameTv.setText(user.getNickName());
        }
        if (!StringUtils.isEmpty(user.getBirthday())) {
            ageTv.setText(user.getBirthday());
        }
        if (!TextUtils.isEmpty(user.getGender())) {
            sexTv.setText(user.getGender());
        }
        if (!TextUtils.isEmpty(user.getCityName())) {
            cityTv.setText(user.getCityName());
        }
        if (!TextUtils.isEmpty(user.getLookPhoneNum())) {
            jin_dou_phone.setText(user.getLookPhoneNum());
        }
        if (!TextUtils.isEmpty(user.getVoiceFee())) {
            jin_dou_yuyin.setText(user.getVoiceFee());
        }
        if (!TextUtils.isEmpty(user.getVideoFee())) {
            jin_dou_movie.setText(user.getVideoFee());
        }
        if (!TextUtils.isEmpty(user.getSignature())) {
            signTv.setText(user.getSignature());
        }

        if (!TextUtils.isEmpty(user.getLxfs())) {
            lxfsEt.setText(user.getLxfs());
        }
        if (!TextUtils.isEmpty(user.getXinzuo())){
            smTv.setText(user.getXinzuo());
        }
        showCards(user);
    }

    /**
     * Unlike showInfo, these fields are set unconditionally, so empty values clear them. The
     * method is also rerun after each refresh so chooser results appear on screen. Multi-choice
     * values are split and then rejoined with commas.
     */
    private void showCards(UserModel user){
        bodyTv.setText(user.getBody());
        jobTv.setText(user.getJob());
        goodAtTv.setText(TextUtils.join(",", cards(user.getGoodAt())));
        likeTv.setText(TextUtils.join(",", cards(user.getLike())));
        loveTv.setText(TextUtils.join(",", cards(user.getLove())));
        isomerismTv.setText(user.getIsomerism());
        loveViewTv.setText(user.getLoveView());
        sexViewTv.setText(user.getSexView());
    }

    //逗号分隔的选项
    private String[] cards(String value){
        // For example, "a,b" gives {"a","b"}, and null or "" gives an empty array, so join
        // produces "". String.split drops trailing empty pieces, so "a,b," also gives two items.
        return TextUtils.isEmpty(value) ? new String[0] : value.split(",");
    }

    @OnClick({R.id.body_tv, R.id.job_tv, R.id.good_at_tv, R.id.like_tv, R.id.love_tv, R.id.isomerism_tv,
            R.id.love_view_tv, R.id.sex_view_tv})
    void chooseCard(View v) {
        // Starts each chooser from the cached user rather than from the views. Request codes 50 to
        // 57 match the onActivityResult cases that fetch the user again. The body chooser gets no
        // bundle.
        UserModel user = App.getUser_2();
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.body_tv:
                goForResult(BodyActivity.class, 50);
                break;
            case R.id.job_tv:
                bundle.putString("job", user.getJob());
                goForResult(ChooseJobActivity.class, bundle, 51);
                break;
            case R.id.good_at_tv:
                bundle.putStringArray("goodAt", cards(user.getGoodAt()));
                goForResult(ChooseGoodAtActivity.class, bundle, 52);
                break;
            case R.id.like_tv:
                bundle.putStringArray("like", cards(user.getLike()));
                goForResult(ChooseLikeActivity.class, bundle, 53);
                break;
            case R.id.love_tv:
                bundle.putStringArray("love", cards(user.getLove()));
                goForResult(ChooseLoveAddressActivity.class, bundle, 54);
                break;
            case R.id.isomerism_tv:
                bundle.putString("isomerism", user.getIsomerism());
                goForResult(IsomerismActivity.class, bundle, 55);
                break;
            case R.id.love_view_tv:
                bundle.putString("loveView", user.getLoveView());
                goForResult(LoveViewActivity.class, bundle, 56);
                break;
            case R.id.sex_view_tv:
                bundle.putString("sexView", user.getSexView());
                goForResult(SexViewActivity.class, bundle, 57);
                break;
            default:
                break;
        }
    }

    //S M
    @OnClick({R.id.api_sm_tv})
    void chooseSM() {
        // Dismisses any sheet that is still open before a new one is shown.
        if (promptDialog != null){
            promptDialog.dismiss();
        }

        // The cancel button has no listener, so only the S, M and SM buttons reach
        // onClick(PromptButton).
        PromptButton cancle = new PromptButton("取消", null);
        cancle.setTextColor(Color.parseColor("#c085d1"));

        promptDialog.showAlertSheet("", true, cancle,
                new PromptButton("S", this),
                new PromptButton("M", this),
                new PromptButton("SM", this));

    }

    @Override
    public void onClick(PromptButton promptButton) {
        // Matches on the button label. A label other than these three leaves smTv and smType
        // unchanged.
        if ("S".equals(promptButton.getText())) {
            smTv.setText("S");
            smType = "0";
        } else if ("M".equals(promptButton.getText())) {
            smTv.setText("M");
            smType = "1";
        } else if ("SM".equals(promptButton.getText())) {
            smTv.setText("SM");
            smType = "2";
        }
    }


    @OnClick({R.id.city_tv, R.id.title_right,R.id.nickname_lin,R.id.line_sex})
    void onClick(View v) {
        // Request code 32 opens the city picker and 48 the nickname editor; both are handled in
        // onActivityResult.
        switch (v.getId()) {
            case R.id.city_tv:
                goForResult(ProvinceActivity.class,32);
                break;
            case R.id.title_right:
                submitDate();
                break;
            case R.id.nickname_lin:
                // Users whose type is 0 cannot edit the nickname. The sex row below only shows a
                // message, so sex cannot be changed from this screen.
                if (App.getUser_2().getType() == 0) {
                    showToast("非会员用户不可修改昵称");
                } else {
                    Bundle bundle = new Bundle();
                    // The trimmed nickname goes to the editor as "content", and "which" set to
                    // "nick" names the field being edited.
                    bundle.putString("content",nickNameTv.getText().toString().trim());
                    bundle.putString("which","nick");
                    goForResult(EditorNickNameActivity.class,bundle,48);
                }
                break;

            case R.id.line_sex:
                showToast("十分抱歉，暂不支持修改性别");
                break;
            default:
                break;
        }
    }


    @OnClick(R.id.age_tv)
    void chooseAge() {
        //时间选择器
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        // The range runs from 40 years ago up to now, because adding 0 years leaves endDate at the
        // current time. Birthdays in the future cannot be picked.
        startDate.add(Calendar.YEAR, -40);
        Calendar endDate = Calendar.getInstance();
        endDate.add(Calendar.YEAR, 0);
        //时间选择器
        if (timePickerView == null){
            // The picker is built once and reused. Its listener writes the pick into ageTv as a
            // four-digit year, two-digit month and two-digit day, the same text submitDate sends
            // as the birthday.
            timePickerView = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {//选中事件回调
                    SimpleDateFormat simpl =new SimpleDateFormat("yyyy-MM-dd");
                    ageTv.setText(simpl.format(date));
                }
            })
                    .setCancelText("取消")//取消按钮文字
                    .setSubmitText("确认")//确认按钮文字
                    .setTitleText("选择时间")
                    .setType(new boolean[]{true, true, true, false, false, false})// 只显示年月日
                    .setDate(selectedDate)//如果不设置的话，默认是系统时间
                    .setRangDate(startDate, endDate)//起始终止年月日设定
                    .isCenterLabel(false) //是否显示为对齐样式
                    .build();
        }
        // The picker is reset to today on every show, so it does not open on the previous pick or
        // on ageTv's value.
        timePickerView.setDate(Calendar.getInstance());
        timePickerView.show();
    }

    //提交更改后的信息
    private void submitDate(){
        // Builds the whole profile from the views. The three fee fields are added only when
        // non-empty after trimming, then parsed with Double.parseDouble, which accepts text such
        // as "12.5". The loading indicator shown below stays up on success until refreshUser hides
        // it.
        AlterUserInfoRequestObject requestObject = new AlterUserInfoRequestObject();
        AlterUserInfoRequestParam param = new AlterUserInfoRequestParam();
        param.setNickname(nickNameTv.getText().toString().trim());
        param.setBirthday(ageTv.getText().toString().trim());
        param.setCityid(cityID);

        if (!TextUtils.isEmpty(jin_dou_phone.getText().toString().trim())) {
            param.setLookPhoneNum(Double.parseDouble(jin_dou_phone.getText().toString().trim()));
        }
        if (!TextUtils.isEmpty(jin_dou_yuyin.getText().toString().trim())) {
            param.setVoiceFee(Double.parseDouble(jin_dou_yuyin.getText().toString().trim()));
        }
        if (!TextUtils.isEmpty(jin_dou_movie.getText().toString().trim())) {
            param.setVideoFee(Double.parseDouble(jin_dou_movie.getText().toString().trim()));
        }
        param.setSignature(signTv.getText().toString().trim());
        param.setLxfs(lxfsEt.getText().toString().trim());
        // The S/M text is sent only when smTv is non-empty, whereas perfectInfo sends it even when
        // empty.
        if (!TextUtils.isEmpty(smTv.getText().toString().trim())) {
            param.setXinzuo(smTv.getText().toString().trim());
        }
        requestObject.setParam(param);
        showLoading();
        httpTool.post(requestObject, "http://203.0.113.10:8080/aiya_interface/do?c=1003",
                new HttpTool.HttpCallBack<BaseResponseObject>() {
            @Override
            public void onSuccess(BaseResponseObject resp) {
                showToast("修改成功");
                // The flag must be set before refreshUser, because that method's success path
                // reads it to decide whether to close the screen.
                finishAfterSave = true;
                refreshUser();
            }

            @Override
            public void onError(String message, String errorCode) {
                hideLoading();
                showToast(message);
            }
        });

    }

    /**
     * 重新获取用户所有信息
     */
    private void refreshUser(){
        // Fetches the user again by memberId. On success it replaces App's user, saves it with
        // SaveUserTool, sets RESULT_OK for the caller and redraws the head image, nickname and
        // cards; other fields keep their on-screen text. On failure it shows a message and closes
        // the screen, including when it ran after a chooser returned.
        UserInfoRequestObject requestObject = new UserInfoRequestObject();
        UserInfoRequestParam param = new UserInfoRequestParam(App.getUser_2().getMemberId());
        requestObject.setParam(param);
        httpTool.post(requestObject, "http://203.0.113.10:8080/aiya_interface/do?c=1002",
                new HttpTool.HttpCallBack<LoginResponseObject>() {
            @Override
            public void onSuccess(LoginResponseObject resp) {
                hideLoading();
                // App.setUser must run first, because the App.getUser_2() reads below then return
                // the new record.
                App.setUser(resp.getRecord());
                SaveUserTool.saveObject(resp.getRecord());
                setResult(RESULT_OK);
                GlideUtils.circleImg(head_image,R.mipmap.icon_man_head,App.getUser_2().getImgUrl());
                nickNameTv.setText(App.getUser_2().getNickName());
                showCards(App.getUser_2());
                if (finishAfterSave) {
                    finish();
                }
            }

            @Override
            public void onError(String message, String errorCode) {
                hideLoading();
                showToast("刷新用户信息失败");
                finish();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled, so a cancelled sub-screen changes nothing here.
        if(RESULT_OK == resultCode){
            switch(requestCode){
                case 32:
                    // The city id is kept for the next save, and the city name is shown in cityTv.
                    cityID = data.getStringExtra("cityId");
                    cityTv.setText(data.getStringExtra("cityName"));
                    break;
                case PictureConfig.CHOOSE_REQUEST:
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    // Only the first picked item is used. A null or empty list does nothing and
                    // shows no loading indicator.
                    if (selectList != null && selectList.size() > 0){
                        LocalMedia item = selectList.get(0);
                        if(item.isCompressed()){
                            headPath = item.getCompressPath();
                        }else{
                            headPath = item.getPath();
                        }
                        showLoading();
                        // The dictionary is fetched only while App's map is empty. After that,
                        // uploads go straight to uploadHead.
                        if (App.getDataIndex().size() <= 0){
                            requestDataIndex();
                        }else{
                            uploadHead();
                        }
                    }
                    break;
                // Every code in this group, 121 included, only fetches the user again.
                // finishAfterSave then decides whether the screen closes.
                case 48: //编辑昵称页面回退
                case 121:
                case 50: //资料选项页面回退
                case 51:
                case 52:
                case 53:
                case 54:
                case 55:
                case 56:
                case 57:
                    showLoading();
                    refreshUser();
                    break;
            }
        }

    }

    //获取oss需要参数信息，头像上传OSS前置
    private void requestDataIndex(){
        // These names are the dictionary keys requested. The response replaces the whole map, and
        // uploadHead then reads its "MEMBER_IMG" entry.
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
        AppDicInfoRequestObject req = new AppDicInfoRequestObject();
        req.setParam(param);
        httpTool.post(req, "http://203.0.113.10:8080/aiya_interface/do?c=1021",
                new HttpTool.HttpCallBack<DataIndexResponseObject>() {
            @Override
            public void onSuccess(DataIndexResponseObject resp) {
                // The map is cleared before it is refilled, so keys missing from this response do
                // not survive from an earlier fill.
                App.getDataIndex().clear();
                for(DataIndexResponseParam data:resp.getDataList()){
                    App.getDataIndex().put(data.getName(),data.getContent());
                }
                // The upload starts only after the map is filled, because it needs the
                // "MEMBER_IMG" entry.
                uploadHead();
            }

            @Override
            public void onError(String message, String errorCode) {
                hideLoading();
                showToast(message);
            }
        });

    }


    /**
     * Does the upload work on a new thread rather than on the UI thread. The first result's file
     * path becomes the new image URL passed to perfectInfo.
     */
    private void uploadHead(){

        // 上传OSS
        new Thread(new Runnable() {
            @Override
            public void run() {
                OSSFileBean head = new OSSFileBean();
                head.setFile(new File(headPath));
                // The dictionary's "MEMBER_IMG" value is passed to upload along with the picked
                // file.
                getOssInstence().upload(head, (String) App.getDataIndex().get("MEMBER_IMG")
                        , new OSSUploadFile.OSSResultCallback() {
                            @Override
                            public void onSuccess(LinkedList<OSSFileResultBean> result) {
                                perfectInfo(result.get(0).getFilePath());
                            }

                            @Override
                            public void onFailure(String error) {
                                hideLoading();
                                showToast(error);
                            }
                        });
            }
        }).start();

    }

    /**
     * Sends the new image URL together with the current values of the other views, so saving the
     * head picture keeps them as shown. On success it hides the loading indicator and runs
     * refreshUser. That refresh closes the screen only if an earlier submitDate already set
     * finishAfterSave.
     */
    private void perfectInfo(String headUrl){
        AlterUserInfoRequestParam param = new AlterUserInfoRequestParam();
        param.setImgUrl(headUrl);
        param.setNickname(StringUtils.avoidNull(nickNameTv.getText().toString()));
        param.setBirthday(ageTv.getText().toString().trim());
        param.setCityid(cityID);
        param.setXinzuo(smTv.getText().toString().trim());
        if (!TextUtils.isEmpty(jin_dou_phone.getText().toString().trim())) {
            param.setLookPhoneNum(Double.parseDouble(jin_dou_phone.getText().toString().trim()));
        }
        if (!TextUtils.isEmpty(jin_dou_yuyin.getText().toString().trim())) {
            param.setVoiceFee(Double.parseDouble(jin_dou_yuyin.getText().toString().trim()));
        }
        // Reads the editable text, which carries the same content that getText would return for
        // this EditText.
        if (!TextUtils.isEmpty(jin_dou_movie.getEditableText().toString().trim())) {
            param.setVideoFee(Double.parseDouble(jin_dou_movie.getEditableText().toString().trim()));
        }
        param.setSignature(signTv.getText().toString());
        param.setLxfs(lxfsEt.getText().toString().trim());

        AlterUserInfoRequestObject request = new AlterUserInfoRequestObject();
        request.setParam(param);
        httpTool.post(request, "http://203.0.113.10:8080/aiya_interface/do?c=1003",
                new HttpTool.HttpCallBack<BaseResponseObject>() {
            @Override
            public void onSuccess(BaseResponseObject resp) {
                hideLoading();
                refreshUser();
                showToast("保存成功");
            }

            @Override
            public void onError(String message, String errorCode) {
                hideLoading();
                showToast(message);
            }
        });
    }
}

/*
 * Collects a new user's avatar, nickname, contact, birthday, city, sex and SM attribute, then
 * submits them and moves to the next screen. Each picker stores both display text and a hidden
 * value: city and avatar come back through onActivityResult, sex through a popup, SM through an
 * alert sheet, and the birthday through a date picker. A chosen avatar is uploaded first, if
 * needed after loading the app's dictionary, and headPath is set only when that upload succeeds.
 * save() checks every field, then perfectInfo() sends the encrypted, compressed update, and on
 * success refreshUser() reloads the user, stores it and opens a screen chosen by sex. The back key
 * is swallowed, so the user can only leave by saving.
 */
package com.evlavik.haimi.ui.activity.Login;

import com.evlavik.haimi.utils.http.ServerConfig;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bigkoo.pickerview.TimePickerView;
import com.evlavik.aiya.R;
import com.evlavik.haimi.base.App;
import com.evlavik.haimi.base.BaseActivity;
import com.evlavik.haimi.base.SaveUserTool;
import com.evlavik.haimi.model.request.AlterUserInfoRequestObject;
import com.evlavik.haimi.model.request.AlterUserInfoRequestParam;
import com.evlavik.haimi.model.request.AppDicInfoParam;
import com.evlavik.haimi.model.request.AppDicInfoRequestObject;
import com.evlavik.haimi.model.request.BaseRequestObject;
import com.evlavik.haimi.model.request.UserInfoRequestObject;
import com.evlavik.haimi.model.request.UserInfoRequestParam;
import com.evlavik.haimi.model.response.DataIndexResponseObject;
import com.evlavik.haimi.model.response.DataIndexResponseParam;
import com.evlavik.haimi.model.response.LoginResponseObject;
import com.evlavik.haimi.model.response.event.TopEvent;
import com.evlavik.haimi.ui.activity.MainActivity;
import com.evlavik.haimi.ui.activity.home.BeautyGirlActivity;
import com.evlavik.haimi.utils.comm.GlideUtils;
import com.evlavik.haimi.utils.comm.PictureUtils;
import com.evlavik.haimi.utils.comm.StringUtils;
import com.evlavik.haimi.utils.comm.WindowUtils;
import com.evlavik.haimi.utils.http.CompressUtil;
import com.evlavik.haimi.utils.http.EncryptUtil;
import com.evlavik.haimi.utils.http.HttpTool;
import com.evlavik.haimi.utils.http.SystemUtil;
import com.evlavik.haimi.utils.oss.OSSFileBean;
import com.evlavik.haimi.utils.oss.OSSFileResultBean;
import com.evlavik.haimi.utils.oss.OSSUploadFile;
import com.hyphenate.easeui.model.BaseResponseObject;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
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

import org.apache.http.entity.StringEntity;
import org.greenrobot.eventbus.EventBus;

/**
 * 完善个人信息
 */
public class PerfectInfoActivity extends BaseActivity implements PromptButtonListener {

    /**
     * The same key encrypts request bodies in buildRequestParams and decrypts responses in
     * parseData, so both sides must agree on it.
     */
    private static final String DES_KEY = "YOUR_KEY";

    @Bind(R.id.api_head_img)
    ImageView headImg; //头像
    @Bind(R.id.api_nick_et)
    EditText nickEt; //昵称
    @Bind(R.id.api_lxfs_et)
    EditText lxfsEt; //联系方式
    @Bind(R.id.api_constellations_Tv)
    TextView constellationsTv; //生日
    @Bind(R.id.api_city_tv)
    TextView cityTv; //城市
    @Bind(R.id.api_sex_tv)
    TextView sexTv; //性别
    @Bind(R.id.api_sm_tv)
    TextView smTv; //SM
    @Bind(R.id.api_save_tv)
    TextView saveTv; //保存
    @Bind(R.id.actionbar_back)
    ImageButton actionbar_back; //返回

    private String userId;
    private String token;
    private String memberId;
    /**
     * Remote path returned by the avatar upload; save() refuses to proceed while it is empty.
     */
    private String headPath; //头像路径
    /**
     * File path of the picked image, read later by the upload thread.
     */
    private String localHeadPath; //本地头像路径
    /**
     * Set by the sex popup: "0" for 男 and "1" for 女.
     */
    private String sexType; //性别
    /**
     * Set by the SM sheet: "0", "1" or "2"; the update request sends smTv's text instead.
     */
    private String smType; //SM属性
    /**
     * Filled from the city picker's result; save() requires it.
     */
    private String cityId; //城市id
    private String cityType; //城市类型
    private PromptDialog promptDialog;
    /**
     * Built on first use and kept, so its date range is fixed at the moment it is first built.
     */
    private TimePickerView timePickerView; //时间控件
    /**
     * Created lazily and reused, so its click listeners are attached only once.
     */
    private PopupWindow sexPop;


    /**
     * Reads the ids and token used by buildRequestParams; when extras are null all three stay
     * null.
     */
    @Override
    protected void getBundleExtras(Bundle extras) {
        if(extras != null){
            memberId = extras.getString("memberId");
            userId = extras.getString("userId");
            token = extras.getString("token");
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_perfect_info;
    }

    /**
     * memberId falls back to the app's stored user when no extra supplied it. The avatar is drawn
     * from that user before the stored user is cleared, so the image still shows on the blank
     * form.
     */
    @Override
    protected void initViewsAndEvents() {
        if (promptDialog == null) {
            promptDialog = new PromptDialog(this);
        }
        // Styles the alert sheet that chooseSM shows.
        promptDialog.getAlertDefaultBuilder().sheetCellPad(13).round(0f);
        if(StringUtils.isEmpty(memberId)){
            memberId = App.getUser_2().getMemberId();
        }
        if(!TextUtils.isEmpty(App.getUser_2().getImgUrl())){
            GlideUtils.circleImg(headImg,R.mipmap.icon_sctx,App.getUser_2().getImgUrl());
        }
        actionbar_back.setVisibility(View.INVISIBLE);

        //清除用户数据
        App.setUser(null);
        SaveUserTool.saveObject(null);
    }

    /**
     * Closes any open prompt first, then shows a cancel button plus three options whose clicks all
     * arrive in onClick(PromptButton).
     */
    @OnClick(R.id.api_sm_tv)
     void chooseSM(){
        if(promptDialog != null){
            promptDialog.dismiss();
        }
        // This button has a null listener, so tapping it only closes the sheet.
        final PromptButton cancle = new PromptButton("取消", null);
        cancle.setTextColor(Color.parseColor("#c085d1"));
        promptDialog.showAlertSheet("", true, cancle,
                new PromptButton("S",this),
                new PromptButton("M",this),
                new PromptButton("SM",this));
    }

    @OnClick(R.id.api_head_img)
     void chooseHead(){
        // The picked image comes back in onActivityResult under PictureConfig.CHOOSE_REQUEST.
        PictureUtils.chooseSinglePic(this);
    }

    @OnClick(R.id.api_city_tv)
    void chooseCity(){
        // Request code 32 is the one onActivityResult matches to read the city id, type and name.
        goForResult(ProvinceActivity.class,32);
    }

    @OnClick(R.id.api_sex_tv)
    void chooseSex(){
        // The popup is created only on the first tap and shown again on later taps.
        if(sexPop == null){
            View view = getLayoutInflater().inflate(R.layout.pop_sex, null);
            TextView manTxt = (TextView) view.findViewById(R.id.pg_man_txt);
            TextView womanTxt = (TextView) view.findViewById(R.id.pg_woman_txt);
            TextView cancelTxt = (TextView) view.findViewById(R.id.pg_cancel_txt);
            manTxt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    sexType = "0";
                    sexTv.setText("男");
                    sexPop.dismiss();
                }
            });
            womanTxt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    sexType = "1";
                    sexTv.setText("女");
                    sexPop.dismiss();
                }
            });
            cancelTxt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    sexPop.dismiss();
                }
            });
            // The focusable flag lets taps outside the popup close it.
            sexPop = new PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
            sexPop.setTouchable(true);
            sexPop.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.windowTransaction)));
            // Undoes the 0.5 dimming set when the popup is shown, whichever option closed it.
            sexPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    WindowUtils.backgroundAlpha(PerfectInfoActivity.this,1f);
                }
            });
        }
        // Anchored to the root view at the bottom, spanning the full width.
        sexPop.showAtLocation((View) findViewById(R.id.api_root_view), Gravity.BOTTOM, 0, 0);
        WindowUtils.backgroundAlpha(this,0.5f);
    }

    /**
     * Limits choices to the span from the same day forty years ago up to today.
     */
    @OnClick(R.id.api_constellations_Tv)
    void chooseConstellations(){
        //控制时间范围
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        startDate.add(Calendar.YEAR, -40);
        Calendar endDate = Calendar.getInstance();
        // Adding zero years leaves the end of the range at the current moment.
        endDate.add(Calendar.YEAR, 0);

        if(timePickerView == null){
            timePickerView = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    // Formats the picked day as four-digit year, month and day joined by dashes;
                    // that text is later sent as the birthday.
                    SimpleDateFormat simpleDateFormat=new SimpleDateFormat("yyyy-MM-dd");
                    constellationsTv.setText(simpleDateFormat.format(date));
                }
            })
                    .setCancelText("取消")
                    .setSubmitText("确认")
                    .setTitleText("选择时间")
                    .setType(new boolean[]{true, true, true, false, false, false})
                    .isCenterLabel(false)
                    .setDate(selectedDate)
                    .setRangDate(startDate,endDate)
                    .build();
        }
        // Resets the wheel to today on every opening, so an earlier pick is not preselected.
        timePickerView.setDate(Calendar.getInstance());
        timePickerView.show();


    }

    /**
     * Checks run in a fixed order and stop at the first failure with its own toast. A picked
     * avatar whose upload has not yet finished still fails the first check, because headPath is
     * set only by a successful upload.
     */
    @OnClick(R.id.api_save_tv)
    void save(){
        if(StringUtils.isEmpty(headPath)){
            showToast("请选择个人头像");
            return;
        }
        if(StringUtils.isEmpty(cityId)){
            showToast("请选择所在地");
            return;
        }
        if(StringUtils.isEmpty(sexType)){
            showToast("请选择性别");
            return;
        }
        String nick = StringUtils.getEditString(nickEt);
        if(StringUtils.isEmpty(nick)){
            showToast("请输入昵称");
            return;
        }
        String lxfs = StringUtils.getEditString(lxfsEt);
        if (StringUtils.isEmpty(lxfs)){
            showToast("请输入联系方式");
            return;
        }
        String constellations = constellationsTv.getText().toString().trim();
        if (StringUtils.isEmpty(constellations)){
            showToast("请选择生日");
            return;
        }
        if (StringUtils.isEmpty(smTv.getText().toString().trim())){
            showToast("请输入属性");
            return;
        }
        // Disabling the button blocks a second submission; every outcome of perfectInfo turns it
        // back on.
        showLoading();
        saveTv.setClickable(false);
        //修改个人信息
        perfectInfo();
    }

    /**
     * Consuming the back key keeps the user on this screen until the profile is saved.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(keyCode == event.KEYCODE_BACK){
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Loads dictionary entries into the app's shared map, replacing whatever it held, then starts
     * the avatar upload, which reads the MEMBER_IMG entry from that map.
     */
    private void requestDataIndex(){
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
        AppDicInfoRequestObject request = new AppDicInfoRequestObject();
        request.setParam(param);

        httpTool.post(request, "http://203.0.113.10:8080/aiya_interface/do?c=1021", new HttpTool.HttpCallBack<DataIndexResponseObject>() {
            @Override
            public void onSuccess(DataIndexResponseObject resp) {
                // The loading indicator is hidden here and shown again by no one, so it stays off
                // during the upload that follows.
                hideLoading();
                // Clearing first drops entries from any earlier load that the new response lacks.
                App.getDataIndex().clear();
                for(DataIndexResponseParam data : resp.getDataList()){
                    App.getDataIndex().put(data.getName(),data.getContent());
                }
                uploadHead();
            }

            @Override
            public void onError(String message, String errorCode) {
                saveTv.setClickable(true);
                hideLoading();
                showToast(message);
            }
        });
    }

    /**
     * 修改个人信息
     */
    private void perfectInfo(){
        AlterUserInfoRequestParam param = new AlterUserInfoRequestParam();
        param.setImgUrl(headPath);
        param.setNickname(StringUtils.getEditString(nickEt));
        param.setLxfs(StringUtils.getEditString(lxfsEt));
        param.setBirthday(constellationsTv.getText().toString().trim());
        param.setCityid(cityId);
        param.setSex(sexType);
        param.setXinzuo(smTv.getText().toString().trim());
        AlterUserInfoRequestObject request = new AlterUserInfoRequestObject();
        request.setParam(param);
        HttpUtils httpUtils = new HttpUtils();
        final RequestParams params = buildRequestParams(request, "http://203.0.113.10:8080/aiya_interface/do?c=1003");
        // The address is passed through ServerConfig.map before sending, while the unmapped one is
        // used for logging.
        httpUtils.send(HttpRequest.HttpMethod.POST, ServerConfig.map("http://203.0.113.10:8080/aiya_interface/do?c=1003"), params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String str = parseData(responseInfo.result);
                BaseResponseObject resp = JSON.parseObject(str,BaseResponseObject.class);
                if (resp != null && TextUtils.equals(resp.getErrorCode(), "00000")) {
                    saveTv.setClickable(true);
                    //获取个人信息
                    refreshUser();
                }else{
                    Log.e("请求失败","http://203.0.113.10:8080/aiya_interface/do?c=1003"+ "=="+(resp == null ? str : resp.getErrorMsg()));
                    saveTv.setClickable(true);
                    hideLoading();
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                saveTv.setClickable(true);
                hideLoading();
            }
        });
    }

    /**
     * 对返回的数据进行解密 然后解压
     */
    private String parseData(String result){
        String responseText = "";
        try {
            //解密
            byte[] deString = EncryptUtil.decryptDES(result.getBytes("UTF-8"), DES_KEY);
            //解压
            byte[] arr = CompressUtil.uncompressByGzip(deString,"UTF-8");
            responseText = new String(arr,"UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return responseText;
    }

    /**
     * Adds the user id, device IMEI, platform "0", version "1.0" and token to the request, then
     * turns it into JSON, gzips it and encrypts it with DES_KEY. The order must stay
     * compress-then-encrypt, because parseData undoes it in reverse. If encryption throws, the
     * params go back with no body set. sendUrl is used only in the log line.
     */
    private RequestParams buildRequestParams(BaseRequestObject request,String sendUrl){
        request.setUserId(userId);
        request.setAppDeviceNumber(SystemUtil.getIMEI());
        request.setPlatform("0");
        request.setVersion("1.0");
        request.setToken(token);
        RequestParams params = new RequestParams();
        params.addHeader("Content-Type", "application/json");
        String str = JSON.toJSONString(request);
        Log.e("请求参数",sendUrl);
        byte[] arr = CompressUtil.compressByGzip(str.getBytes());
        try {
            byte[] deString = EncryptUtil.encryptDES(arr, DES_KEY);
            params.setBodyEntity(new StringEntity(new String(deString,"utf-8")));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return params;
    }

    /**
     * 获取用户信息
     */
    private void refreshUser() {
        //获取用户信息
        UserInfoRequestObject request = new UserInfoRequestObject();
        UserInfoRequestParam param = new UserInfoRequestParam(userId);
        // The fixed login type 0 is sent with the user id.
        param.setLoginType(0);
        request.setParam(param);
        HttpUtils httpUtils = new HttpUtils();
        final RequestParams params = buildRequestParams(request, "http://203.0.113.10:8080/aiya_interface/do?c=1002");
        httpUtils.send(HttpRequest.HttpMethod.POST, ServerConfig.map("http://203.0.113.10:8080/aiya_interface/do?c=1002"), params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String str = parseData(responseInfo.result);
                LoginResponseObject resp = JSON.parseObject(str, LoginResponseObject.class);
                if (resp != null && TextUtils.equals(resp.getErrorCode(),"00000")){
                    hideLoading();
                    App.setUser(resp.getRecord());
                    SaveUserTool.saveObject(resp.getRecord());
                    EventBus.getDefault().post(new TopEvent(2));
                    if(App.getUser_2().getSex() == 0){ //男
                        go(MainActivity.class);
                        finish();
                    }else if(App.getUser_2().getSex() == 1){ //女
                        go(BeautyGirlActivity.class);
                        finish();
                    }
                }else{
                    Log.e("请求失败","http://203.0.113.10:8080/aiya_interface/do?c=1002" + "==" + (resp == null ? str : resp.getErrorMsg()));
                    hideLoading();
                    // A null response, from unparsable text, is only logged, with no toast.
                    if (resp != null) {
                        showToast(resp.getErrorMsg());
                    }
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                hideLoading();
                showToast(s);
            }

        });
    }

    /**
     * Only RESULT_OK results are handled, so a cancelled city or image pick leaves the earlier
     * values untouched.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (Activity.RESULT_OK == resultCode){
            switch (requestCode){
                case 32: //城市
                    cityId = data.getStringExtra("cityId");
                    cityType = data.getStringExtra("cityType");
                    cityTv.setText(data.getStringExtra("cityName"));
                    break;
                // Uses the first picked item and prefers its compressed copy. headPath is cleared
                // so save stays blocked until the new upload succeeds. On a first pick with an
                // empty dictionary map, size 0 leads to requestDataIndex, which then calls
                // uploadHead; later picks upload straight away.
                case PictureConfig.CHOOSE_REQUEST: //选择头像
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    if (null != selectList && selectList.size() > 0) {
                        LocalMedia localMedia = selectList.get(0);
                        if (localMedia.isCompressed()) {
                            localHeadPath = localMedia.getCompressPath();
                        } else {
                            localHeadPath = localMedia.getPath();
                        }
                        headPath = null;
                        //调用上传oss服务的接口
                        showLoading();
                        if(App.getDataIndex().size()<=0){
                            requestDataIndex();
                        }else{
                            uploadHead();
                        }
                    }
                    break;
            }
        }
    }

    /**
     * 上传头像
     */
    private void uploadHead(){
        new  Thread(new Runnable() {
            @Override
            public void run() {
                OSSFileBean ossFileBean = new OSSFileBean();
                ossFileBean.setFile(new File(localHeadPath));
                getOssInstence().upload(ossFileBean, (String) App.getDataIndex().get("MEMBER_IMG"), new OSSUploadFile.OSSResultCallback() {
                    @Override
                    public void onSuccess(LinkedList<OSSFileResultBean> modelList) {
                        hideLoading();
                        GlideUtils.showImg(headImg, localHeadPath);
                        headPath = modelList.get(0).getFilePath();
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

    /**
     * Matches on the button text and sets both the label and smType. The cancel button has no
     * listener, so it never reaches this method.
     */
    @Override
    public void onClick(PromptButton promptButton) {
        if("S".equals(promptButton.getText())){
            smTv.setText("S");
            smType = "0";
        }else if("M".equals(promptButton.getText())){
            smTv.setText("M");
            smType = "1";
        }else if("SM".equals(promptButton.getText())){
            smTv.setText("SM");
            smType = "2";
        }
    }

    /**
     * Binds the annotated fields and click methods through the generated binder, whose required
     * lookups expect every bound view to already exist when this runs.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}

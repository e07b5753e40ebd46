/*
 * Runs a merchant check-in form. Pickers and child screens supply the avatar, address, city,
 * category, service hours and four certificate images, while the name, phone, average spend and
 * detailed address are typed. Submitting needs App.getDataIndex() loaded first, since its
 * "SHOP_IMG" entry goes to every OSS upload; the uploadPic flag tells requestDataIndex whether to
 * upload next or to open the agreement page. Uploads run on a worker thread and feed shopAdd or
 * shopEdit, whose success calls requestShop to reload the stored shop and clear the picked paths.
 * Child screens report back through onActivityResult, keyed by request code.
 */
package com.evlavik.haimi.ui.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.baidu.mapapi.model.LatLng;
import com.bigkoo.pickerview.OptionsPickerView;
import com.evlavik.aiya.R;
import com.evlavik.haimi.base.App;
import com.evlavik.haimi.base.BaseActivity;
import com.evlavik.haimi.base.SaveUserTool;
import com.evlavik.haimi.model.request.BaseRequestObject;
import com.evlavik.haimi.model.request.ShopAddRequestObject;
import com.evlavik.haimi.model.request.ShopAddRequestParam;
import com.evlavik.haimi.model.request.ShopDetailsRequestObject;
import com.evlavik.haimi.model.request.ShopDetailsRequestParam;
import com.evlavik.haimi.model.request.ShopEditRequestObject;
import com.evlavik.haimi.model.request.ShopEditRequestParam;
import com.evlavik.haimi.model.response.DataIndexResponseObject;
import com.evlavik.haimi.model.response.DataIndexResponseParam;
import com.evlavik.haimi.model.response.ShopAddResponseObject;
import com.evlavik.haimi.model.response.ShopDetailsResponseObject;
import com.evlavik.haimi.model.response.ShopDetailsResponseParam;
import com.evlavik.haimi.model.response.ShopTypeResponseObject;
import com.evlavik.haimi.model.response.ShopTypeResponseParam;
import com.evlavik.haimi.ui.activity.Login.ProvinceActivity;
import com.evlavik.haimi.ui.activity.PicturePreviewActivity;
import com.evlavik.haimi.ui.activity.WebActivity;
import com.evlavik.haimi.utils.comm.GlideUtils;
import com.evlavik.haimi.utils.comm.NumberFormatTool;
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
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

/**
 * 类说明： 商家入驻
 */

public class BusinessCheckInActivity extends BaseActivity{

    @Bind(R.id.next_tv)
    TextView nextTv;
    @Bind(R.id.ac_head_img)
    ImageView headImg;
    @Bind(R.id.ac_name_et)
    EditText nameEt;
    @Bind(R.id.ac_address_tv)
    TextView addressTv;
    @Bind(R.id.ac_city_tv)
    TextView cityTv;
    @Bind(R.id.ac_phone_et)
    EditText phoneEt;
    @Bind(R.id.ac_shop_type_tv)
    TextView shopTypeTv;
    @Bind(R.id.ac_time_tv)
    TextView timeTv;
    @Bind(R.id.ac_fee_et)
    EditText feeEt;
    @Bind(R.id.ac_details_address_et)
    EditText detailsAddressEt;
    @Bind(R.id.ac_fire_permit_tv)
    TextView firePermitTv;
    @Bind(R.id.ac_business_license)
    TextView licenseTv;
    @Bind(R.id.ac_license)
    TextView licensesTv;
    @Bind(R.id.ac_license_1)
    TextView license1Tv;
    @Bind(R.id.ac_protocol_tv)
    TextView protocolTv;
    @Bind(R.id.ac_protocol_lyt)
    LinearLayout protocolLyt;
    @Bind(R.id.ac_protocol_box)
    CheckBox protocolBox;

    /**
     * Local file paths of the picked avatar, fire permit, franchise permit, business license and
     * tax certificate. Each stays null until its picker returns, and all are reset to null after
     * requestShop succeeds, so an edit uploads only images chosen since the last reload.
     */
    private String headPath,firePath,businessPath,licensePath,license1Path;  //图片的路径
    /**
     * Set just before requestDataIndex runs. It is true when the submit button started the
     * request, so success goes on to upload, and false when the agreement link started it, so
     * success opens the agreement instead.
     */
    private boolean uploadPic;
    /**
     * Filled from the address screen (request 32). shopAdd reads its latitude and longitude
     * directly, which is why submit refuses to continue while it is null.
     */
    private LatLng location; //选择的地址位置
    private String address;  //选择的地址
    /**
     * Both city fields come from ProvinceActivity (request 80); submit checks only cityId for
     * null.
     */
    private String cityId;  //城市id
    private String cityType; //城市类型
    /**
     * Record ID of the category picked in chooseShopType; submit requires it to be non-empty.
     */
    private String shopTypeId; //商家类型
    /**
     * Entries of the R.array.time resource picked in chooseTime; both must be non-empty to submit.
     */
    private String startTime,endTime; //时间段
    /**
     * Parallel to shopTypes: entry i is shopTypes.get(i).getName(), so the picker's index maps
     * straight back to a record.
     */
    private List<String> shopTypeName; //商家类型名称
    /**
     * Stays null until a request returns a non-empty list, so the next category tap fetches again.
     */
    private List<ShopTypeResponseParam> shopTypes;
    /**
     * Built on first use and then reused, so their option lists are fixed when they are created.
     */
    private OptionsPickerView shopTypePicker,timePicker;

    /**
     * Null until requestShop succeeds. Once it is set, certificate taps also open previews of the
     * stored images, and submit also collects changes for an edit request.
     */
    private ShopDetailsResponseParam shop;
    /**
     * Collects the fields that differ from shop, plus newly uploaded image URLs, for the edit
     * request. It is created once in initViewsAndEvents and reused across submits.
     */
    private ShopEditRequestParam shopParam;


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_business_checkin;
    }

    /**
     * Creates shopParam before any click can reach the edit branch of onClick, which writes to it
     * directly.
     */
    @Override
    protected void initViewsAndEvents() {
        shopParam = new ShopEditRequestParam();
    }


    //请求获取特定项
    private void requestDataIndex(){
        // Posts an empty BaseRequestObject behind a loading indicator. Each caller disables the
        // button that started it, and onError re-enables protocolTv and nextTv so either can be
        // tried again.
        showLoading();
        BaseRequestObject requestObject = new BaseRequestObject();
        httpTool.post(requestObject, "http://203.0.113.10:8080/aiya_interface/do?c=1021", new HttpTool.HttpCallBack<DataIndexResponseObject>() {
            @Override
            public void onSuccess(DataIndexResponseObject resp) {
                hideLoading();
                protocolTv.setClickable(true);
                // The map is cleared first so it holds only this response; a name repeated in the
                // list keeps its last content.
                App.getDataIndex().clear();
                for (DataIndexResponseParam data : resp.getDataList()){
                    App.getDataIndex().put(data.getName(),data.getContent());
                }
                // With uploadPic set, all images are uploaded for an add. When a shop is already
                // loaded, a second upload for the edit request is started as well.
                if (uploadPic){
                    uploadImg();
                    if (shop != null){
                        uploadEditImg();
                    }
                }else {
                    // Otherwise the agreement link started the request, and the "SHOP_IMG" entry
                    // is handed to WebActivity as the page content with showType 0.
                    Bundle bundle = new Bundle();
                    bundle.putString("title","金迷商家入驻协议");
                    bundle.putInt("showType",0);
                    bundle.putString("content",App.getDataIndex().get("SHOP_IMG"));
                    go(WebActivity.class,bundle);
                }

            }

            @Override
            public void onError(String message, String errorCode) {
                hideLoading();
                protocolTv.setClickable(true);
                nextTv.setClickable(true);
                showToast(message);
            }
        });
    }

    //请求商家分类
    private void requestShopType(){
        // The category row is disabled while the request runs so repeated taps do not stack
        // requests; both callbacks enable it again.
        showLoading();
        BaseRequestObject requestObject = new BaseRequestObject();
        shopTypeTv.setClickable(false);
        httpTool.post(requestObject, "http://203.0.113.10:8080/aiya_interface/do?c=1007", new HttpTool.HttpCallBack<ShopTypeResponseObject>() {
            @Override
            public void onSuccess(ShopTypeResponseObject resp) {
                hideLoading();
                shopTypeTv.setClickable(true);
                // Only a non-null, non-empty list fills both lists and opens the picker. Otherwise
                // shopTypes is left unchanged and a toast reports that no categories exist.
                if (resp.getRecordList() != null && resp.getRecordList().size() > 0){
                    shopTypeName = new ArrayList<>();
                    shopTypes = resp.getRecordList();
                    for (ShopTypeResponseParam item : shopTypes){
                        shopTypeName.add(item.getName());
                    }
                    chooseShopType();
                }else {
                    showToast("暂无商家分类信息");
                }
            }

            @Override
            public void onError(String message, String errorCode) {
                hideLoading();
                shopTypeTv.setClickable(true);
                showToast(message);
            }
        });
    }

    //选择商家分类
    private void chooseShopType(){
        // The picker and its listener are created once. The listener indexes shopTypes with the
        // first-column position, relying on shopTypeName having been built from the same list.
        if (shopTypePicker == null){
            shopTypePicker = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                    shopTypeId = shopTypes.get(options1).getRecordId();
                    shopTypeTv.setText(shopTypes.get(options1).getName());
                }
            }).setCancelText("取消").setSubmitText("确认").setTitleText("选择商家分类").setContentTextSize(20).build();
            shopTypePicker.setPicker(shopTypeName);

        }
        shopTypePicker.show();
    }

    //选择服务时间
    private void chooseTime(){
        if (timePicker == null){
            // Both columns use the same time list: each first-column entry gets the whole list as
            // its second column, so any end time can follow any start. Picking indexes 2 and 5
            // sets startTime to item 2 and endTime to item 5, and shows them joined by a dash.
            final List<String> options1Data = Arrays.asList(getResources().getStringArray(R.array.time));
            final List<List<String>> options2Data = new ArrayList<>();
            for (int i=0;i<options1Data.size();i++){
                options2Data.add(options1Data);
            }
            timePicker = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                    startTime = options1Data.get(options1);
                    endTime = options2Data.get(options1).get(options2);
                    timeTv.setText(startTime + "-" + endTime);
                }
            }).setCancelText("取消").setSubmitText("确认").setTitleText("选择服务时间段").setContentTextSize(20).build();
            timePicker.setPicker(options1Data,options2Data);

        }
        timePicker.show();
    }

    //上传修改的照片至oss
    private void uploadEditImg(){
        // Builds the upload list on a new thread from only the non-empty paths, so unchanged
        // images are not sent again. Type codes 0 to 4 (avatar, fire permit, franchise permit,
        // business license, tax certificate) travel with each file so shopEdit can tell the
        // returned URLs apart.
        showLoading();
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<OSSFileBean> files = new ArrayList<>();
                if (!StringUtils.isEmpty(headPath)) {
                    OSSFileBean headBean = new OSSFileBean();
                    headBean.setFile(new File(headPath));
                    headBean.setType(0);
                    files.add(headBean);
                }
                if (!StringUtils.isEmpty(firePath)) {
                    OSSFileBean fireBean = new OSSFileBean();
                    fireBean.setFile(new File(firePath));
                    fireBean.setType(1);
                    files.add(fireBean);
                }
                if (!StringUtils.isEmpty(businessPath)) {
                    OSSFileBean businessBean = new OSSFileBean();
                    businessBean.setFile(new File(businessPath));
                    businessBean.setType(2);
                    files.add(businessBean);
                }
                if (!StringUtils.isEmpty(licensePath)) {
                    OSSFileBean businessBean = new OSSFileBean();
                    businessBean.setFile(new File(licensePath));
                    businessBean.setType(3);
                    files.add(businessBean);
                }
                if (!StringUtils.isEmpty(license1Path)) {
                    OSSFileBean businessBean = new OSSFileBean();
                    businessBean.setFile(new File(license1Path));
                    businessBean.setType(4);
                    files.add(businessBean);
                }

                // The "SHOP_IMG" entry from the data index is passed with the list, which is why
                // uploads start only after that map has loaded. Success hands the results to
                // shopEdit; failure re-enables nextTv and shows the message.
                getOssInstence().uploadFileList(files, App.getDataIndex().get("SHOP_IMG"), new OSSUploadFile.OSSResultCallback() {
                    @Override
                    public void onSuccess(LinkedList<OSSFileResultBean> list) {
                        shopEdit(list);
                    }

                    @Override
                    public void onFailure(String errorMsg) {
                        nextTv.setClickable(true);
                        hideLoading();
                        showToast(errorMsg);
                    }
                });
            }
        }).start();
    }

    //上传照片至oss
    private void uploadImg(){
        // Unlike uploadEditImg, this adds all five files without checking them. The submit handler
        // has already rejected any empty path before an upload can start. Success hands the
        // results to shopAdd.
        showLoading();
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<OSSFileBean> files = new ArrayList<>();
                OSSFileBean headBean = new OSSFileBean();
                headBean.setFile(new File(headPath));
                headBean.setType(0);
                files.add(headBean);

                OSSFileBean fireBean = new OSSFileBean();
                fireBean.setFile(new File(firePath));
                fireBean.setType(1);
                files.add(fireBean);

                OSSFileBean businessBean = new OSSFileBean();
                businessBean.setFile(new File(businessPath));
                businessBean.setType(2);
                files.add(businessBean);

                OSSFileBean licenseBean = new OSSFileBean();
                licenseBean.setFile(new File(licensePath));
                licenseBean.setType(3);
                files.add(licenseBean);

                OSSFileBean license1Bean = new OSSFileBean();
                license1Bean.setFile(new File(license1Path));
                license1Bean.setType(4);
                files.add(license1Bean);

                getOssInstence().uploadFileList(files, App.getDataIndex().get("SHOP_IMG"), new OSSUploadFile.OSSResultCallback() {
                    @Override
                    public void onSuccess(LinkedList<OSSFileResultBean> list) {
                        shopAdd(list);
                    }

                    @Override
                    public void onFailure(String errorMsg) {
                        nextTv.setClickable(true);
                        hideLoading();
                        showToast(errorMsg);
                    }
                });
            }
        }).start();
    }

    //商家添加
    private void shopAdd(final LinkedList<OSSFileResultBean> list){
        // Checks the fee text again because Float.valueOf throws on an empty string or a lone dot.
        // Text such as "12.5" becomes 12.5f.
        String feeStr = StringUtils.getEditString(feeEt);
        if (TextUtils.isEmpty(feeStr) || TextUtils.equals(feeStr,".")){
            hideLoading();
            showToast("人均消费数据异常");
            return;
        }
        ShopAddRequestParam param = new ShopAddRequestParam();
        param.setName(StringUtils.getEditString(nameEt));
        param.setAddress(address);
        // location must be non-null here; the submit handler stops earlier when it is missing.
        param.setLat(location.latitude);
        param.setLon(location.longitude);
        param.setCityType(cityType);
        param.setCityId(cityId);
        param.setPhone(StringUtils.getEditString(phoneEt));
        param.setLocationAddr(StringUtils.getEditString(detailsAddressEt));
        param.setShopType(shopTypeId); //商家类型
        param.setBusStartHours(startTime); //营业开始时间
        param.setBusEndHours(endTime); //营业结束时间
        param.setPerConsumption(Float.valueOf(feeStr)); //人均消费
        // Matches each uploaded file to its request field by the type code set in uploadImg; an
        // unknown code is ignored.
        for (OSSFileResultBean item : list){
            if (item.getType() == 0){
                param.setImgUrl(item.getFilePath());
            }else if (item.getType() == 1){
                param.setFireImgurl(item.getFilePath());
            }else if (item.getType() == 2){
                param.setBusImgurl(item.getFilePath());
            }else if (item.getType() == 3){
                param.setBusLicenseImg(item.getFilePath());
            }else if (item.getType() == 4){
                param.setTaxImg(item.getFilePath());
            }
        }

        ShopAddRequestObject requestObject = new ShopAddRequestObject();
        requestObject.setParam(param);

        httpTool.post(requestObject, "http://203.0.113.10:8080/aiya_interface/do?c=1068", new HttpTool.HttpCallBack<ShopAddResponseObject>() {
            @Override
            public void onSuccess(ShopAddResponseObject resp) {
                nextTv.setClickable(true);
                hideLoading();
                // On success the stored user object is saved and the shop is reloaded into the
                // form. The tip screen then opens with request 96, whose OK result locks the form
                // in onActivityResult.
                SaveUserTool.saveObject(App.getUser_2());
                requestShop();
                goForResult(BusinessCheckInTip2Activity.class,96);
            }

            @Override
            public void onError(String message, String errorCode) {
                nextTv.setClickable(true);
                hideLoading();
                showToast(message);
            }
        });
    }

    //修改商家信息
    private void shopEdit(LinkedList<OSSFileResultBean> list){
        // A null list means no image was uploaded. Otherwise each result's URL lands on shopParam
        // by type code, as in shopAdd.
        if (list != null){
            for (OSSFileResultBean item : list){
                if (item.getType() == 0){
                    shopParam.setImgUrl(item.getFilePath());
                }else if (item.getType() == 1){
                    shopParam.setFireImgurl(item.getFilePath());
                }else if (item.getType() == 2){
                    shopParam.setBusImgurl(item.getFilePath());
                }else if (item.getType() == 3){
                    shopParam.setBusLicenseImg(item.getFilePath());
                }else if (item.getType() == 4){
                    shopParam.setTaxImg(item.getFilePath());
                }
            }
        }

        // Posts only when shopParam.isEmpty() returns false. After success the shop is reloaded so
        // the form shows the server's values.
        if (!shopParam.isEmpty()){
            ShopEditRequestObject requestObject = new ShopEditRequestObject();
            requestObject.setParam(shopParam);
            httpTool.post(requestObject, "http://203.0.113.10:8080/aiya_interface/do?c=1069", new HttpTool.HttpCallBack<ShopAddResponseObject>() {
                @Override
                public void onSuccess(ShopAddResponseObject resp) {
                    nextTv.setClickable(true);
                    hideLoading();
                    requestShop();
                }

                @Override
                public void onError(String message, String errorCode) {
                    nextTv.setClickable(true);
                    hideLoading();
                    showToast(message);
                }
            });
        }
    }

    //查看商家
    private void requestShop(){

        // Asks for the current shop with an empty parameter object. It shows no loading indicator
        // of its own, but it hides the one left by shopAdd or shopEdit when it ends.
        ShopDetailsRequestObject requestObject = new ShopDetailsRequestObject();
        ShopDetailsRequestParam param = new ShopDetailsRequestParam();
        requestObject.setParam(param);
        httpTool.post(requestObject, "http://203.0.113.10:8080/aiya_interface/do?c=1035", new HttpTool.HttpCallBack<ShopDetailsResponseObject>() {
            @Override
            public void onSuccess(ShopDetailsResponseObject resp) {
                hideLoading();
                // Clearing the five paths after a reload means later edit uploads include only
                // images picked from this point on.
                headPath = null;
                firePath = null;
                businessPath = null;
                licensePath = null;
                license1Path = null;
                shop = resp.getRecord();
                showShop();
            }

            @Override
            public void onError(String message, String errorCode) {
                hideLoading();
                showToast(message);
            }
        });
    }

    //显示商家信息
    private void showShop(){
        // Copies the record into the form, with avoidNull guarding each text field. The avatar
        // loads only when a URL is present, and every certificate label reads as uploaded because
        // the server holds those images.
        if (!StringUtils.isEmpty(shop.getImgUrl())){
            GlideUtils.showImg(headImg,shop.getImgUrl());
        }
        nameEt.setText(StringUtils.avoidNull(shop.getName()));
        addressTv.setText(StringUtils.avoidNull(shop.getAddress()));
        phoneEt.setText(StringUtils.avoidNull(shop.getPhone()));
        cityTv.setText(StringUtils.avoidNull(shop.getCityName()));
        shopTypeTv.setText(StringUtils.avoidNull(shop.getShopType()));
        detailsAddressEt.setText(StringUtils.avoidNull(shop.getLocationAddr()));
        firePermitTv.setText("已上传");
        licenseTv.setText("已上传");
        licensesTv.setText("已上传");
        license1Tv.setText("已上传");
        timeTv.setText(StringUtils.avoidNull(shop.getBusStartHours()+"-"+ shop.getBusEndHours()));
        feeEt.setText(NumberFormatTool.floatFormat(shop.getPerConsumption()));

    }

    /**
     * One handler serves every clickable view, dispatched by ID, and the ID list must match the
     * listeners the view binder attaches. Request codes here (32 address, 48 fire permit, 64
     * franchise permit, 80 city, 112 business license, 128 tax certificate) select the branch in
     * onActivityResult.
     */
    @OnClick({R.id.ac_address_tv,R.id.ac_city_tv,R.id.ac_head_lyt,R.id.ac_fire_permit_tv,R.id.ac_business_license,R.id.ac_shop_type_tv,R.id.ac_time_tv,R.id.ac_license,R.id.ac_license_1,R.id.ac_protocol_tv,R.id.next_tv})
    void onClick(View v){
        switch (v.getId()){
            case R.id.ac_address_tv:
                //选择地址
                goForResult(ChooseShopAddressActivity.class,32);
                break;
            case R.id.ac_head_lyt:
                //选择头像
                PictureUtils.chooseSinglePic(BusinessCheckInActivity.this);
                break;
            case R.id.ac_fire_permit_tv:
                //消防许可证
                if (shop != null){
                    // With a shop loaded, a preview of the stored image opens first and the
                    // chooser below is started as well. The chooser gets the local path if one was
                    // picked, else the stored URL, else no path. The three certificate cases that
                    // follow use the same pattern.
                    List<String> fireImg = new ArrayList<>();
                    fireImg.add(shop.getFireImgurl());
                    Bundle fireBundle = new Bundle();
                    fireBundle.putSerializable("imgs",(Serializable)fireImg);
                    fireBundle.putInt("position",0);
                    go(PicturePreviewActivity.class,fireBundle);
                }
                if (firePath != null){
                    Bundle fireBundle = new Bundle();
                    fireBundle.putString("path",firePath);
                    goForResult(ChooseLicenseActivity.class,fireBundle,48);
                }else if (shop != null){
                    Bundle fireBundle = new Bundle();
                    fireBundle.putString("path",shop.getFireImgurl());
                    goForResult(ChooseLicenseActivity.class,fireBundle,48);
                }else {
                    goForResult(ChooseLicenseActivity.class,48);
                }
                break;
            case R.id.ac_business_license:
                //商家资质证明
                if (shop != null){
                    List<String> busImg = new ArrayList<>();
                    busImg.add(shop.getBusImgurl());
                    Bundle busBundle = new Bundle();
                    busBundle.putSerializable("imgs",(Serializable)busImg);
                    busBundle.putInt("position",0);
                    go(PicturePreviewActivity.class,busBundle);
                }
                if (businessPath != null){
                    Bundle businessBundle = new Bundle();
                    businessBundle.putString("path",businessPath);
                    goForResult(ChooseLicenseActivity.class,businessBundle,64);
                }else if (shop != null){
                    Bundle businessBundle = new Bundle();
                    businessBundle.putString("path",shop.getBusImgurl());
                    goForResult(ChooseLicenseActivity.class,businessBundle,64);
                }else {
                    goForResult(ChooseLicenseActivity.class,64);
                }
                break;
            case R.id.ac_license:
                if (shop != null){
                    List<String> licenseImg = new ArrayList<>();
                    licenseImg.add(shop.getBusLicenseImg());
                    Bundle licenseBundle = new Bundle();
                    licenseBundle.putSerializable("imgs",(Serializable)licenseImg);
                    licenseBundle.putInt("position",0);
                    go(PicturePreviewActivity.class,licenseBundle);
                }
                if (licensePath != null){
                    Bundle licenseBundle = new Bundle();
                    licenseBundle.putString("path",licensePath);
                    goForResult(ChooseLicenseActivity.class,licenseBundle,112);
                }else if (shop != null){
                    Bundle licenseBundle = new Bundle();
                    licenseBundle.putString("path",shop.getBusLicenseImg());
                    goForResult(ChooseLicenseActivity.class,licenseBundle,112);
                }else {
                    goForResult(ChooseLicenseActivity.class,112);
                }
                break;
            case R.id.ac_license_1:
                if (shop != null){
                    List<String> license1Img = new ArrayList<>();
                    license1Img.add(shop.getTaxImg());
                    Bundle license1Bundle = new Bundle();
                    license1Bundle.putSerializable("imgs",(Serializable)license1Img);
                    license1Bundle.putInt("position",0);
                    go(PicturePreviewActivity.class,license1Bundle);
                }
                if (license1Path != null){
                    Bundle license1Bundle = new Bundle();
                    license1Bundle.putString("path",license1Path);
                    goForResult(ChooseLicenseActivity.class,license1Bundle,128);
                }else if (shop != null){
                    Bundle license1Bundle = new Bundle();
                    license1Bundle.putString("path",shop.getTaxImg());
                    goForResult(ChooseLicenseActivity.class,license1Bundle,128);
                }else {
                    goForResult(ChooseLicenseActivity.class,128);
                }
                break;
            case R.id.ac_city_tv:
                //选择所属城市
                goForResult(ProvinceActivity.class,80);
                break;
            case R.id.ac_shop_type_tv:
                // A null shopTypes means no category list has loaded yet, so the tap fetches one
                // and the picker opens when it arrives.
                if (shopTypes == null){
                    requestShopType();
                }else if (shopTypes.size() <= 0){
                    showToast("暂无商家分类信息");
                }else {
                    chooseShopType();
                }

                break;
            case R.id.ac_time_tv:
                //营业时间
                chooseTime();
                break;
            case R.id.ac_protocol_tv:
                // The agreement text comes from the data index, so an empty map is loaded first
                // with uploadPic false. The link stays disabled until the request ends.
                if (App.getDataIndex().size() <= 0){ //获取企业协议连接
                    protocolTv.setClickable(false);
                    uploadPic = false;
                    requestDataIndex();
                }else {
                    Bundle bundle = new Bundle();
                    bundle.putString("title","金迷商家入驻协议");
                    bundle.putInt("showType",0);
                    bundle.putString("content",App.getDataIndex().get("SHOP_IMG"));
                    go(WebActivity.class,bundle);
                }

                break;
            // Checks run in a fixed order, and the first failure shows its message and stops. All
            // five image paths, the category, hours, location, city, name, phone and fee must be
            // present.
            case R.id.next_tv:
                if (!protocolBox.isChecked()){
                    showToast("请同意金迷商家入驻协议");
                    return;
                }

                if (StringUtils.isEmpty(headPath)){
                    showToast("请选择商家头像");
                    return;
                }

                if (StringUtils.isEmpty(firePath)){
                    showToast("请选择消防许可证");
                    return;
                }

                if (StringUtils.isEmpty(licensePath)){
                    showToast("请选择营业执照");
                    return;
                }

                if (StringUtils.isEmpty(license1Path)){
                    showToast("请选择税务登记证");
                    return;
                }

                if (StringUtils.isEmpty(shopTypeId)){
                    showToast("请选择商家分类");
                    return;
                }

                if (StringUtils.isEmpty(businessPath)){
                    showToast("请选择特许经营许可证");
                    return;
                }

                if (StringUtils.isEmpty(startTime) || StringUtils.isEmpty(endTime)){
                    showToast("请选择经营时间");
                    return;
                }

                if (location == null){
                    showToast("请选择商户地址");
                    return;
                }

                if (cityId == null){
                    showToast("请选择商户所属城市");
                    return;
                }

                String name = StringUtils.getEditString(nameEt);
                if (TextUtils.isEmpty(name)){
                    showToast("请输入店铺名称");
                    return;
                }

                String phone = StringUtils.getEditString(phoneEt);
                if (TextUtils.isEmpty(phone)){
                    showToast("请输入服务电话");
                    return;
                }

                String fee = StringUtils.getEditString(feeEt);
                // A lone dot is rejected along with empty text because shopAdd later parses this
                // value with Float.valueOf.
                if (TextUtils.isEmpty(fee) || TextUtils.equals(fee,".")){
                    showToast("请输入人均消费");
                    return;
                }

                //新增数据
                if (App.getDataIndex().size() <= 0){
                    // With no data index loaded yet, the flag makes requestDataIndex's success
                    // start the upload; otherwise uploading starts at once. Either way nextTv
                    // stays disabled until an upload or request callback re-enables it.
                    uploadPic = true;
                    nextTv.setClickable(false);
                    requestDataIndex();
                }else {
                    nextTv.setClickable(false);
                    showLoading();
                    uploadImg();
                }

                //编辑的数据：只对已有的商家
                if (shop == null){
                    // Without a loaded shop, the add flow is the whole submit. With a shop, the
                    // steps below put only the values that differ from it onto shopParam and send
                    // an edit alongside the add flow started above.
                    break;
                }
                if (!protocolBox.isChecked()){
                    showToast("请同意金迷商家入驻协议");
                    return;
                }
                if (TextUtils.isEmpty(name)){
                    showToast("请输入店铺名称");
                    return;
                }
                if (shop == null || !TextUtils.equals(name,shop.getName())){
                    shopParam.setName(name);
                }

                if (TextUtils.isEmpty(phone)){
                    showToast("请输入服务电话");
                    return;
                }
                if (shop == null || !TextUtils.equals(phone,shop.getPhone())){
                    shopParam.setPhone(phone);
                }

                if (TextUtils.isEmpty(fee) || TextUtils.equals(fee,".")){
                    showToast("请输入人均消费");
                    return;
                }

                // The typed fee is parsed and compared with the stored one; when the comparison
                // finds a difference, the raw text goes on shopParam.
                if (shop == null || Float.valueOf(fee) != shop.getPerConsumption()){
                    shopParam.setPerConsumption(fee);
                }

                String detailsAddr = StringUtils.getEditString(detailsAddressEt);
                if (shop == null || !TextUtils.equals(detailsAddr,shop.getLocationAddr())){
                    shopParam.setLocationAddr(detailsAddr);
                }

                // With no picked image path, shopEdit runs directly with a null list. Otherwise
                // the images are uploaded first, and the data index is loaded beforehand if it is
                // still empty.
                if (StringUtils.isEmpty(headPath) && StringUtils.isEmpty(firePath) && StringUtils.isEmpty(businessPath) && StringUtils.isEmpty(licensePath) && StringUtils.isEmpty(license1Path)){
                    shopEdit(null);
                }else {
                    if (App.getDataIndex().size() <= 0){
                        uploadPic = true;
                        nextTv.setClickable(false);
                        requestDataIndex();
                    }else {
                        nextTv.setClickable(false);
                        showLoading();
                        uploadEditImg();
                    }
                }
                break;

        }
    }


    /**
     * Only RESULT_OK results are handled, so a cancelled child screen leaves the form unchanged;
     * the request code decides which field is filled.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (RESULT_OK == resultCode){
            switch (requestCode){
                case 32:
                    //选择了地址
                    location = data.getExtras().getParcelable("location");
                    // The address text comes from the "address" extra. Together with the location
                    // read just above, it feeds shopAdd, though submit checks only the location.
                    address = data.getStringExtra("address");
                    addressTv.setText(address);
                    break;
                case 80:
                    //选择了所属城市
                    cityId = data.getStringExtra("cityId");
                    cityType = data.getStringExtra("cityType");
                    cityTv.setText(data.getStringExtra("cityName"));
                    break;
                case PictureConfig.CHOOSE_REQUEST:
                    //选择了照片
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    // Only the first selected item is used, and its compressed file is preferred
                    // when one was made.
                    if (selectList != null && selectList.size() > 0){
                        LocalMedia localMedia = selectList.get(0);
                        if (localMedia.isCompressed()){
                            headPath = localMedia.getCompressPath();
                        }else {
                            headPath = localMedia.getPath();
                        }
                        GlideUtils.showImg(headImg,headPath);
                    }
                    break;
                case 48:
                    //选择了消防证件
                    firePath = data.getStringExtra("path");
                    firePermitTv.setText("已选择");
                    break;
                case 64:
                    //选择了特许经营许可证
                    businessPath = data.getStringExtra("path");
                    licenseTv.setText("已选择");
                    break;
                // Request 96 returns from the tip screen after a successful add. The form is then
                // locked by hiding the agreement row, making the text fields unfocusable and
                // turning the button into a grey review-in-progress label.
                case 96:
                    //提交企业审核申请
                    protocolLyt.setVisibility(View.GONE);
                    nameEt.setFocusable(false);
                    phoneEt.setFocusable(false);
                    feeEt.setFocusable(false);
                    detailsAddressEt.setFocusable(false);
                    nextTv.setText("后台审核中");
                    nextTv.setBackgroundResource(R.drawable.bg_corner_gray);
                    nextTv.setTextColor(getResources().getColor(R.color.colorText));
                    break;
                case 112:
                    //选择了企业营业执照
                    licensePath = data.getStringExtra("path");
                    licensesTv.setText("已选择");
                    break;
                case 128:
                    //选择了税务登记证
                    license1Path = data.getStringExtra("path");
                    license1Tv.setText("已选择");
                    break;
            }


        }
    }

}

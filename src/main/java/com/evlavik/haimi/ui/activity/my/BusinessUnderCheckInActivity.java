/*
 * Shows a shop's submitted check-in details in read-only form while it awaits review, and keeps an
 * edit-and-resubmit path that gathers changed fields and new images into one shopParam.
 * initViewsAndEvents fetches the shop record and renders it through showShop. Clicks arrive at
 * onClick: pickers write into shopParam, and other screens are opened with request codes whose
 * results onActivityResult stores as local image paths or as address and city data. The next
 * button validates input, then either submits at once through shopEdit or first uploads images
 * through uploadImg, loading the data index beforehand when it is still empty.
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
import com.evlavik.haimi.model.request.BaseRequestObject;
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
 * 商家入驻审核中
 */

public class BusinessUnderCheckInActivity extends BaseActivity {


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_business_checkin;
    }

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
    /**
     * licenseTv is bound to ac_business_license, and licensesTv to ac_license. The names cross
     * over, so go by the id.
     */
    @Bind(R.id.ac_business_license)
    TextView licenseTv;
    @Bind(R.id.ac_license_1)
    TextView license1Tv;
    @Bind(R.id.ac_license)
    TextView licensesTv;
    @Bind(R.id.ac_protocol_tv)
    TextView protocolTv;
    @Bind(R.id.ac_protocol_box)
    CheckBox protocolBox;
    @Bind(R.id.ac_protocol_lyt)
    LinearLayout protocolLyt;
    @Bind(R.id.next_tv)
    TextView nextTv;

    /**
     * Local file paths of images picked on this screen. Null or empty means that image was not
     * replaced. Each non-empty path is uploaded with its own type code: head 0, fire 1, business
     * 2, license 3, license1 4.
     */
    private String headPath;
    private String firePath;
    private String licensePath;
    private String license1Path;
    private String businessPath;

    /**
     * Stays null until a type request returns a non-empty list. shopTypeName is filled in the same
     * loop, so both lists share indexes.
     */
    private List<ShopTypeResponseParam> shopTypes;

    /**
     * Each picker is built on first use and then reused, so its option lists are fixed from that
     * moment.
     */
    private OptionsPickerView shopTypePicker;
    private OptionsPickerView timePicker;
    private List<String> shopTypeName;

    /**
     * Holds only values that were newly chosen or differ from the loaded record. shopEdit submits
     * it, or skips the request when its isEmpty returns true.
     */
    private ShopEditRequestParam shopParam;

    /**
     * The record last returned by requestShop. It is null until that response arrives, which is
     * why several click branches check it before use.
     */
    private ShopDetailsResponseParam shop;

    @Override
    protected void initViewsAndEvents() {
        // Either callback of requestShop hides this loading indicator again.
        showLoading();
        requestShop();

        // A fresh parameter object that collects the edits made on this screen.
        shopParam = new ShopEditRequestParam();

    }

    private void requestShop() {

        ShopDetailsRequestObject request = new ShopDetailsRequestObject();

        // The request carries no fields set here.
        ShopDetailsRequestParam param = new ShopDetailsRequestParam();

        request.setParam(param);

        httpTool.post(request, "http://203.0.113.10:8080/aiya_interface/do?c=1035", new HttpTool.HttpCallBack<ShopDetailsResponseObject>() {
            @Override
            public void onSuccess(ShopDetailsResponseObject resp) {
                hideLoading();

                // Clears any images picked earlier. After a successful resubmit, which calls
                // requestShop again, the next press of the button uploads nothing unless new
                // images are chosen.
                headPath = null;
                firePath = null;
                businessPath = null;
                licensePath = null;
                license1Path = null;

                shop = resp.getRecord();

                // Renders the new record and switches the screen to its read-only state.
                showShop();


            }

            @Override
            public void onError(String message, String errorCode) {
                hideLoading();
                showToast(message);
            }
        });

    }

    /**
     * 展示商家
     */
    private void showShop() {

        //头像
        if (!StringUtils.isEmpty(shop.getImgUrl())) {
            // The image loads only when a URL is present, so an empty URL leaves headImg as it
            // was.
            GlideUtils.showImg(headImg, shop.getImgUrl());
        }
        //商家名称
        nameEt.setText(StringUtils.avoidNull(shop.getName()));
        //商家地址
        addressTv.setText(StringUtils.avoidNull(shop.getAddress()));
        //服务电话
        phoneEt.setText(StringUtils.avoidNull(shop.getPhone()));
        //所在城市
        cityTv.setText(StringUtils.avoidNull(shop.getCityName()));
        //商家分类
        shopTypeTv.setText(StringUtils.avoidNull(shop.getShopType()));

        //具体地址
        detailsAddressEt.setText(StringUtils.avoidNull(shop.getLocationAddr()));

        //消防许可证
        firePermitTv.setText("已上传");

        //营业执照
        licenseTv.setText("已上传");

        //附加凭证
        licensesTv.setText("已上传");

        // All four document labels show the uploaded state. On click, their stored images are
        // opened from shop by URL.
        license1Tv.setText("已上传");


        //营业时间
        timeTv.setText(StringUtils.avoidNull(shop.getBusStartHours() + "-" + shop.getBusEndHours()));

        //单人消费
        feeEt.setText(NumberFormatTool.floatFormat(shop.getPerConsumption()));

        // From here the screen is read-only: the agreement row is hidden, the four inputs stop
        // taking focus, and the button shows the under-review label on a gray background. The same
        // steps repeat in onActivityResult for codes 0x60 and 0x50.
        protocolLyt.setVisibility(View.GONE);

        nameEt.setFocusable(false);
        phoneEt.setFocusable(false);
        detailsAddressEt.setFocusable(false);
        feeEt.setFocusable(false);

        nextTv.setText("后台审核中");
        nextTv.setBackgroundResource(R.drawable.bg_corner_gray);
        nextTv.setTextColor(getResources().getColor(R.color.colorText));
        // Shown explicitly, so the button appears once a record has rendered.
        nextTv.setVisibility(View.VISIBLE);

    }

    /**
     * Tells requestDataIndex how to continue after it fills the data index. true goes on to
     * uploadImg for the next button; false opens the agreement page.
     */
    private boolean uploadPic;

    private void requestDataIndex() {
        showLoading();

        BaseRequestObject request = new BaseRequestObject();

        httpTool.post(request, "http://203.0.113.10:8080/aiya_interface/do?c=1021", new HttpTool.HttpCallBack<DataIndexResponseObject>() {
            @Override
            public void onSuccess(DataIndexResponseObject resp) {
                hideLoading();
                // Re-enabled here and in onError, because the agreement click disables it before
                // this request.
                protocolTv.setClickable(true);

                // The shared index is emptied and then refilled entry by entry from the response
                // list, keyed by each entry's name.
                App.getDataIndex().clear();

                for (DataIndexResponseParam data : resp.getDataList()) {
                    App.getDataIndex().put(data.getName(), data.getContent());
                }
                // uploadPic selects the continuation. On the upload path nextTv stays disabled
                // here, and the upload callbacks restore it later.
                if (uploadPic) {
                    uploadImg();
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("title", "金迷商家入驻协议");
                    bundle.putInt("showType", 0);
                    // The page body is read from the data index under ALIYUN_UPLOAD_BUCKETNMAE,
                    // the same key the agreement click uses.
                    bundle.putString("content", App.getDataIndex().get("ALIYUN_UPLOAD_BUCKETNMAE"));
                    go(WebActivity.class, bundle);
                }

            }

            @Override
            public void onError(String message, String errorCode) {
                hideLoading();
                protocolTv.setClickable(true);
                // Both buttons are restored, because either the agreement click or the next button
                // may have started this request.
                nextTv.setClickable(true);
                showToast(message);
            }
        });
    }

    /**
     * 请求商家分类
     */
    private void requestShopType() {
        showLoading();
        // Disabled until a callback returns, so repeated taps do not send duplicate type requests.
        shopTypeTv.setClickable(false);

        BaseRequestObject request = new BaseRequestObject();

        httpTool.post(request, "http://203.0.113.10:8080/aiya_interface/do?c=1007", new HttpTool.HttpCallBack<ShopTypeResponseObject>() {
            @Override
            public void onSuccess(ShopTypeResponseObject resp) {
                hideLoading();
                shopTypeTv.setClickable(true);

                // A missing or empty list leaves shopTypes null, so the next tap sends the request
                // again.
                if (resp.getRecordList() != null && resp.getRecordList().size() > 0) {
                    shopTypeName = new ArrayList<>();
                    shopTypes = resp.getRecordList();

                    for (ShopTypeResponseParam shopType : shopTypes) {
                        shopTypeName.add(shopType.getName());
                    }

                    // The picker opens right away once the names are ready.
                    chooseShopType();


                } else {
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

    /**
     * 选择商家分类
     */
    private void chooseShopType() {

        // Built only once, so later calls reuse the names captured at first build.
        if (shopTypePicker == null) {
            shopTypePicker = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3, View v) {

                    // options1 indexes shopTypeName, which lines up with shopTypes because both
                    // were filled in one loop. The record id goes into the request, and the name
                    // goes onto the label.
                    shopParam.setShopType(shopTypes.get(options1).getRecordId());
                    shopTypeTv.setText(shopTypes.get(options1).getName());
                }
            })
                    .setCancelText("取消")
                    .setSubmitText("确认")
                    .setTitleText("选择商家分类")
                    .setContentTextSize(20)
                    .build();

            shopTypePicker.setPicker(shopTypeName);

        }

        shopTypePicker.show();
    }

    /**
     * 选择服务时间段
     */
    private void chooseTime() {

        if (timePicker == null) {
            // Both columns use the same time list. The linked picker needs one second-column list
            // per first-column entry, so with entries a, b, c, options2Data is
            // [[a,b,c],[a,b,c],[a,b,c]].
            final List<String> options1Data = Arrays.asList(getResources().getStringArray(R.array.time));
            final List<List<String>> options2Data = new ArrayList<>();
            for (int i = 0; i < options1Data.size(); i++) {
                options2Data.add(options1Data);
            }

            timePicker = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3, View v) {

                    // Start is the first-column entry. End is looked up through options2Data,
                    // which yields the same value as options1Data.get(option2). For example,
                    // choosing indexes 2 and 5 stores entries 2 and 5 and shows them joined by a
                    // hyphen.
                    shopParam.setBusStartHours(options1Data.get(options1));
                    shopParam.setBusEndHours(options2Data.get(options1).get(option2));

                    timeTv.setText(shopParam.getBusStartHours() + "-" + shopParam.getBusEndHours());
                }
            })
                    .setCancelText("取消")
                    .setSubmitText("确认")
                    .setTitleText("选择服务时间段")
                    .setContentTextSize(20)
                    .build();

            timePicker.setPicker(options1Data, options2Data);
        }
        timePicker.show();

    }

    /**
     * 上传图片
     */
    private void uploadImg() {
        showLoading();
        // Building the file list and starting the upload run on a new thread rather than the main
        // thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Only non-empty paths are added, each tagged with a type code that shopEdit later
                // maps back to the matching shopParam field. The list can hold zero to five files.
                List<OSSFileBean> files = new ArrayList<>();
                if (!StringUtils.isEmpty(headPath)) {
                    OSSFileBean bean = new OSSFileBean();
                    bean.setFile(new File(headPath));
                    bean.setType(0);
                    files.add(bean);
                }
                if (!StringUtils.isEmpty(firePath)) {
                    OSSFileBean bean = new OSSFileBean();
                    bean.setFile(new File(firePath));
                    bean.setType(1);
                    files.add(bean);
                }
                if (!StringUtils.isEmpty(businessPath)) {
                    OSSFileBean bean = new OSSFileBean();
                    bean.setFile(new File(businessPath));
                    bean.setType(2);
                    files.add(bean);
                }
                if (!StringUtils.isEmpty(licensePath)) {
                    OSSFileBean bean = new OSSFileBean();
                    bean.setFile(new File(licensePath));
                    bean.setType(3);
                    files.add(bean);
                }

                if (!StringUtils.isEmpty(license1Path)) {
                    OSSFileBean bean = new OSSFileBean();
                    bean.setFile(new File(license1Path));
                    bean.setType(4);
                    files.add(bean);
                }
                // The upload target is read from the data index entry SHOP_IMG, which is why the
                // index must be loaded before this method runs.
                getOssInstence().uploadFileList(files, App.getDataIndex().get("SHOP_IMG"), new OSSUploadFile.OSSResultCallback() {
                    @Override
                    public void onSuccess(LinkedList<OSSFileResultBean> list) {
                        shopEdit(list);
                    }

                    @Override
                    public void onFailure(String errorMsg) {
                        // Restores the next button, which onClick disabled before uploading.
                        nextTv.setClickable(true);
                        hideLoading();
                        showToast(errorMsg);
                    }
                });
            }
        }).start();


    }

    /**
     * 提交商家信息修改
     *
     * @param list 上传后的图片，可为空
     */
    private void shopEdit(LinkedList<OSSFileResultBean> list) {


        // A null list, passed when no images were picked, skips this mapping. The type codes
        // mirror uploadImg: 0 head image, 1 fire image, 2 business image, 3 license, 4 tax image.
        // Any other code is ignored.
        if (list != null) {
            for (OSSFileResultBean fileResultBean : list) {
                if (fileResultBean.getType() == 0) {
                    shopParam.setImgUrl(fileResultBean.getFilePath());
                } else if (fileResultBean.getType() == 1) {
                    shopParam.setFireImgurl(fileResultBean.getFilePath());
                } else if (fileResultBean.getType() == 2) {
                    shopParam.setBusImgurl(fileResultBean.getFilePath());
                } else if (fileResultBean.getType() == 3) {
                    shopParam.setBusLicenseImg(fileResultBean.getFilePath());
                } else if (fileResultBean.getType() == 4) {
                    shopParam.setTaxImg(fileResultBean.getFilePath());
                }
            }
        }

        // When nothing changed, no request is sent and the tip screen opens directly under 0x60.
        // Its result also locks the form.
        if (shopParam.isEmpty()) {

            goForResult(BusinessCheckInTip2Activity.class, 0x60);

        } else {

            ShopEditRequestObject request = new ShopEditRequestObject();

            request.setParam(shopParam);
            httpTool.post(request, "http://203.0.113.10:8080/aiya_interface/do?c=1069", new HttpTool.HttpCallBack<ShopAddResponseObject>() {
                @Override
                public void onSuccess(ShopAddResponseObject resp) {
                    nextTv.setClickable(true);
                    hideLoading();

                    // Reloads the record, which also clears the picked image paths, before the tip
                    // screen opens.
                    requestShop();

                    // With request code 0x60, onActivityResult locks the form when the tip screen
                    // returns RESULT_OK.
                    goForResult(BusinessCheckInTip2Activity.class, 0x60);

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

    /**
     * One handler serves all the listed ids. The view binder attaches these listeners, including
     * one for ac_head_lyt, which has no field.
     */
    @OnClick({R.id.ac_address_tv, R.id.ac_head_lyt, R.id.ac_city_tv, R.id.ac_fire_permit_tv, R.id.ac_business_license, R.id.ac_time_tv, R.id.next_tv, R.id.ac_protocol_tv, R.id.ac_shop_type_tv, R.id.ac_license_1, R.id.ac_license})
    void onClick(View view) {

        switch (view.getId()) {
            case R.id.ac_protocol_tv:
                // The agreement text comes from the data index. If the index is empty, it is
                // loaded first, and requestDataIndex then opens the page because uploadPic is
                // false.
                if (App.getDataIndex().size() <= 0) {
                    protocolTv.setClickable(false);
                    uploadPic = false;
                    requestDataIndex();
                } else {

                    Bundle bundle = new Bundle();
                    bundle.putString("title", "金迷商家入驻协议");
                    bundle.putInt("showType", 0);
                    bundle.putString("content", App.getDataIndex().get("ALIYUN_UPLOAD_BUCKETNMAE"));
                    go(WebActivity.class, bundle);
                }
                break;

            case R.id.ac_address_tv:

                // Request codes: 0x20 address, 0x30 fire permit, 0x40 business image, 0x50 city,
                // 0x60 tip screen, 0x70 license, 0x80 tax image. onActivityResult dispatches on
                // them.
                goForResult(ChooseShopAddressActivity.class, 0x20);

                break;

            case R.id.ac_head_lyt:

                // A picked image is handled in onActivityResult under PictureConfig.CHOOSE_REQUEST
                // and stored as headPath.
                PictureUtils.chooseSinglePic(this);

                break;

            case R.id.ac_city_tv:

                goForResult(ProvinceActivity.class, 0x50);

                break;

            case R.id.ac_shop_type_tv:

                // null means the types have not been loaded successfully yet. Otherwise the cached
                // list is reused without another request.
                if (shopTypes == null) {
                    requestShopType();

                } else if (shopTypes.size() <= 0) {
                    showToast("暂无商家分类信息");
                } else {
                    chooseShopType();
                }
                break;

            case R.id.ac_time_tv:
                chooseTime();
                break;

            case R.id.ac_fire_permit_tv:

                // When a record is loaded, its stored image opens in the preview screen as a
                // one-item list at position 0.
                if (shop != null) {
                    List<String> urls = new ArrayList<>();
                    urls.add(shop.getFireImgurl());

                    Bundle bundle = new Bundle();
                    bundle.putSerializable("imgs", (Serializable) urls);
                    bundle.putInt("position", 0);
                    go(PicturePreviewActivity.class, bundle);
                }

                // Then the chooser opens with the best available path: the locally picked file
                // first, else the stored URL, else none. Its result arrives under 0x30.
                if (firePath != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("path", firePath);
                    goForResult(ChooseLicenseActivity.class, bundle, 0x30);
                } else {
                    if (shop != null) {
                        Bundle bundle = new Bundle();
                        bundle.putString("path", shop.getFireImgurl());
                        goForResult(ChooseLicenseActivity.class, bundle, 0x30);
                    } else {
                        goForResult(ChooseLicenseActivity.class, 0x30);
                    }
                }
                break;

            case R.id.ac_business_license:
                // Follows the fire permit pattern: preview the stored business image, then open
                // the chooser under 0x40 with the local path, the stored URL, or nothing.
                if (shop != null) {
                    List<String> urls = new ArrayList<>();
                    urls.add(shop.getBusImgurl());

                    Bundle bundle = new Bundle();
                    bundle.putSerializable("imgs", (Serializable) urls);
                    bundle.putInt("position", 0);
                    go(PicturePreviewActivity.class, bundle);
                }

                if (businessPath != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("path", businessPath);
                    goForResult(ChooseLicenseActivity.class, bundle, 0x40);
                } else {
                    if (shop != null) {
                        Bundle bundle = new Bundle();
                        bundle.putString("path", shop.getBusImgurl());
                        goForResult(ChooseLicenseActivity.class, bundle, 0x40);
                    } else {
                        goForResult(ChooseLicenseActivity.class, 0x40);
                    }
                }
                break;
            case R.id.ac_license:
                // ac_license uses the license image and request code 0x70, and its bound field is
                // licensesTv.
                if (shop != null) {
                    List<String> urls = new ArrayList<>();
                    urls.add(shop.getBusLicenseImg());

                    Bundle bundle = new Bundle();
                    bundle.putSerializable("imgs", (Serializable) urls);
                    bundle.putInt("position", 0);
                    go(PicturePreviewActivity.class, bundle);
                }

                if (licensePath != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("path", licensePath);
                    goForResult(ChooseLicenseActivity.class, bundle, 0x70);
                } else {
                    if (shop != null) {
                        Bundle bundle = new Bundle();
                        bundle.putString("path", shop.getBusLicenseImg());
                        goForResult(ChooseLicenseActivity.class, bundle, 0x70);
                    } else {
                        goForResult(ChooseLicenseActivity.class, 0x70);
                    }
                }
                break;

            case R.id.ac_license_1:

                // ac_license_1 uses the tax image and request code 0x80. Its choice lands in
                // license1Path and later reaches setTaxImg.
                if (shop != null) {
                    List<String> urls = new ArrayList<>();
                    urls.add(shop.getTaxImg());

                    Bundle bundle = new Bundle();
                    bundle.putSerializable("imgs", (Serializable) urls);
                    bundle.putInt("position", 0);
                    go(PicturePreviewActivity.class, bundle);
                }

                if (license1Path != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("path", license1Path);
                    goForResult(ChooseLicenseActivity.class, bundle, 0x80);
                } else {
                    if (shop != null) {
                        Bundle bundle = new Bundle();
                        bundle.putString("path", shop.getTaxImg());
                        goForResult(ChooseLicenseActivity.class, bundle, 0x80);
                    } else {
                        goForResult(ChooseLicenseActivity.class, 0x80);
                    }
                }
                break;

            case R.id.next_tv:

                // Checks run in order and stop at the first failure: agreement box, name, phone,
                // then fee. Each value that passes goes into shopParam only when no record is
                // loaded or the value differs from the record.
                if (!protocolBox.isChecked()) {
                    showToast("请同意金迷商家入驻协议");
                    return;
                }

                String name = StringUtils.getEditString(nameEt);
                if (TextUtils.isEmpty(name)) {
                    showToast("请输入店铺名称");
                    return;
                } else if (shop == null || !TextUtils.equals(name, shop.getName())) {
                    shopParam.setName(name);
                }


                String phone = StringUtils.getEditString(phoneEt);
                if (TextUtils.isEmpty(phone)) {
                    showToast("请输入服务电话");
                    return;
                } else if (shop == null || !TextUtils.equals(phone, shop.getPhone())) {
                    shopParam.setPhone(phone);
                }


                String fee = StringUtils.getEditString(feeEt);
                // A lone dot is rejected because Float.valueOf below cannot parse it. For example,
                // "12.5" is compared as 12.5f against the stored per-person amount.
                if (TextUtils.isEmpty(fee) || TextUtils.equals(fee, ".")) {
                    showToast("请输入人均消费");
                    return;
                } else if (shop == null || Float.valueOf(fee) != shop.getPerConsumption()) {
                    shopParam.setPerConsumption(fee);
                }

                // The detailed address is optional. Even an empty value is stored when it differs
                // from the record.
                String detailsAddr = StringUtils.getEditString(detailsAddressEt);
                if (shop == null || !TextUtils.equals(detailsAddr, shop.getLocationAddr())) {
                    shopParam.setLocationAddr(detailsAddr);
                }


                // With no picked images, shopEdit runs at once with a null list and the button
                // stays clickable. Otherwise the images are uploaded first.
                if (StringUtils.isEmpty(headPath) && StringUtils.isEmpty(firePath) &&
                        StringUtils.isEmpty(businessPath) && StringUtils.isEmpty(licensePath) && StringUtils.isEmpty(license1Path)) {
                    shopEdit(null);
                } else {
                    // The upload needs SHOP_IMG from the data index. An empty index is therefore
                    // loaded first with uploadPic set, and requestDataIndex then calls uploadImg.
                    if (App.getDataIndex().size() <= 0) {
                        uploadPic = true;
                        nextTv.setClickable(false);
                        requestDataIndex();
                    } else {

                        // Disabled before uploading so a second tap cannot start another upload.
                        // The upload and edit callbacks re-enable it.
                        nextTv.setClickable(false);
                        showLoading();
                        uploadImg();

                    }
                }

                break;


        }


    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results other than RESULT_OK are ignored, so earlier choices stay as they were.
        if (RESULT_OK == resultCode) {
            switch (requestCode) {
                // 图片选择器的请求码
                case PictureConfig.CHOOSE_REQUEST:

                    // Only the first picked item is used, and its compressed file is preferred
                    // when one exists.
                    List<LocalMedia> medias = PictureSelector.obtainMultipleResult(data);
                    if (medias != null && medias.size() > 0) {
                        LocalMedia media = medias.get(0);

                        if (media.isCompressed()) {
                            headPath = media.getCompressPath();
                        } else {
                            headPath = media.getPath();
                        }

                        GlideUtils.showImg(headImg, headPath);
                    }

                    break;
                case 0x20:
                    // The address screen's result must carry a location parcelable and an address
                    // string. Latitude and longitude are stored as strings, so 31.2 becomes
                    // "31.2".
                    LatLng location = data.getExtras().getParcelable("location");
                    shopParam.setAddress(data.getStringExtra("address"));
                    shopParam.setLat(location.latitude + "");
                    shopParam.setLon(location.longitude + "");
                    addressTv.setText(shopParam.getAddress());

                    break;

                case 0x30:
                    // Only the local path is kept here. The file is uploaded as type 1 the next
                    // time the button is pressed.
                    firePath = data.getStringExtra("path");
                    firePermitTv.setText("已选择");
                    break;

                case 0x40:
                    // Kept locally until the next press of the button, which uploads it as type 2.
                    businessPath = data.getStringExtra("path");
                    licenseTv.setText("已选择");
                    break;
                case 0x60:
                    // Returning from the tip screen locks the form the same way showShop does.
                    protocolLyt.setVisibility(View.GONE);

                    nameEt.setFocusable(false);
                    phoneEt.setFocusable(false);
                    detailsAddressEt.setFocusable(false);
                    feeEt.setFocusable(false);

                    nextTv.setText("后台审核中");
                    nextTv.setBackgroundResource(R.drawable.bg_corner_gray);
                    nextTv.setTextColor(getResources().getColor(R.color.colorText));
                    break;

                case 0x50:

                    // Stores the chosen city in shopParam and shows its name, then locks the form
                    // as in case 0x60.
                    shopParam.setCityId(data.getStringExtra("cityId"));
                    shopParam.setCityType(data.getStringExtra("cityType"));
                    cityTv.setText(data.getStringExtra("cityName"));

                    protocolLyt.setVisibility(View.GONE);

                    nameEt.setFocusable(false);
                    phoneEt.setFocusable(false);
                    detailsAddressEt.setFocusable(false);
                    feeEt.setFocusable(false);

                    nextTv.setText("后台审核中");
                    nextTv.setBackgroundResource(R.drawable.bg_corner_gray);
                    nextTv.setTextColor(getResources().getColor(R.color.colorText));


                    break;
                case 0x70:
                    // Kept locally until the next press of the button, which uploads it as type 3.
                    licensePath = data.getStringExtra("path");
                    licensesTv.setText("已选择");

                    break;
                case 0x80:
                    // Kept locally until the next press of the button, which uploads it as type 4,
                    // mapped to setTaxImg.
                    license1Path = data.getStringExtra("path");
                    license1Tv.setText("已选择");
                    break;
            }

        }


    }
}

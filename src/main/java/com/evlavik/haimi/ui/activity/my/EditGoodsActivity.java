/*
 * Loads an existing service good by its id, fills an edit form with it, and submits the edited
 * good. The user can change the head image, the service time, the package options and up to 9
 * gallery pictures. Setup creates the picture and option adapters before requestDetails, because
 * the detail callback refills both of their lists. On submit, onClick validates the input and
 * splits pictures into already-uploaded server paths and local files. If anything is local,
 * updateImg uploads it on a worker thread before submitGood posts the request. The pics list ends
 * with an empty "add" placeholder while it holds fewer than 9 items. The clickable state of sureTv
 * serves as the busy flag for a submit in progress.
 */
package com.evlavik.haimi.ui.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.evlavik.aiya.R;
import com.evlavik.haimi.base.App;
import com.evlavik.haimi.base.BaseActivity;
import com.evlavik.haimi.model.GoodOptionModel;
import com.evlavik.haimi.model.request.EditGoodRequestObject;
import com.evlavik.haimi.model.request.EditGoodRequestParam;
import com.evlavik.haimi.model.request.ServiceDetailsRequestObject;
import com.evlavik.haimi.model.request.ServiceDetailsRequestParam;
import com.evlavik.haimi.model.response.ServiceDetailsResponseObject;
import com.evlavik.haimi.model.response.ServiceListResponseParam;
import com.evlavik.haimi.ui.adapter.BasicAdapter;
import com.evlavik.haimi.ui.adapter.ViewHolder;
import com.evlavik.haimi.utils.comm.GlideUtils;
import com.evlavik.haimi.utils.comm.NumberFormatTool;
import com.evlavik.haimi.utils.comm.PictureUtils;
import com.evlavik.haimi.utils.comm.StringUtils;
import com.evlavik.haimi.utils.http.HttpTool;
import com.evlavik.haimi.utils.oss.OSSFileBean;
import com.evlavik.haimi.utils.oss.OSSFileResultBean;
import com.evlavik.haimi.utils.oss.OSSUploadFile;
import com.evlavik.haimi.view.NoScrollListView;
import com.hyphenate.easeui.model.BaseResponseObject;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

/**
 * 编辑商品界面
 */
public class EditGoodsActivity extends BaseActivity {

    /**
     * These fields are filled by the view binder during setup, and its unbind sets them back to
     * null.
     */
    @Bind(R.id.ag_head_img)
    ImageView headImg;
    @Bind(R.id.ag_name_et)
    EditText nameEt;
    @Bind(R.id.ag_price_et)
    EditText priceEt;
    @Bind(R.id.ag_old_price_et)
    EditText oldPriceEt;
    @Bind(R.id.ag_time_tv)
    TextView timeTv;
    @Bind(R.id.ag_recomment_box)
    CheckBox recommentBox;
    @Bind(R.id.service_option_list)
    NoScrollListView optionList;
    @Bind(R.id.add_option_tv)
    TextView addOptionTv;
    @Bind(R.id.service_valid_date_et)
    EditText validDateEt;
    @Bind(R.id.service_without_date_et)
    EditText withoutDateEt;
    @Bind(R.id.service_appointment_et)
    EditText appointmentEt;
    @Bind(R.id.service_rule_et)
    EditText ruleEt;
    @Bind(R.id.service_info_et)
    EditText infoEt;
    @Bind(R.id.service_warm_tips_et)
    EditText warmTipsEt;
    @Bind(R.id.ag_pic_grid)
    GridView picGrid;
    @Bind(R.id.title_right)
    TextView sureTv;

    // 图片适配器容器
    private List<LocalMedia> pics;
    // 图片适配器
    private BasicAdapter<LocalMedia> picAdapter;
    // 服务时间选择器
    private OptionsPickerView timePicker;
    /**
     * startTime and endTime come from the loaded record or from the time picker, and are sent to
     * the server unchanged.
     */
    private String startTime;
    private String endTime;
    // 套餐内容集合
    private List<GoodOptionModel> options;
    private BasicAdapter<GoodOptionModel> optionAdapter;
    /**
     * This is the option EditText that last gained focus. Calling clearFocus on it makes its focus
     * listener copy the pending text into the option model.
     */
    private EditText currentOptionEt;
    /**
     * goodId is read from the intent extras. It identifies the good in both the detail request and
     * the edit request.
     */
    private String goodId;
    /**
     * info is the loaded record. submitGood reads its head image URL, and it stays null until
     * requestDetails succeeds.
     */
    private ServiceListResponseParam info;
    /**
     * headPath is the local path of a newly picked head image. When it is empty, the existing head
     * image is kept and nothing is uploaded for it.
     */
    private String headPath;
    /**
     * choosePicType is 0 for a head pick and 1 for a gallery pick. onActivityResult reads it to
     * decide where the selection goes.
     */
    private int choosePicType;
    /**
     * hasUploadImages holds server-relative paths of pictures already stored on the server.
     * noUploadImages holds local file paths that still need uploading. Both are rebuilt on each
     * submit.
     */
    private List<String> hasUploadImages;
    private List<String> noUploadImages;

    @Override
    protected void getBundleExtras(Bundle extras) {
        goodId = extras.getString("goodId");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_add_goods;
    }

    @Override
    protected void initViewsAndEvents() {
        // The title button gets its text here but is made visible only after the details load.
        sureTv.setText("确认");
        // The adapters must exist before requestDetails, because its success callback changes pics
        // and options and then notifies both adapters.
        initPics();
        initOption();
        requestDetails();
    }

    private void initPics() {
        pics = new ArrayList<>();
        // A LocalMedia with no path acts as the "add picture" cell.
        pics.add(new LocalMedia());
        picAdapter = new BasicAdapter<LocalMedia>(this, pics, R.layout.item_post_dynamic_photo) {
            @Override
            protected void render(ViewHolder holder, LocalMedia item, final int position) {
                ImageView img = (ImageView) holder.getSubView(R.id.id_pic);
                // A cell shows the add icon only when it is the last one and has no path. For
                // example, with 3 pictures plus the placeholder, position 3 shows the add icon and
                // no delete button.
                if (position == getCount() - 1 && StringUtils.isEmpty(item.getPath())) {
                    GlideUtils.showImg(img, R.mipmap.icon_fb_add);
                    holder.gone(R.id.id_delete_img);
                } else {
                    holder.visible(R.id.id_delete_img);
                    // The compressed copy is preferred. Server images have the same URL in both
                    // fields.
                    if (!StringUtils.isEmpty(item.getCompressPath())) {
                        GlideUtils.showImg(img, item.getCompressPath());
                    } else {
                        GlideUtils.showImg(img, item.getPath());
                    }
                }
                holder.onClick(R.id.id_pic, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // While a submit is running, sureTv is not clickable, so picture taps are
                        // ignored and pics stays unchanged during the upload.
                        if (!sureTv.isClickable()) {
                            return;
                        }
                        if (position == getCount() - 1 && StringUtils.isEmpty(item.getPath())) {
                            choosePicType = 1;
                            ArrayList<LocalMedia> list = new ArrayList<>();
                            // The current pictures, minus the placeholder, are passed as the
                            // preselected list with a limit of 9. onActivityResult then replaces
                            // pics with the whole returned selection.
                            list.addAll(pics.subList(0, pics.size() - 1));
                            PictureUtils.chooseMultiplePic(EditGoodsActivity.this, 9, list);
                        }
                    }
                });
                holder.onClick(R.id.id_delete_img, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (!sureTv.isClickable()) {
                            return;
                        }
                        pics.remove(item);
                        // A placeholder is added back only when the last item has a path, which
                        // happens when the list was full. For example, deleting one of 9 pictures
                        // leaves 8 real ones, so the add cell returns.
                        if (pics.size() < 9 && pics.get(pics.size() - 1).getPath() != null) {
                            pics.add(new LocalMedia());
                        }
                        picAdapter.notifyDataSetChanged();
                    }
                });
            }
        };
        picGrid.setAdapter(picAdapter);
    }

    private void initOption() {
        options = new ArrayList<>();
        optionAdapter = new BasicAdapter<GoodOptionModel>(this, options, R.layout.item_good_option) {
            @Override
            protected void render(ViewHolder holder, final GoodOptionModel item, int position) {
                // Edited text reaches the option model only when a field loses focus. Each render
                // refills the fields from the model and attaches new listeners.
                final EditText nameEt = (EditText) holder.getSubView(R.id.name_tv);
                final EditText skuEt = (EditText) holder.getSubView(R.id.sku_tv);
                final EditText moneyEt = (EditText) holder.getSubView(R.id.money_tv);
                nameEt.setText(StringUtils.avoidNull(item.getName()));
                skuEt.setText(StringUtils.avoidNull(item.getSku()));
                moneyEt.setText(StringUtils.avoidNull(item.getPrice()));
                nameEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View v, boolean hasFocus) {
                        // On focus loss the trimmed text is saved into the item. On focus gain the
                        // field becomes currentOptionEt.
                        if (!hasFocus) {
                            item.setName(nameEt.getText().toString().trim());
                        } else {
                            currentOptionEt = nameEt;
                        }
                    }
                });
                skuEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View v, boolean hasFocus) {
                        if (!hasFocus) {
                            item.setSku(skuEt.getText().toString().trim());
                        } else {
                            currentOptionEt = skuEt;
                        }
                    }
                });
                moneyEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View v, boolean hasFocus) {
                        if (!hasFocus) {
                            item.setPrice(moneyEt.getText().toString().trim());
                        } else {
                            currentOptionEt = moneyEt;
                        }
                    }
                });
                holder.onClick(R.id.delete_tv, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Clearing focus first saves any pending edit into its model before the
                        // list changes and the rows are redrawn.
                        if (currentOptionEt != null) {
                            currentOptionEt.clearFocus();
                        }
                        options.remove(item);
                        optionAdapter.notifyDataSetChanged();
                    }
                });
            }
        };
        optionList.setAdapter(optionAdapter);
    }

    private void requestDetails() {
        ServiceDetailsRequestObject requestObject = new ServiceDetailsRequestObject();
        ServiceDetailsRequestParam param = new ServiceDetailsRequestParam();
        param.setGoodId(goodId);
        requestObject.setParam(param);
        showLoading();
        // The detail request runs while the loading indicator is shown. Both callbacks hide the
        // indicator.
        httpTool.post(requestObject, "http://203.0.113.10:8080/aiya_interface/do?c=1042", new HttpTool.HttpCallBack<ServiceDetailsResponseObject>() {
            @Override
            public void onSuccess(ServiceDetailsResponseObject resp) {
                hideLoading();
                // Showing the confirm button only after a successful load means submitGood always
                // has a non-null info.
                sureTv.setVisibility(View.VISIBLE);
                info = resp.getRecord();
                GlideUtils.showImg(headImg, resp.getRecord().getImgUrl());
                nameEt.setText(resp.getRecord().getName());
                startTime = resp.getRecord().getBusStartHours();
                endTime = resp.getRecord().getBusEndHours();
                timeTv.setText(startTime + "-" + endTime);
                // The price (gold) is formatted with NumberFormatTool. The original price is shown
                // as the server returns it.
                priceEt.setText(NumberFormatTool.floatFormat(resp.getRecord().getGold()));
                oldPriceEt.setText(resp.getRecord().getOriginalPrice());
                validDateEt.setText(StringUtils.avoidNull(resp.getRecord().getEffectivetime()));
                withoutDateEt.setText(StringUtils.avoidNull(resp.getRecord().getExceptdate()));
                appointmentEt.setText(StringUtils.avoidNull(resp.getRecord().getOrderinfo()));
                ruleEt.setText(StringUtils.avoidNull(resp.getRecord().getRules()));
                infoEt.setText(StringUtils.avoidNull(resp.getRecord().getService()));
                warmTipsEt.setText(StringUtils.avoidNull(resp.getRecord().getGoodtips()));
                // An isRecommend value of 1 checks the box, and any other value clears it.
                if (resp.getRecord().getIsRecommend() == 1) {
                    recommentBox.setChecked(true);
                } else {
                    recommentBox.setChecked(false);
                }
                // Server image URLs are stored as both the path and the compressed path. Because
                // they contain "http", submit later treats them as already uploaded. With no image
                // list, pics keeps its single placeholder.
                if (resp.getRecord().getImgList() != null) {
                    pics.clear();
                    for (String item : resp.getRecord().getImgList()) {
                        LocalMedia media = new LocalMedia();
                        media.setCompressPath(item);
                        media.setPath(item);
                        pics.add(media);
                    }
                    // The placeholder is appended only when there are fewer than 9 images. For
                    // example, 9 server images give a grid with no add cell.
                    if (pics.size() < 9) {
                        pics.add(new LocalMedia());
                    }
                }
                picAdapter.notifyDataSetChanged();
                if (resp.getRecord().getDetailList() != null) {
                    options.clear();
                    options.addAll(resp.getRecord().getDetailList());
                    optionAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(String message, String errorCode) {
                hideLoading();
                showToast(message);
            }
        });
    }

    @OnClick({R.id.ag_head_lyt, R.id.ag_time_tv, R.id.title_right, R.id.add_option_tv})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.ag_head_lyt:
                // 选择头像
                choosePicType = 0;
                PictureUtils.chooseSinglePic(this);
                break;

            case R.id.ag_time_tv:
                // 选择时间
                if (timePicker == null) {
                    final List<String> options1Data = Arrays.asList(getResources().getStringArray(R.array.time));
                    List<List<String>> options2Data = new ArrayList<>();
                    // Every start time gets the same list of end times. Any end can therefore be
                    // paired with any start, including an earlier one.
                    for (int i = 0; i < options1Data.size(); i++) {
                        options2Data.add(options1Data);
                    }
                    timePicker = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
                        @Override
                        public void onOptionsSelect(int options1, int options2, int options3, View v) {
                            startTime = options1Data.get(options1);
                            // options2Data.get(options1) is options1Data itself, so this is the
                            // end-time entry at index options2.
                            endTime = options2Data.get(options1).get(options2);
                            timeTv.setText(startTime + "-" + endTime);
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
                break;

            case R.id.add_option_tv:
                // 添加新套餐
                if (currentOptionEt != null) {
                    // The pending edit is saved before the new empty row is added and the list
                    // redraws.
                    currentOptionEt.clearFocus();
                }
                options.add(new GoodOptionModel());
                optionAdapter.notifyDataSetChanged();
                break;

            case R.id.title_right:
                // 确认提交
                if (currentOptionEt != null) {
                    // Clearing focus saves any pending option edit into its model, so the checks
                    // below see the latest text.
                    currentOptionEt.clearFocus();
                }
                String name = StringUtils.getEditString(nameEt);
                if (TextUtils.isEmpty(name)) {
                    showToast("请输入商品名称");
                    return;
                }
                String price = StringUtils.getEditString(priceEt);
                // A lone "." counts as no price, the same as an empty field.
                if (TextUtils.isEmpty(price) || TextUtils.equals(price, ".")) {
                    showToast("请输入商品价格");
                    return;
                }
                String oldPrice = StringUtils.getEditString(oldPriceEt);
                if (TextUtils.isEmpty(oldPrice) || TextUtils.equals(oldPrice, ".")) {
                    showToast("请输入商品原价");
                    return;
                }
                if (options != null && options.size() > 0) {
                    for (GoodOptionModel item : options) {
                        // Completeness is decided by GoodOptionModel.isComplete. A complete option
                        // whose price is just "." is rejected by its name.
                        if (item.isComplete()) {
                            if (TextUtils.equals(item.getPrice(), ".")) {
                                showToast("请输入" + item.getName() + "套餐的价格");
                                return;
                            }
                        } else {
                            showToast("请将套餐内容输入完整");
                            return;
                        }
                    }
                }
                // The trailing placeholder is removed before counting. For example, [a, b,
                // placeholder] becomes [a, b].
                if (StringUtils.isEmpty(pics.get(pics.size() - 1).getPath())) {
                    pics.remove(pics.size() - 1);
                }
                // With no real pictures left, the placeholder is put back so the grid still shows
                // the add cell.
                if (pics.size() <= 0) {
                    showToast("请选择商品图片集");
                    pics.add(new LocalMedia());
                    return;
                }
                hasUploadImages = new ArrayList<>();
                noUploadImages = new ArrayList<>();
                for (int i = 0; i < pics.size(); i++) {
                    // A path containing "http" is treated as a server image. Only the text after
                    // the last occurrence of the CATEGORY_IMG value is kept. For example, a path
                    // ending in that value followed by "a.jpg" keeps "a.jpg".
                    if (pics.get(i).getPath().contains("http")) {
                        int startIndex = pics.get(i).getPath().lastIndexOf((String) App.getDataIndex().get("CATEGORY_IMG"));
                        startIndex += ((String) App.getDataIndex().get("CATEGORY_IMG")).length();
                        hasUploadImages.add(pics.get(i).getPath().substring(startIndex));
                    } else {
                        // For a local picture, the compressed file is used when one exists, and
                        // otherwise the original path.
                        if (pics.get(i).isCompressed()) {
                            noUploadImages.add(pics.get(i).getCompressPath());
                        } else {
                            noUploadImages.add(pics.get(i).getPath());
                        }
                    }
                }
                // This disables both submit and picture editing. Each failure path and the success
                // path of the request makes the button clickable again.
                sureTv.setClickable(false);
                showLoading();
                // With no new head image and no local pictures, the upload is skipped and
                // submitGood(null) sends only hasUploadImages.
                if (StringUtils.isEmpty(headPath) && noUploadImages.size() <= 0) {
                    submitGood(null);
                } else {
                    updateImg();
                }
                break;

            default:
                break;
        }
    }

    private void updateImg() {
        // The upload runs on a new thread. Type 1 marks a gallery picture and type 2 the head
        // image, so submitGood can tell the uploaded results apart.
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<OSSFileBean> files = new ArrayList<OSSFileBean>();
                for (int i = 0; i < noUploadImages.size(); i++) {
                    OSSFileBean ossFileBean = new OSSFileBean();
                    if (StringUtils.isEmpty(noUploadImages.get(i))) {
                        ossFileBean.setFile(new File(noUploadImages.get(i)));
                    } else {
                        ossFileBean.setFile(new File(noUploadImages.get(i)));
                    }
                    ossFileBean.setType(1); // 多图
                    files.add(ossFileBean);
                }
                if (!StringUtils.isEmpty(headPath)) {
                    OSSFileBean ossFileBean = new OSSFileBean();
                    ossFileBean.setFile(new File(headPath));
                    ossFileBean.setType(2); // 头像
                    files.add(ossFileBean);
                }
                // Files are uploaded with the CATEGORY_IMG value as the second argument. On
                // success the result list goes straight to submitGood.
                getOssInstence().uploadFileList(files, (String) App.getDataIndex().get("CATEGORY_IMG"), new OSSUploadFile.OSSResultCallback() {
                    @Override
                    public void onSuccess(LinkedList<OSSFileResultBean> list) {
                        submitGood(list);
                    }

                    @Override
                    public void onFailure(String errorMsg) {
                        sureTv.setClickable(true);
                        hideLoading();
                        // This restores the placeholder that submit removed, so the user can add
                        // pictures again after the failure.
                        if (pics.size() < 9) {
                            pics.add(new LocalMedia());
                        }
                        showToast(errorMsg);
                    }
                });
            }
        }).start();
    }

    /**
     * submitGood runs after an upload as well as directly from onClick. It checks both prices
     * again before building the request.
     */
    private void submitGood(LinkedList<OSSFileResultBean> list) {
        EditGoodRequestParam param = new EditGoodRequestParam();
        param.setGoodId(goodId);
        param.setName(StringUtils.getEditString(nameEt));
        param.setBusStartHours(startTime);
        param.setBusEndHours(endTime);
        String price = StringUtils.getEditString(priceEt);
        if (TextUtils.isEmpty(price) || TextUtils.equals(price, ".")) {
            showToast("请输入商品价格");
            return;
        }
        // The price is parsed into a Float for gold, while the original price is sent as the text
        // entered.
        param.setGold(Float.valueOf(price));
        String oldPrice = StringUtils.getEditString(oldPriceEt);
        if (TextUtils.isEmpty(oldPrice) || TextUtils.equals(oldPrice, ".")) {
            showToast("请输入商品原价");
            return;
        }
        param.setOriginalPrice(oldPrice);
        if (options != null && options.size() > 0) {
            for (GoodOptionModel item : options) {
                if (item.isComplete()) {
                    if (TextUtils.equals(oldPrice, ".")) {
                        showToast("请输入" + item.getName() + "套餐的价格");
                        return;
                    }
                } else {
                    showToast("请将套餐内容输入完整");
                    return;
                }
            }
            // The detail list is attached only when there is at least one option.
            param.setDetailList(options);
        }
        param.setEffectivetime(StringUtils.getEditString(validDateEt));
        param.setExceptdate(StringUtils.getEditString(withoutDateEt));
        param.setOrderinfo(StringUtils.getEditString(appointmentEt));
        param.setRules(StringUtils.getEditString(ruleEt));
        param.setService(StringUtils.getEditString(infoEt));
        param.setGoodtips(StringUtils.getEditString(warmTipsEt));
        // The recommend flag is set only when the box is checked; otherwise the param keeps its
        // own default.
        if (recommentBox.isChecked()) {
            param.setIsRecommend(1);
        }
        // The existing head URL is cut to a relative path in the same way as the gallery pictures.
        // A newly uploaded head image (type 2) below replaces it.
        if (!StringUtils.isEmpty(info.getImgUrl())) {
            int startIndex = info.getImgUrl().lastIndexOf((String) App.getDataIndex().get("CATEGORY_IMG"));
            startIndex += ((String) App.getDataIndex().get("CATEGORY_IMG")).length();
            param.setImgUrl(info.getImgUrl().substring(startIndex));
        }
        // Already-uploaded paths come first, then new uploads in result order. For example, a grid
        // of [local1, remote2] is sent as [remote2, local1].
        List<String> imgs = new ArrayList<>();
        imgs.addAll(hasUploadImages);
        if (list != null) {
            for (OSSFileResultBean item : list) {
                if (item.getType() == 2) {
                    param.setImgUrl(item.getFilePath());
                } else {
                    imgs.add(item.getFilePath());
                }
            }
        }
        param.setImgList(imgs);
        EditGoodRequestObject requestObject = new EditGoodRequestObject();
        requestObject.setParam(param);
        httpTool.post(requestObject, "http://203.0.113.10:8080/aiya_interface/do?c=1045", new HttpTool.HttpCallBack<BaseResponseObject>() {
            @Override
            public void onSuccess(BaseResponseObject resp) {
                hideLoading();
                sureTv.setClickable(true);
                // The caller receives RESULT_OK and the screen closes, so the placeholder is not
                // restored on this path.
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onError(String message, String errorCode) {
                hideLoading();
                sureTv.setClickable(true);
                // This restores the placeholder removed before submit, so the grid shows its add
                // cell again.
                if (pics.size() < 9) {
                    pics.add(new LocalMedia());
                }
                showToast(message);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (RESULT_OK == resultCode) {
            // Only PictureConfig.CHOOSE_REQUEST is handled. choosePicType, set before the selector opens,
            // tells a head pick from a gallery pick.
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                // 图片选择结果回调
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                // For a head pick, only the first selected item is used. It is shown at once and
                // uploaded only on submit.
                if (choosePicType == 0) {
                    if (selectList != null && selectList.size() > 0) {
                        LocalMedia localMedia = selectList.get(0);
                        if (localMedia.isCompressed()) {
                            headPath = localMedia.getCompressPath();
                        } else {
                            headPath = localMedia.getPath();
                        }
                        GlideUtils.showImg(headImg, headPath);
                    }
                } else {
                    // A gallery pick replaces the whole list. The selector was seeded with the
                    // current pictures, and the placeholder is re-added only when fewer than 9 are
                    // selected.
                    pics.clear();
                    pics.addAll(selectList);
                    if (pics.size() < 9) {
                        pics.add(new LocalMedia());
                    }
                    picAdapter.notifyDataSetChanged();
                }
            }
        }
    }
}

/*
 * Screen for creating a goods listing: the user picks a head image, up to nine gallery pictures, a
 * service time range and any number of option rows, fills in text fields, and confirms. Confirming
 * validates the form, ensures the shared data index in App is loaded, uploads the pictures and
 * head image on a worker thread, then posts the fields with the returned file paths and finishes
 * with RESULT_OK. While fewer than nine pictures are present, the gallery list ends with an empty
 * LocalMedia used as the add tile. Submission removes that tile and failure paths put it back. The
 * confirm button's clickable flag acts as a busy flag that blocks picture edits during upload.
 */
package com.evlavik.haimi.ui.activity.my;

import android.content.Intent;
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
import com.evlavik.haimi.model.request.AddGoodRequestObject;
import com.evlavik.haimi.model.request.AddGoodRequestParam;
import com.evlavik.haimi.model.request.BaseRequestObject;
import com.evlavik.haimi.model.response.DataIndexResponseObject;
import com.evlavik.haimi.model.response.DataIndexResponseParam;
import com.evlavik.haimi.ui.adapter.BasicAdapter;
import com.evlavik.haimi.ui.adapter.ViewHolder;
import com.evlavik.haimi.utils.comm.GlideUtils;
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

public class AddGoodsActivity extends BaseActivity {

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

    /**
     * Gallery contents shown in picGrid: real pictures first, then at most one placeholder with an
     * empty path that renders as the add tile.
     */
    private BasicAdapter<LocalMedia> picAdapter;
    private List<LocalMedia> pics;

    /**
     * Option rows shown in optionList. A model is updated from its row's fields only when one of
     * those fields loses focus.
     */
    private BasicAdapter<GoodOptionModel> optionAdapter;
    private List<GoodOptionModel> options;

    /**
     * Built on the first tap on the time field and reused afterwards.
     */
    private OptionsPickerView timePicker;
    /**
     * Start and end of the service period taken from the time array. Both must be set before
     * submission passes validation.
     */
    private String startTime;
    private String endTime;
    /**
     * Local file path of the head image. It is the compressed path when the picker reports the
     * item as compressed.
     */
    private String headPath;
    /**
     * 0 when the picker was opened for the head image, 1 for the gallery. Both requests share one
     * request code, so onActivityResult uses this to decide where the result goes.
     */
    private int choosePicType;
    /**
     * Option field that most recently gained focus. Clearing its focus makes its focus listener
     * copy pending text into the model before rows change or the form is checked.
     */
    private EditText currentOptionEt;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_add_goods;
    }

    @Override
    protected void initViewsAndEvents() {
        // The title bar's right view serves as the confirm button; it is labelled, coloured and
        // made visible here, and its clicks go to onClick.
        sureTv.setText("确认");
        sureTv.setTextColor(getResources().getColor(R.color.colorText));
        sureTv.setVisibility(View.VISIBLE);

        initPics();
        initOption();
    }

    private void initPics() {
        // Starts with a single placeholder, so the grid initially shows only the add tile.
        pics = new ArrayList<>();
        pics.add(new LocalMedia());
        picAdapter = new BasicAdapter<LocalMedia>(this, pics, R.layout.item_post_dynamic_photo) {
            @Override
            protected void render(ViewHolder holder, final LocalMedia item, final int position) {
                ImageView img = (ImageView) holder.getSubView(R.id.id_pic);
                // The add tile is the last position with an empty path. With nine real pictures
                // there is no placeholder, so no add tile appears. With pics [a, b, placeholder],
                // only position 2 shows the add icon and hides the delete button.
                if (position == getCount() - 1 && StringUtils.isEmpty(item.getPath())) {
                    GlideUtils.showImg(img, R.mipmap.icon_fb_add);
                    holder.gone(R.id.id_delete_img);
                } else {
                    holder.visible(R.id.id_delete_img);
                    // For display, the compressed file is preferred when it exists.
                    if (!StringUtils.isEmpty(item.getCompressPath())) {
                        GlideUtils.showImg(img, item.getCompressPath());
                    } else {
                        GlideUtils.showImg(img, item.getPath());
                    }
                }
                holder.onClick(R.id.id_pic, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Taps are ignored while a submission is running, because submission
                        // temporarily strips the placeholder from pics.
                        if (!sureTv.isClickable()) return;
                        if (position == getCount() - 1 && StringUtils.isEmpty(item.getPath())) {
                            choosePicType = 1;
                            ArrayList<LocalMedia> list = new ArrayList<>();
                            // Hands the picker the current real pictures without the placeholder,
                            // together with the limit of nine. For example, pics [a, b,
                            // placeholder] passes [a, b].
                            list.addAll(pics.subList(0, pics.size() - 1));
                            PictureUtils.chooseMultiplePic(AddGoodsActivity.this, 9, list);
                        }
                    }
                });

                holder.onClick(R.id.id_delete_img, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (!sureTv.isClickable()) return;
                        pics.remove(item);
                        // After removal, a placeholder is appended only if the list is below nine
                        // and its last entry has a non-null path. For example, nine pictures minus
                        // one leaves eight with no tile, so a placeholder is added.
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
                // Fields are refilled from the model on every render. Only text already committed
                // by a focus loss survives a redraw.
                final EditText nameEt = (EditText) holder.getSubView(R.id.name_tv);
                final EditText skuEt = (EditText) holder.getSubView(R.id.sku_tv);
                final EditText moneyEt = (EditText) holder.getSubView(R.id.money_tv);
                nameEt.setText(StringUtils.avoidNull(item.getName()));
                skuEt.setText(StringUtils.avoidNull(item.getSku()));
                moneyEt.setText(StringUtils.avoidNull(item.getPrice()));
                nameEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View view, boolean b) {
                        // On focus loss the trimmed text is stored in the model. On focus gain the
                        // field is remembered so later actions can force that commit; the other
                        // two fields follow the same pattern.
                        if(!b){
                            item.setName(nameEt.getText().toString().trim());
                        }else{
                            currentOptionEt = nameEt;
                        }
                    }
                });
                skuEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View view, boolean b) {
                        if(!b){
                            item.setSku(skuEt.getText().toString().trim());
                        }else{
                            currentOptionEt = skuEt;
                        }
                    }
                });
                moneyEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View view, boolean b) {
                        if(!b){
                            item.setPrice(moneyEt.getText().toString().trim());
                        }else{
                            currentOptionEt = moneyEt;
                        }
                    }
                });
                holder.onClick(R.id.delete_tv, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Clearing focus first commits the active row's pending edit before this
                        // row is removed and the list re-rendered.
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

    @OnClick({R.id.add_option_tv, R.id.ag_head_lyt, R.id.ag_time_tv, R.id.title_right})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.add_option_tv:
                // Commit the option field being edited before the rows are re-rendered.
                if (currentOptionEt != null) {
                    currentOptionEt.clearFocus();
                }
                options.add(new GoodOptionModel());
                optionAdapter.notifyDataSetChanged();
                break;
            case R.id.ag_head_lyt:
                choosePicType = 0;
                PictureUtils.chooseSinglePic(AddGoodsActivity.this);
                break;
            case R.id.ag_time_tv:
                // Creates the picker once; later taps reuse it with the same data and titles.
                if (timePicker == null) {
                    // Both wheels use the same time array: every first-column entry maps to the
                    // full list, so any end time can follow any start. Picking indexes 2 and 5
                    // sets startTime to the third entry and endTime to the sixth. The label then
                    // shows the two joined by a hyphen.
                    final List<String> options1Data = Arrays.asList(getResources().getStringArray(R.array.time));
                    final List<List<String>> options2Data = new ArrayList<>();
                    List<String> times = options1Data;
                    for(int i=0;i<options1Data.size();i++){
                        options2Data.add(times);
                    }
                    timePicker = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
                        @Override
                        public void onOptionsSelect(int options1, int options2, int options3, View v) {
                            startTime = options1Data.get(options1);
                            endTime = options2Data.get(options1).get(options2);
                            timeTv.setText(startTime + "-" + endTime);
                        }
                    }).setCancelText("取消")
                            .setSubmitText("确认")
                            .setTitleText("选择服务时间段")
                            .setContentTextSize(20).build();
                    timePicker.setPicker(options1Data, options2Data);
                }
                timePicker.show();
                break;
            case R.id.title_right:
                // Commits the active option field so the checks below see its latest text.
                if(currentOptionEt != null){
                    currentOptionEt.clearFocus();
                }
                // Checks run in screen order and stop at the first failure with a toast. A price
                // consisting only of a decimal point is treated as missing.
                if (StringUtils.isEmpty(headPath)) {
                    showToast("请选择商品图片");
                    return;
                }
                String name = StringUtils.getEditString(nameEt);
                if (TextUtils.isEmpty(name)) {
                    showToast("请输入商品名称");
                    return;
                }
                if (StringUtils.isEmpty(startTime) || StringUtils.isEmpty(endTime)) {
                    showToast("请选择服务时间段");
                    return;
                }
                String price = StringUtils.getEditString(priceEt);
                if (TextUtils.isEmpty(price) || TextUtils.equals(price, ".")) {
                    showToast("请输入商品价格");
                    return;
                }
                String oldPrice = StringUtils.getEditString(oldPriceEt);
                if (TextUtils.isEmpty(oldPrice) || TextUtils.equals(oldPrice, ".")) {
                    showToast("请输入商品原价");
                    return;
                }
                // Each option must be complete, and its price cannot be a lone decimal point. The
                // second toast names the offending option.
                if (options != null && options.size() > 0) {
                    for (GoodOptionModel item : options) {
                        if (!item.isComplete()) {
                            showToast("请将套餐内容输入完整");
                            return;
                        }
                        if (TextUtils.equals(item.getPrice(), ".")) {
                            showToast("请输入" + item.getName() + "套餐的价格");
                            return;
                        }
                    }
                }
                // drop the trailing "add" placeholder before uploading
                if (StringUtils.isEmpty(pics.get(pics.size() - 1).getPath())) {
                    // With nine real pictures there is no placeholder, and nothing is removed
                    // here.
                    pics.remove(pics.size() - 1);
                }
                // With no pictures left, the placeholder is restored so the add tile can reappear,
                // and submission stops.
                if (pics.size() <= 0) {
                    showToast("请选择商品图片集");
                    pics.add(new LocalMedia());
                    return;
                }
                // The button stays unclickable until a success or failure callback re-enables it.
                // The picture click handlers check the same flag.
                sureTv.setClickable(false);
                showLoading();
                // The upload location comes from the data index map, so the index is fetched first
                // when the map is empty.
                if (App.getDataIndex().size() <= 0) {
                    requestDataIndex();
                } else {
                    updateImg();
                }
                break;
        }
    }

    private void requestDataIndex() {
        // Replaces the whole App data index with the returned name/content pairs, then continues
        // to the upload.
        httpTool.post(new BaseRequestObject(), "http://203.0.113.1:8080/aiya_interface/do?c=1021", new HttpTool.HttpCallBack<DataIndexResponseObject>() {
            @Override
            public void onSuccess(DataIndexResponseObject resp) {
                App.getDataIndex().clear();
                for (DataIndexResponseParam data : resp.getDataList()) {
                    App.getDataIndex().put(data.getName(), data.getContent());
                }
                updateImg();
            }

            @Override
            public void onError(String message, String errorCode) {
                // Failure clears the busy state and re-adds the placeholder removed before
                // submission, unless nine pictures fill the list.
                sureTv.setClickable(true);
                if (pics.size() < 9) {
                    pics.add(new LocalMedia());
                }
                hideLoading();
                showToast(message);
            }
        });
    }

    /**
     * Runs on a new thread so building the file list and starting the upload do not block the UI
     * thread. Gallery pictures become type 1 entries in list order, preferring the compressed
     * file. The head image is appended last as type 2, and submitGood later splits the results by
     * this type.
     */
    private void updateImg() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<OSSFileBean> files = new ArrayList<>();
                for (int i = 0; i < pics.size(); i++) {
                    OSSFileBean ossFileBean = new OSSFileBean();
                    if (!StringUtils.isEmpty(pics.get(i).getCompressPath())) {
                        ossFileBean.setFile(new File(pics.get(i).getCompressPath()));
                    } else {
                        ossFileBean.setFile(new File(pics.get(i).getPath()));
                    }
                    ossFileBean.setType(1);
                    files.add(ossFileBean);
                }
                OSSFileBean ossFileBean = new OSSFileBean();
                ossFileBean.setFile(new File(headPath));
                ossFileBean.setType(2);
                files.add(ossFileBean);

                // Passes the CATEGORY_IMG entry of the data index along with the files. On success
                // the result list goes to submitGood. On failure the busy state and placeholder
                // are restored as in the other error paths.
                getOssInstence().uploadFileList(files, App.getDataIndex().get("CATEGORY_IMG"), new OSSUploadFile.OSSResultCallback() {
                    @Override
                    public void onSuccess(LinkedList<OSSFileResultBean> list) {
                        //保存上传图片details
                        submitGood(list);
                    }

                    @Override
                    public void onFailure(String msg) {
                        sureTv.setClickable(true);
                        hideLoading();
                        if (pics.size() < 9) {
                            pics.add(new LocalMedia());
                        }
                        showToast(msg);
                    }
                });
            }
        }).start();
    }

    /**
     * Repeats the price, original price and option checks from onClick. Any failure resets through
     * restoreSubmitState and stops before anything is posted.
     */
    private void submitGood(LinkedList<OSSFileResultBean> list) {
        AddGoodRequestParam param = new AddGoodRequestParam();
        param.setName(StringUtils.getEditString(nameEt));
        param.setBusStartHours(startTime);
        param.setBusEndHours(endTime);

        String price = StringUtils.getEditString(priceEt);
        if (TextUtils.isEmpty(price) || TextUtils.equals(price, ".")) {
            restoreSubmitState();
            showToast("请输入商品价格");
            return;
        } else {
            // Float.valueOf accepts forms such as "12." or ".5"; the lone "." case is excluded
            // just above.
            param.setGold(Float.valueOf(price));
        }

        String oldPrice = StringUtils.getEditString(oldPriceEt);
        if (TextUtils.isEmpty(oldPrice) || TextUtils.equals(oldPrice, ".")) {
            restoreSubmitState();
            showToast("请输入商品原价");
            return;
        } else {
            // The original price is sent as raw text, while the price is sent as a float.
            param.setOriginalPrice(oldPrice);
        }
        if (options != null && options.size() > 0) {
            for (GoodOptionModel item : options) {
                if (!item.isComplete()) {
                    restoreSubmitState();
                    showToast("请将套餐内容输入完整");
                    return;
                }
                if (TextUtils.equals(item.getPrice(), ".")) {
                    restoreSubmitState();
                    showToast("请输入" + item.getName() + "套餐的价格");
                    return;
                }
            }
            // The option list is attached only when it is non-empty.
            param.setDetailList(options);
        }
        param.setEffectivetime(StringUtils.getEditString(validDateEt));
        param.setExceptdate(StringUtils.getEditString(withoutDateEt));
        param.setOrderinfo(StringUtils.getEditString(appointmentEt));
        param.setRules(StringUtils.getEditString(ruleEt));
        param.setService(StringUtils.getEditString(infoEt));
        param.setGoodtips(StringUtils.getEditString(warmTipsEt));
        // The recommend flag is set only when the box is checked; otherwise the parameter keeps
        // its default.
        if (recommentBox.isChecked()) {
            param.setIsRecommend(1);
        }

        // type 2 is the head image, the rest form the picture set
        List<String> imgs = new ArrayList<>();
        // With three gallery pictures the results hold three type 1 entries and one type 2 entry.
        // The type 2 entry becomes imgUrl, and the others fill imgList in the order returned.
        for (OSSFileResultBean item : list) {
            if (item.getType() == 2) {
                param.setImgUrl(item.getFilePath());
            } else {
                imgs.add(item.getFilePath());
            }
        }
        param.setImgList(imgs);
        AddGoodRequestObject requestObject = new AddGoodRequestObject();
        requestObject.setParam(param);
        httpTool.post(requestObject, "http://203.0.113.1:8080/aiya_interface/do?c=1071", new HttpTool.HttpCallBack<BaseResponseObject>() {
            @Override
            public void onSuccess(BaseResponseObject resp) {
                hideLoading();
                sureTv.setClickable(true);
                // Success reports RESULT_OK to the caller and closes the screen.
                setResult(RESULT_OK);
                AddGoodsActivity.this.finish();
            }

            @Override
            public void onError(String message, String errorCode) {
                hideLoading();
                sureTv.setClickable(true);
                if (pics.size() < 9) {
                    pics.add(new LocalMedia());
                }
                showToast(message);
            }
        });
    }

    /**
     * Shared reset for validation failures in submitGood. It ends loading, re-enables the confirm
     * button and restores the placeholder removed in onClick when fewer than nine pictures remain.
     */
    private void restoreSubmitState() {
        hideLoading();
        sureTv.setClickable(true);
        if (pics.size() < 9) {
            pics.add(new LocalMedia());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Results other than RESULT_OK, such as a cancelled picker, leave all state unchanged.
        if (RESULT_OK == resultCode) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片选择结果回调
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(intent);
                    // Only the first selected item becomes the head image, and its compressed path
                    // is taken when the item reports compression.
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
                        // The gallery selection replaces the whole list, since the picker was
                        // handed the existing pictures. A placeholder is appended when fewer than
                        // nine were chosen, so five picks give six entries.
                        pics.clear();
                        pics.addAll(selectList);
                        if (pics.size() < 9) {
                            pics.add(new LocalMedia());
                        }
                        picAdapter.notifyDataSetChanged();
                    }
                    break;
            }
        }
    }
}

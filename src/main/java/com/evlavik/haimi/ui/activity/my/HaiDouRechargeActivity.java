/*
 * Shows the current user's profile and balance, loads a grid of recharge options and a single
 * advert from the server, and forwards the chosen option to ConfirmRechargeActivity.
 * initViewsAndEvents fills the header from App.getUser_2(), builds the adapter over the configs
 * list, then posts the option and advert requests, whose callbacks fill configs and ads. Tapping a
 * grid item records it in choose and objId, which the confirm button reads. When the confirmation
 * screen returns RESULT_OK for request 48, the activity passes RESULT_OK to its own caller and
 * finishes.
 */
package com.evlavik.haimi.ui.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evlavik.aiya.R;
import com.evlavik.haimi.base.App;
import com.evlavik.haimi.base.BaseActivity;
import com.evlavik.haimi.model.request.AdRequestObject;
import com.evlavik.haimi.model.request.AdRequestParam;
import com.evlavik.haimi.model.request.BaseRequestObject;
import com.evlavik.haimi.model.response.AdResponseObject;
import com.evlavik.haimi.model.response.AdResponseParam;
import com.evlavik.haimi.model.response.MoneyConfigResponseObject;
import com.evlavik.haimi.model.response.MoneyConfigResponseParam;
import com.evlavik.haimi.ui.activity.WebActivity;
import com.evlavik.haimi.ui.activity.stronghold.StrongholdDetailsActivity;
import com.evlavik.haimi.utils.comm.GlideUtils;
import com.evlavik.haimi.utils.comm.StringUtils;
import com.evlavik.haimi.utils.http.HttpTool;

import java.util.ArrayList;
import java.util.List;

public class HaiDouRechargeActivity extends BaseActivity {
    @Bind(R.id.advise_img)
    ImageView adviseImg;

    @Bind(R.id.ar_head_img)
    ImageView headImg;
    @Bind(R.id.ar_name_tv)
    TextView nameTv;
    @Bind(R.id.ar_age_sex_tv)
    TextView ageSexTv;
    @Bind(R.id.ar_money_tv)
    TextView moneyTv;

    @Bind(R.id.ar_sure_tv)
    TextView sureTv;

    @Bind(R.id.hd_recycle)
    RecyclerView hdRecycle;

    /**
     * Backing list shared by reference with mAdapter. requestConfig appends to it and the item
     * click toggles each entry's choose flag, so replacing the list object would disconnect it
     * from the adapter.
     */
    private List<MoneyConfigResponseParam> configs;
    private BaseQuickAdapter<MoneyConfigResponseParam, BaseViewHolder> mAdapter;


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_haidou_recharge;
    }

    @Override
    protected void initViewsAndEvents() {
        // initList must run before requestConfig, because the config callback adds to configs and
        // notifies mAdapter, and both are null until initList runs.
        initData();
        initList();
        requestConfig();
        requestAd();
    }

    private void initData() {
        // A sex value of 1 selects the woman placeholder and badge background, and any other value
        // falls to the man styling. An empty image URL loads only the placeholder.
        if (App.getUser_2().getSex() == 1) {
            if(StringUtils.isEmpty(App.getUser_2().getImgUrl()))
                GlideUtils.circleImg(headImg, R.mipmap.icon_woman_head);
            else
            GlideUtils.circleImg(headImg, R.mipmap.icon_woman_head, App.getUser_2().getImgUrl());
            ageSexTv.setBackgroundResource(R.drawable.bg_corner_woman);
        } else {
            if(StringUtils.isEmpty(App.getUser_2().getImgUrl()))
                GlideUtils.circleImg(headImg, R.mipmap.icon_man_head);
            else
            GlideUtils.circleImg(headImg, R.mipmap.icon_man_head, App.getUser_2().getImgUrl());
            ageSexTv.setBackgroundResource(R.drawable.bg_corner_blue);
        }
        // The badge shows the age with a Lv prefix, so age 5 gives Lv5. The empty-string
        // concatenation below turns the money value into a string, so setText receives text rather
        // than a number.
        ageSexTv.setText("Lv" + App.getUser_2().getAge());
        nameTv.setText(App.getUser_2().getNickName());
        moneyTv.setText(App.getUser_2().getMoney() + "");
    }


    private void initList() {
        // Three options per row.
        hdRecycle.setLayoutManager(new GridLayoutManager(this, 3));
        configs = new ArrayList<>();
        mAdapter = new BaseQuickAdapter<MoneyConfigResponseParam, BaseViewHolder>(R.layout.item_recharge_price, configs) {

            @Override
            protected void convert(BaseViewHolder helper, MoneyConfigResponseParam item) {
                TextView valueTv = helper.getView(R.id.value_tv);
                TextView haidouTv = helper.getView(R.id.haidou_tx_tv);
                TextView priceTv = helper.getView(R.id.price_tv);
                LinearLayout outerLin = helper.getView(R.id.outer_lin);
                // Rendering reads only item.isChoose(), so the highlight follows the flags set in
                // the click handler. Both branches set every colour and background, so a recycled
                // row keeps nothing from its previous item.
                if (item.isChoose()) {
                    valueTv.setTextColor(getResources().getColor(R.color.colorTitleBg));
                    haidouTv.setTextColor(getResources().getColor(R.color.colorTitleBg));
                    priceTv.setTextColor(getResources().getColor(R.color.colorTitleBg));
                    outerLin.setBackgroundResource(R.drawable.bg_corner_main_red);
                } else {
                    valueTv.setTextColor(getResources().getColor(R.color.colorText));
                    haidouTv.setTextColor(getResources().getColor(R.color.colorText));
                    priceTv.setTextColor(getResources().getColor(R.color.colorHint));
                    outerLin.setBackgroundResource(R.drawable.bg_corner_border);
                }

                // The value text shows getJinDou, and the price text wraps getMoney in a label and
                // unit.
                valueTv.setText("" + item.getJinDou());

                priceTv.setText("售价:" + item.getMoney() + "元");

            }


        };

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Clears every other item's flag so at most one option is highlighted. choose and
                // objId are left pointing at the tapped entry for the confirm button.
                objId = configs.get(position).getRecordId();
                choose = configs.get(position);
                for (int i = 0; i < configs.size(); i++) {
                    if (position == i) {
                        configs.get(i).setChoose(true);
                        choose = configs.get(i);
                    } else {
                        configs.get(i).setChoose(false);
                    }
                }
                // A whole-list refresh is needed because the previously selected row, wherever it
                // is, must be redrawn without the highlight.
                mAdapter.notifyDataSetChanged();


            }
        });
        hdRecycle.setAdapter(mAdapter);
    }

    private void requestConfig() {
        showLoading();

        // Sends an empty base request body. The loading indicator shown above is hidden in both
        // callbacks.
        httpTool.post(new BaseRequestObject(),
                "http://203.0.113.10:8080/aiya_interface/do?c=1065",
                new HttpTool.HttpCallBack<MoneyConfigResponseObject>() {

                    @Override
                    public void onSuccess(MoneyConfigResponseObject resp) {
                        hideLoading();
                        // A null or empty record list leaves the grid empty without any message;
                        // otherwise the records are appended and the grid redrawn.
                        if (resp.getRecordList() != null && resp.getRecordList().size() > 0) {
                            configs.addAll(resp.getRecordList());
                            mAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(String message, String errorCode) {
                        hideLoading();
                        showToast(message);
                    }
                });
    }

    /**
     * Null until an item is tapped; the confirm branch refuses to proceed while it is null.
     */
    private MoneyConfigResponseParam choose;

    /**
     * Record id of the tapped option, sent alongside choose as objId.
     */
    private String objId;
    private void requestAd() {
        AdRequestParam param = new AdRequestParam();
        // Type 1 is sent as the advert request's type parameter. No loading indicator is shown,
        // and errors are ignored, so a failed advert leaves the image untouched.
        param.setType(1);
        AdRequestObject requestObject = new AdRequestObject();
        requestObject.setParam(param);
        httpTool.post(requestObject,
                "http://203.0.113.10:8080/aiya_interface/do?c=1005",
                new HttpTool.HttpCallBack<AdResponseObject>() {

                    @Override
                    public void onSuccess(AdResponseObject resp) {
                        // Only the first record is used. Otherwise ads stays null, which makes
                        // taps on the image do nothing.
                        if (resp.getRecordList() != null && resp.getRecordList().size() > 0) {
                            ads = resp.getRecordList().get(0);
                            GlideUtils.showImg(adviseImg, ads.getAdImg());
                            adviseImg.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onError(String message, String errorCode) {
                    }
                });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 48 matches the goForResult call made by the confirm button, so a successful
        // confirmation closes this screen and reports RESULT_OK upward. Any other result keeps it
        // open.
        if (RESULT_OK == resultCode) {
            if (requestCode == 48) {// recharge confirmed
                setResult(RESULT_OK);
                finish();
            }
        }
    }

    @OnClick({ R.id.ar_sure_tv,R.id.advise_img})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.advise_img:
                if (ads != null) {
                    // Types 0 and 1 both open WebActivity with title and content, differing only
                    // in showType (1 and 0 respectively). Any other type treats content as a shop
                    // id for StrongholdDetailsActivity.
                    if (ads.getType() == 0) {
                        Bundle linkBundle = new Bundle();
                        linkBundle.putString("title", ads.getTitle());
                        linkBundle.putInt("showType", 1);
                        linkBundle.putString("content", ads.getContent());
                        go(WebActivity.class, linkBundle);
                    } else if (ads.getType() == 1) {
                        Bundle linkBundle = new Bundle();
                        linkBundle.putString("title", ads.getTitle());
                        linkBundle.putInt("showType", 0);
                        linkBundle.putString("content", ads.getContent());
                        go(WebActivity.class, linkBundle);
                    } else {
                        Bundle linkBundle = new Bundle();
                        linkBundle.putString("shopId", ads.getContent());
                        go(StrongholdDetailsActivity.class, linkBundle);

                    }
                }
                break;
            case R.id.ar_sure_tv:
                // Blocks confirming before any option is tapped; the toast asks the user to choose
                // an amount.
                if (choose == null) {
                    showToast("请选择要充值金额");
                    return;
                }
                // The selected config travels as a Serializable extra, together with objId and the
                // purchase type string.
                Bundle bundle = new Bundle();
                bundle.putString("objId", objId);
                bundle.putSerializable("config", choose);
                bundle.putString("buyType", "金豆");
                goForResult(ConfirmRechargeActivity.class, bundle, 48);
                break;
        }
    }


    /**
     * Advert loaded by requestAd and read by the advise_img branch of onClick.
     */
    private AdResponseParam ads;
}

/*
 * Lets the user pick a coin package and continue to pay for it. On start it fills the profile
 * header from the cached user and sets up a three-column grid of packages. It then sends two
 * independent requests: one for the package list, whose first entry is preselected, and one for an
 * advert. The confirm button passes the chosen package to ConfirmRechargeActivity. When that
 * screen returns RESULT_OK, this activity also returns RESULT_OK and closes, which lets
 * HaiBiActivity reload its balance and history.
 */
package com.evlavik.haimi.ui.activity.my;

import android.app.Activity;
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
import com.evlavik.haimi.model.request.MoneyConfigRequestObject;
import com.evlavik.haimi.model.request.MoneyConfigRequestParam;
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

/**
 *海币充值
 */
public class HaiBiRechargeActivity extends BaseActivity {

    @Bind(R.id.hd_recycle)
    RecyclerView hdRecycle;
    @Bind(R.id.ar_head_img)
    ImageView headImg;
    @Bind(R.id.ar_name_tv)
    TextView nameTv;
    @Bind(R.id.ar_age_sex_tv)
    TextView ageSexTv;
    @Bind(R.id.ar_money_tv)
    TextView moneyTv;
    @Bind(R.id.advise_img)
    ImageView adviseImg;
    @Bind(R.id.ar_sure_tv)
    TextView sureTv;

    private BaseQuickAdapter<MoneyConfigResponseParam, BaseViewHolder> mAdapter;
    private List<MoneyConfigResponseParam> configs;
    /**
     * Currently selected package. It is set to the first entry once packages load and again on
     * every grid tap, and confirm checks it for null before ordering.
     */
    private MoneyConfigResponseParam choose;
    /**
     * First advert from the ad response, or null if none arrived; while it is null, taps on the
     * advert image do nothing.
     */
    private AdResponseParam ads;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_haibi_recharge;
    }

    @Override
    protected void initViewsAndEvents() {
        // initList must run before requestConfig so that configs and mAdapter exist when the
        // response is added to them.
        initData();
        initList();
        requestConfig();
        requestAd();
    }

    private void initData() {
        // Sex 0 selects the woman placeholder and badge background, and any other value uses the
        // man ones. With an empty image URL, only the placeholder is loaded.
        if(App.getUser_2().getSex()==0){
            if(StringUtils.isEmpty(App.getUser_2().getImgUrl())){
                GlideUtils.circleImg(headImg,R.mipmap.icon_woman_head);
            } else {
                GlideUtils.circleImg(headImg,R.mipmap.icon_woman_head,App.getUser_2().getImgUrl());
            }
            ageSexTv.setBackgroundResource(R.drawable.bg_corner_woman);
        } else {
            if(StringUtils.isEmpty(App.getUser_2().getImgUrl())){
                GlideUtils.circleImg(headImg,R.mipmap.icon_man_head);
            } else {
                GlideUtils.circleImg(headImg,R.mipmap.icon_man_head, App.getUser_2().getImgUrl());
            }
            ageSexTv.setBackgroundResource(R.drawable.bg_corner_blue);
        }
        // The badge shows the user's age field after an Lv prefix; for example, age 3 gives Lv3.
        ageSexTv.setText("Lv"+App.getUser_2().getAge());
        nameTv.setText(App.getUser_2().getNickName());
        moneyTv.setText(App.getUser_2().getMoney() + "");
    }

    private void initList(){
        hdRecycle.setLayoutManager(new GridLayoutManager(this,3));

        configs = new ArrayList<>();
        mAdapter = new BaseQuickAdapter<MoneyConfigResponseParam, BaseViewHolder>(R.layout.item_recharge_price_haibi,configs) {
            @Override
            protected void convert(BaseViewHolder helper, MoneyConfigResponseParam item) {
                TextView valueTv = (TextView) helper.getView(R.id.value_tv);
                TextView haidouTv = (TextView) helper.getView(R.id.haidou_tx_tv);
                TextView priceTv = (TextView) helper.getView(R.id.price_tv);
                LinearLayout outerLin = (LinearLayout) helper.getView(R.id.outer_lin);
                // Each item's isChoose flag drives its highlight. The chosen item gets the title
                // color and red frame, and the others get the normal colors and border.
                if(item.isChoose()){
                    valueTv.setTextColor(getResources().getColor(R.color.colorTitleBg));
                    haidouTv.setTextColor(getResources().getColor(R.color.colorTitleBg));
                    priceTv.setTextColor(getResources().getColor(R.color.colorTitleBg));
                    outerLin.setBackgroundResource(R.drawable.bg_corner_main_red);
                } else {
                    valueTv.setTextColor(getResources().getColor(R.color.color_money));
                    haidouTv.setTextColor(getResources().getColor(R.color.colorText));
                    priceTv.setTextColor(getResources().getColor(R.color.colorHint));
                    outerLin.setBackgroundResource(R.drawable.bg_corner_border);
                }
                valueTv.setText(item.getJinDou());
                priceTv.setText("售价:"+item.getMoney()+"元");
            }
        };
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Single selection: the tapped item becomes choose and keeps the flag, all others
                // are cleared, and then every row is redrawn. Example: with 6 packages and a tap
                // at position 2, only configs[2] stays flagged.
                choose = configs.get(position);
                for(int i=0;i<configs.size();i++){
                    if(position == i) {
                        configs.get(i).setChoose(true);
                    } else {
                        configs.get(i).setChoose(false);
                    }
                }
                mAdapter.notifyDataSetChanged();
            }
        });
        hdRecycle.setAdapter(mAdapter);
    }

    private void requestConfig(){
        MoneyConfigRequestObject requestObject = new MoneyConfigRequestObject();
        MoneyConfigRequestParam param = new MoneyConfigRequestParam();
        param.setType(1);
        requestObject.setParam(param);
        showLoading();
        httpTool.post(requestObject, "http://203.0.113.10:8080/aiya_interface/do?c=1065", new HttpTool.HttpCallBack<MoneyConfigResponseObject>() {
            @Override
            public void onSuccess(MoneyConfigResponseObject resp) {
                hideLoading();
                // Preselecting the first package makes choose non-null as soon as any package
                // exists, so confirm works without a tap. An empty or null list leaves choose
                // null.
                if(resp.getRecordList()!=null && resp.getRecordList().size()>0){
                    configs.addAll(resp.getRecordList());
                    configs.get(0).setChoose(true);
                    choose = configs.get(0);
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

    private void requestAd(){
        AdRequestParam param = new AdRequestParam();
        param.setType(2);
        AdRequestObject requestObject = new AdRequestObject();
        requestObject.setParam(param);
        httpTool.post(requestObject, "http://203.0.113.10:8080/aiya_interface/do?c=1005", new HttpTool.HttpCallBack<AdResponseObject>() {
            @Override
            public void onSuccess(AdResponseObject resp) {
                if(resp.getRecordList()!=null && resp.getRecordList().size()>0){
                    // Only the first advert is used, and the image view is made visible once its
                    // image load has been started.
                    ads = resp.getRecordList().get(0);
                    GlideUtils.showImg(adviseImg,ads.getAdImg());
                    adviseImg.setVisibility(View.VISIBLE);
                }
            }

            // An advert failure is silent and leaves the image view as the layout set it.
            @Override
            public void onError(String message, String errorCode) {

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 48 is the request code used for ConfirmRechargeActivity in onClick. On success, the OK
        // result is passed to whoever started this screen, and this screen closes.
        if(Activity.RESULT_OK == resultCode && requestCode == 48){
            setResult(Activity.RESULT_OK);
            finish();
        }
    }

    @OnClick({R.id.ar_sure_tv, R.id.advise_img})
    void onClick(View view){
        if(view.getId() == R.id.advise_img){
            if(ads!=null) {
                // Advert types 0 and 1 both open WebActivity with the advert's title and content,
                // but with opposite showType values (1 and 0). Any other type treats content as a
                // shop id for StrongholdDetailsActivity.
                if (ads.getType() == 0) {
                    Bundle linkBundle = new Bundle();
                    linkBundle.putString("title", ads.getTitle());
                    linkBundle.putInt("showType", 1);
                    linkBundle.putString("content", ads.getContent());
                    go(WebActivity.class, linkBundle);
                } else if (ads.getType() == 1) {
                    Bundle textBundle = new Bundle();
                    textBundle.putString("title", ads.getTitle());
                    textBundle.putInt("showType", 0);
                    textBundle.putString("content", ads.getContent());
                    go(WebActivity.class, textBundle);
                } else {
                    Bundle shopBundle = new Bundle();
                    shopBundle.putString("shopId", ads.getContent());
                    go(StrongholdDetailsActivity.class, shopBundle);
                }
            }
        } else if(view.getId() == R.id.ar_sure_tv){
            // Reached when no package list arrived or it was empty, since any non-empty load
            // preselects a package.
            if(choose == null){
                showToast("请选择充值项");
                return;
            }
            // The order screen receives the package's record id, the whole package object and the
            // purchase markers, and its result comes back under request code 48.
            Bundle bundle = new Bundle();
            bundle.putString("objId",choose.getRecordId());
            bundle.putSerializable("config",choose);
            bundle.putString("buyType","金豆");    //按充值项(objId)下单
            bundle.putInt("type",1);    //海币充值
            goForResult(ConfirmRechargeActivity.class,bundle,48);
        }
    }
}

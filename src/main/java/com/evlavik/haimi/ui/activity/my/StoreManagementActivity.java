/*
 * Store management screen that loads the current shop's details, shows them, and opens previews of
 * its document images or a contact-support dialog. initViewsAndEvents sets up the title link and
 * underlines, then starts the shop request. The reply is kept in shop, and onClick ignores every
 * tap until it arrives. The support phone comes from the app-wide data index; onClick reuses it
 * when the index is filled and fetches it through requestDataIndex when it is empty. Both paths
 * end in showDialog, which builds the dial dialog once.
 */
package com.evlavik.haimi.ui.activity.my;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.evlavik.aiya.R;
import com.evlavik.haimi.base.App;
import com.evlavik.haimi.base.BaseActivity;
import com.evlavik.haimi.model.request.BaseRequestObject;
import com.evlavik.haimi.model.request.ShopDetailsRequestObject;
import com.evlavik.haimi.model.request.ShopDetailsRequestParam;
import com.evlavik.haimi.model.response.DataIndexResponseObject;
import com.evlavik.haimi.model.response.DataIndexResponseParam;
import com.evlavik.haimi.model.response.ShopDetailsResponseObject;
import com.evlavik.haimi.model.response.ShopDetailsResponseParam;
import com.evlavik.haimi.ui.activity.PicturePreviewActivity;
import com.evlavik.haimi.utils.comm.GlideUtils;
import com.evlavik.haimi.utils.comm.NumberFormatTool;
import com.evlavik.haimi.utils.comm.StringUtils;
import com.evlavik.haimi.utils.http.HttpTool;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 店铺管理界面
 */
public class StoreManagementActivity extends BaseActivity {

    @Bind(R.id.title_right)
    TextView linkTv;

    @Bind(R.id.am_head_img)
    ImageView headImg;

    @Bind(R.id.am_name_tv)
    TextView nameTv;

    @Bind(R.id.am_address_tv)
    TextView addressTv;//店铺地址

    @Bind(R.id.am_phone_tv)
    TextView phoneTv;

    @Bind(R.id.am_shop_type_tv)
    TextView shopTypeTv;// 店铺类型

    @Bind(R.id.am_time_tv)
    TextView timeTv;// 营业时间

    @Bind(R.id.am_fee_tv)
    TextView feeTv;//价格

    @Bind(R.id.fire_preview)
    TextView firePreview;

    @Bind(R.id.business_preview)
    TextView businessPreview;

    @Bind(R.id.license_preview)
    TextView licensePreview;

    @Bind(R.id.license1_preview)
    TextView license1Preview;

    /**
     * Null until the shop request succeeds; onClick checks it first.
     */
    private ShopDetailsResponseParam shop;
    /**
     * Created on the first showDialog call and reused after that.
     */
    private Dialog dialog;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_store_management;
    }

    @Override
    protected void initViewsAndEvents() {
        linkTv.setText("联系客服");
        linkTv.setVisibility(View.VISIBLE);

        // setFlags replaces the paint's flags with the underline flag alone, so the four links
        // draw as underlined text.
        firePreview.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        businessPreview.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        licensePreview.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        license1Preview.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

        // The request is sent once, when the views are set up; nothing here sends it again.
        requestShop();
    }

    private void requestShop() {
        ShopDetailsRequestObject object = new ShopDetailsRequestObject();
        ShopDetailsRequestParam param = new ShopDetailsRequestParam();
        object.setParam(param);
        showLoading();
        // The request carries an empty parameter object. On success the record is stored before
        // showShop reads it.
        httpTool.post(object, "http://203.0.113.10:8080/aiya_interface/do?c=1035", new HttpTool.HttpCallBack<ShopDetailsResponseObject>() {
            @Override
            public void onSuccess(ShopDetailsResponseObject shopResponseObject) {
                hideLoading();
                shop = shopResponseObject.getRecord();
                // The links are made visible only once there is a record for their images to come
                // from.
                firePreview.setVisibility(View.VISIBLE);
                businessPreview.setVisibility(View.VISIBLE);
                licensePreview.setVisibility(View.VISIBLE);
                license1Preview.setVisibility(View.VISIBLE);
                linkTv.setVisibility(View.VISIBLE);
                showShop();
            }

            @Override
            public void onError(String message, String errCode) {
                hideLoading();
                showToast(message);
            }
        });
    }

    private void showShop() {
        // The image load is skipped when there is no URL, so headImg keeps the image it already
        // has.
        if (!StringUtils.isEmpty(shop.getImgUrl())) {
            GlideUtils.showImg(headImg, shop.getImgUrl());
        }
        nameTv.setText(StringUtils.avoidNull(shop.getName()));
        // Address and location are joined with no separator, so "A" and "B" show as "AB".
        addressTv.setText(StringUtils.avoidNull(shop.getAddress()) + StringUtils.avoidNull(shop.getLocationAddr()));
        phoneTv.setText(StringUtils.avoidNull(shop.getPhone()));
        shopTypeTv.setText(StringUtils.avoidNull(shop.getShopType()));
        // Opening and closing hours are joined with a dash, so "09:00" and "21:00" show as
        // "09:00-21:00".
        timeTv.setText(StringUtils.avoidNull(shop.getBusStartHours()) + "-" + StringUtils.avoidNull(shop.getBusEndHours()));
        feeTv.setText(NumberFormatTool.floatFormat(shop.getPerConsumption()));
    }

    /**
     * 请求数据配置表
     */
    private void requestDataIndex() {
        showLoading();
        // Clicks on the link are turned off until a reply arrives, so repeated taps cannot start
        // several requests. Both callbacks turn them back on.
        linkTv.setClickable(false);
        httpTool.post(new BaseRequestObject(), "http://203.0.113.10:8080/aiya_interface/do?c=1021", new HttpTool.HttpCallBack<DataIndexResponseObject>() {
            @Override
            public void onSuccess(DataIndexResponseObject dataIndexResponseObject) {
                hideLoading();
                linkTv.setClickable(true);
                // The shared map is cleared before it is refilled, so names missing from the new
                // list do not keep old values. A name that appears twice keeps its last content.
                App.getDataIndex().clear();
                for (DataIndexResponseParam dataIndex : dataIndexResponseObject.getDataList()) {
                    App.getDataIndex().put(dataIndex.getName(), dataIndex.getContent());
                }
                // After a manual fetch the result is acted on at once, with a toast when the phone
                // is empty and the dialog when it is present.
                if (StringUtils.isEmpty((String) App.getDataIndex().get("SERVICE_PHONE"))) {
                    showToast("暂无客服电话");
                } else {
                    showDialog();
                }
            }

            @Override
            public void onError(String message, String errCode) {
                hideLoading();
                linkTv.setClickable(true);
                showToast(message);
            }
        });
    }

    @OnClick({R.id.license1_preview, R.id.license_preview, R.id.business_preview, R.id.fire_preview, R.id.title_right})
    void onClick(View view) {
        // Until the shop record loads, every click does nothing, the support link included.
        if (shop == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.fire_preview:
                // Each preview sends a one-item list with position 0 to PicturePreviewActivity
                // under the keys "imgs" and "position". The list is cast to Serializable to fit in
                // the Bundle.
                List<String> fs = new ArrayList<>();
                fs.add(shop.getFireImgurl());
                Bundle fb = new Bundle();
                fb.putSerializable("imgs", (Serializable) fs);
                fb.putInt("position", 0);
                go(PicturePreviewActivity.class, fb);
                break;

            case R.id.business_preview:
                List<String> bs = new ArrayList<>();
                bs.add(shop.getBusImgurl());
                Bundle bb = new Bundle();
                bb.putSerializable("imgs", (Serializable) bs);
                bb.putInt("position", 0);
                go(PicturePreviewActivity.class, bb);
                break;

            case R.id.license_preview:
                List<String> ls = new ArrayList<>();
                ls.add(shop.getBusLicenseImg());
                Bundle lb = new Bundle();
                lb.putSerializable("imgs", (Serializable) ls);
                lb.putInt("position", 0);
                go(PicturePreviewActivity.class, lb);
                break;

            case R.id.license1_preview:
                List<String> l1s = new ArrayList<>();
                l1s.add(shop.getTaxImg());
                Bundle l1b = new Bundle();
                l1b.putSerializable("imgs", (Serializable) l1s);
                l1b.putInt("position", 0);
                go(PicturePreviewActivity.class, l1b);
                break;

            case R.id.title_right:
                // A filled index is used as it is. If it is filled but has no phone, only the
                // toast shows and no new fetch starts.
                if (App.getDataIndex().size() > 0) {
                    if (StringUtils.isEmpty((String) App.getDataIndex().get("SERVICE_PHONE"))) {
                        showToast("暂无客服电话");
                    } else {
                        showDialog();
                    }
                } else {
                    requestDataIndex();
                }
                break;
        }
    }

    private void showDialog() {
        if (dialog == null) {
            // The phone number is written into the dialog only here, on first creation, so later
            // changes to the index do not change the text shown.
            dialog = new Dialog(this, R.style.NoTitleDialogStyle);
            dialog.setContentView(R.layout.dialog_store_management);
            TextView cancelTv = (TextView) dialog.findViewById(R.id.cancel_tv);
            TextView sureTv = (TextView) dialog.findViewById(R.id.sure_tv);
            TextView dialogPhoneTv = (TextView) dialog.findViewById(R.id.dm_phone_tv);
            dialogPhoneTv.setText((CharSequence) App.getDataIndex().get("SERVICE_PHONE"));
            cancelTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
            sureTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    // The number is read from the index again at tap time, so "12345" becomes
                    // "tel:12345". ACTION_DIAL opens the dialer with the number filled in and does
                    // not place the call.
                    startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + App.getDataIndex().get("SERVICE_PHONE"))));
                }
            });
        }
        dialog.show();
    }
}

/*
 * Fetches one order by the id passed in the launch extras and fills a detail screen with its
 * state, order number, amounts, coupon code as text and QR image, and shop and service info.
 * initViewsAndEvents shows the share action and calls requestOrder. On success, that callback
 * stores the record in order and calls showOrder. onClick does nothing until order is set. Clicks
 * then open the shop or service detail screen with the matching id, or an SMS composer prefilled
 * with the shop name, order id and coupon code.
 */
package com.evlavik.haimi.ui.activity.my;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.evlavik.aiya.R;
import com.evlavik.haimi.base.BaseActivity;
import com.evlavik.haimi.model.request.OrderDetailsRequestObject;
import com.evlavik.haimi.model.request.OrderDetailsRequestParam;
import com.evlavik.haimi.model.response.OrderDetailsResponseObject;
import com.evlavik.haimi.model.response.OrderListResponseParam;
import com.evlavik.haimi.ui.activity.stronghold.ServiceDetailsActivity;
import com.evlavik.haimi.ui.activity.stronghold.StrongholdDetailsActivity;
import com.evlavik.haimi.utils.comm.GlideUtils;
import com.evlavik.haimi.utils.comm.NumberFormatTool;
import com.evlavik.haimi.utils.comm.StringUtils;
import com.evlavik.haimi.utils.http.HttpTool;
import com.evlavik.haimi.utils.qrcode.QRCodeTool;

/**
 * 订单详情
 */
public class OrderDetailsActivity extends BaseActivity {

    @Bind(R.id.ad_state_tv)
    TextView stateTv;
    @Bind(R.id.ad_order_no_tv)
    TextView orderNoTv;
    @Bind(R.id.ad_custom_name_tv)
    TextView customNameTv;
    @Bind(R.id.ao_return_tv)
    TextView returnTv;
    @Bind(R.id.ao_code_tv)
    TextView codeTv;
    @Bind(R.id.ao_qr_code_img)
    ImageView qrCodeImg;
    @Bind(R.id.ao_shop_name_tv)
    TextView shopNameTv;
    @Bind(R.id.ao_service_img)
    ImageView serviceImg;
    @Bind(R.id.ao_service_title_tv)
    TextView serviceTitleTv;
    @Bind(R.id.ao_service_time_tv)
    TextView serviceTimeTv;
    @Bind(R.id.ao_service_money_tv)
    TextView serviceMoneyTv;
    @Bind(R.id.title_right)
    TextView shareTv;

    private String orderId;
    private OrderListResponseParam order;

    @Override
    protected void getBundleExtras(Bundle extras) {
        // requestOrder sends this value unchanged, so a missing key leaves orderId null in the
        // request.
        orderId = extras.getString("orderId");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_order_details;
    }

    @Override
    protected void initViewsAndEvents() {
        // The shared title-right view is relabelled as the SMS share action and made visible,
        // because onClick sends its id to the sharing branch.
        shareTv.setText("短信分享");
        shareTv.setVisibility(View.VISIBLE);
        requestOrder();
    }

    private void requestOrder() {
        OrderDetailsRequestParam param = new OrderDetailsRequestParam();
        param.setOrderId(orderId);
        OrderDetailsRequestObject requestObject = new OrderDetailsRequestObject();
        requestObject.setParam(param);
        showLoading();
        httpTool.post(requestObject, "http://203.0.113.10:8080/aiya_interface/do?c=1032", new HttpTool.HttpCallBack<OrderDetailsResponseObject>() {
            @Override
            public void onSuccess(OrderDetailsResponseObject resp) {
                hideLoading();
                // order is set here and then rendered. Until this point it is null, and onClick
                // uses that as its ready check.
                order = resp.getRecord();
                showOrder();
            }

            @Override
            public void onError(String message, String errorCode) {
                hideLoading();
                showToast(message);
            }
        });
    }

    private void showOrder() {
        // State codes "0" to "3" each get their own label and color. Any other value, including
        // null, falls into the last branch.
        if (TextUtils.equals(order.getState(), "0")) {
            stateTv.setText("待付款");
            stateTv.setTextColor(getResources().getColor(R.color.color_money));
        } else if (TextUtils.equals(order.getState(), "1")) {
            stateTv.setText("待消费");
            stateTv.setTextColor(getResources().getColor(R.color.colorMain));
        } else if (TextUtils.equals(order.getState(), "2")) {
            stateTv.setText("已消费");
            stateTv.setTextColor(getResources().getColor(R.color.colorHint));
        } else if (TextUtils.equals(order.getState(), "3")) {
            stateTv.setText("已退订");
            stateTv.setTextColor(getResources().getColor(R.color.colorHint));
        } else {
            stateTv.setText("已取消");
            stateTv.setTextColor(getResources().getColor(R.color.colorHint));
        }
        orderNoTv.setText(order.getOrderId());
        customNameTv.setText(StringUtils.avoidNull(order.getMemberName()));
        returnTv.setText(NumberFormatTool.floatFormat(order.getReturnGold()));
        codeTv.setText(order.getCouponCode());
        // Renders the coupon code as an 800 by 800 QR image. Only when that succeeds is
        // QRCodeTool.USER_SCAN_CODE_FILE decoded into the image view; otherwise the view keeps
        // whatever the layout gave it.
        boolean success = QRCodeTool.createQRImage(order.getCouponCode(), 800, 800, null);
        if (success) qrCodeImg.setImageBitmap(BitmapFactory.decodeFile(QRCodeTool.USER_SCAN_CODE_FILE));
        shopNameTv.setText(StringUtils.avoidNull(order.getShopName()));
        // An empty goods image URL falls back to the default image, and both paths load through
        // GlideUtils.cornerImg.
        if (StringUtils.isEmpty(order.getGoodImgUrl())) GlideUtils.cornerImg(serviceImg, R.mipmap.default_img);
        else GlideUtils.cornerImg(serviceImg, order.getGoodImgUrl());
        serviceTitleTv.setText(StringUtils.avoidNull(order.getGoodName()));
        // The start and end hours are joined with a dash as they come, so "9:00" and "18:00" show
        // the label followed by "9:00-18:00".
        serviceTimeTv.setText("服务时段: " + order.getBusStartHours() + "-" + order.getBusEndHours());
        serviceMoneyTv.setText(NumberFormatTool.floatFormat(order.getGold()));
    }

    @OnClick({R.id.ao_shop_name_tv, R.id.ao_good_lyt, R.id.title_right})
    void onClick(View view) {
        // Clicks before the order loads, or after a failed load, are ignored, since every branch
        // reads order.
        if (order == null) return;
        switch (view.getId()) {
            case R.id.ao_shop_name_tv:
                Bundle bundle = new Bundle();
                bundle.putString("shopId", order.getShopId());
                go(StrongholdDetailsActivity.class, bundle);
                break;
            case R.id.ao_good_lyt:
                Bundle bundle1 = new Bundle();
                bundle1.putString("goodId", order.getGoodId());
                go(ServiceDetailsActivity.class, bundle1);
                break;
            case R.id.title_right:
                Intent sendIntent = new Intent(Intent.ACTION_SENDTO);
                // The empty smsto: recipient leaves the number for the user to enter, while
                // sms_body carries the prefilled message with shop name, order id and coupon code.
                sendIntent.setData(Uri.parse("smsto:"));
                sendIntent.putExtra("sms_body", "【金迷】" + order.getShopName() + "商家订单为" +
                        order.getOrderId() + "，消费劵码为" + order.getCouponCode() + "，请在结账时出示");
                startActivity(sendIntent);
                break;
        }
    }
}

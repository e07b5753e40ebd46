/*
 * Looks up an order by coupon code and lets the user mark it consumed. The code is either typed
 * into codeEt or comes back from ScanActivity, which scan launches after a camera-permission
 * check, through onActivityResult. sureCode posts the code, stores the returned record in order
 * and calls showOrder to fill the order panel. sureFee then posts an edit that sets that order's
 * state to "2", and closes with RESULT_OK when the "finish" extra was true. The order field links
 * these steps: sureFee reads its id, so a lookup must have succeeded first.
 */
package com.evlavik.haimi.ui.activity.my;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.PermissionChecker;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.evlavik.aiya.R;
import com.evlavik.haimi.base.BaseActivity;
import com.evlavik.haimi.model.request.OrderDetailsRequestObject;
import com.evlavik.haimi.model.request.OrderDetailsRequestParam;
import com.evlavik.haimi.model.request.OrderEditRequestObject;
import com.evlavik.haimi.model.request.OrderEditRequestParam;
import com.evlavik.haimi.model.response.OrderDetailsResponseObject;
import com.evlavik.haimi.model.response.OrderListResponseParam;
import com.evlavik.haimi.utils.comm.GlideUtils;
import com.evlavik.haimi.utils.comm.NumberFormatTool;
import com.evlavik.haimi.utils.comm.StringUtils;
import com.evlavik.haimi.utils.http.HttpTool;
import com.evlavik.haimi.utils.qrcode.ScanActivity;
import com.hyphenate.easeui.model.BaseResponseObject;

public class CodeConfirmActivity extends BaseActivity {

    @Bind(R.id.ac_code_et)
    EditText codeEt;
    @Bind(R.id.ac_sure_tv)
    TextView sureTv;
    @Bind(R.id.ac_service_lyt)
    LinearLayout serviceLyt;
    @Bind(R.id.ac_shop_name_tv)
    TextView shopNameTv;
    @Bind(R.id.ac_state_tv)
    TextView stateTv;
    @Bind(R.id.ac_service_img)
    ImageView serviceImg;
    @Bind(R.id.ac_service_name_tv)
    TextView serviceNameTv;
    @Bind(R.id.ac_service_time_tv)
    TextView serviceTimeTv;
    @Bind(R.id.ac_service_money_tv)
    TextView serviceMoneyTv;
    @Bind(R.id.ac_create_tv)
    TextView createTv;
    @Bind(R.id.ac_sure_fee_tv)
    TextView sureFeeTv;
    /**
     * Record from the last successful lookup; it is cleared at the start of each new lookup and
     * read by sureFee for the order id.
     */
    private OrderListResponseParam order;
    /**
     * Taken from the boolean extra "finish", which is false when absent; when true, a successful
     * sureFee returns RESULT_OK and closes the screen.
     */
    private boolean needFinish;

    @Override
    protected void getBundleExtras(Bundle extras) {
        needFinish=extras.getBoolean("finish");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_code_confirm;
    }

    @Override
    protected void initViewsAndEvents() {

    }

    /**
     * Requires order to be non-null. The state codes "0" to "3" each pick a label and a color, and
     * any other value, including null, falls to the last branch. The confirm-consumption button is
     * hidden first and shown only for state "1", so a previous order's button does not stay
     * visible. For example, state "2" gets a hint-colored label and the button stays hidden.
     */
    private void showOrder() {
        sureFeeTv.setVisibility(View.GONE);
        if (TextUtils.equals(order.getState(), "0")) {
            stateTv.setText("待付款");
            stateTv.setTextColor(getResources().getColor(R.color.color_money));
        } else if (TextUtils.equals(order.getState(), "1")) {
            stateTv.setText("待消费");
            stateTv.setTextColor(getResources().getColor(R.color.colorMain));
            sureFeeTv.setVisibility(View.VISIBLE);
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
        shopNameTv.setText(StringUtils.avoidNull(order.getShopName()));
        // An empty image URL falls back to the bundled default image.
        if(StringUtils.isEmpty(order.getGoodImgUrl())){
            GlideUtils.cornerImg(serviceImg,R.mipmap.default_img);
        }else {
            GlideUtils.cornerImg(serviceImg,order.getGoodImgUrl());
        }
        serviceNameTv.setText(StringUtils.avoidNull(order.getGoodName()));
        serviceTimeTv.setText("服务时段: "
                + order.getBusStartHours() + "-" + order.getBusEndHours());
        serviceMoneyTv.setText(NumberFormatTool.floatFormat(order.getGold()));
        createTv.setText(StringUtils.avoidNull(order.getOrderTime()));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // 80 is the request code passed by scan. Only the first result is checked because only the
        // camera permission is requested, and 48 is the scan request code matched in
        // onActivityResult.
        if (requestCode == 80) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                goForResult(ScanActivity.class,48);
            } else {
                showToast("请到设置界面设置拍照权限");
            }
        }
    }

    @OnClick(R.id.ac_scan_img)
    void scan(){
        // Runtime permission checks apply only from API 23; on earlier versions the scanner opens
        // directly.
        if (Build.VERSION.SDK_INT >= 23){
            int checkCallPhonePermission = PermissionChecker.checkSelfPermission(this,Manifest.permission.CAMERA);
            if(checkCallPhonePermission == PackageManager.PERMISSION_GRANTED){
                goForResult(ScanActivity.class, 48);
            }else{
                //申请相机权限
                ActivityCompat.requestPermissions(this,new String[]{Manifest.permission.CAMERA},80);
            }
        }else {
            goForResult(ScanActivity.class, 48);
        }
    }

    @OnClick(R.id.ac_sure_tv)
    void sureCode() {
        String code = StringUtils.getEditString(codeEt);
        // An empty input only shows a prompt and sends no request.
        if (TextUtils.isEmpty(code)) {
            showToast("请输入券码");
        } else {
            OrderDetailsRequestObject requestObject = new OrderDetailsRequestObject();
            OrderDetailsRequestParam param=new OrderDetailsRequestParam();
            param.setCouponCode(code);
            requestObject.setParam(param);
            // The button is disabled, the old order cleared and the panel hidden before posting,
            // so a second tap cannot start another lookup and stale details are not shown if it
            // fails. Both callbacks re-enable the button.
            sureTv.setClickable(false);
            showLoading();
            order = null;
            serviceLyt.setVisibility(View.GONE);
            httpTool.post(requestObject, "http://203.0.113.10:8080/aiya_interface/do?c=1032", new HttpTool.HttpCallBack<OrderDetailsResponseObject>() {
                @Override
                public void onSuccess(OrderDetailsResponseObject resp) {
                    sureTv.setClickable(true);
                    hideLoading();
                    // The panel is shown only after order is set, since showOrder reads it.
                    order = resp.getRecord();
                    serviceLyt.setVisibility(View.VISIBLE);
                    showOrder();
                }

                @Override
                public void onError(String message, String errorCode) {
                    sureTv.setClickable(true);
                    hideLoading();
                    showToast(message);
                }
            });
        }
    }

    @OnClick(R.id.ac_sure_fee_tv)
    void sureFee() {
        OrderEditRequestParam param=new OrderEditRequestParam();
        // Uses the id from the last lookup; "2" is the same code that showOrder renders as
        // consumed.
        param.setOrderId(order.getOrderId());
        param.setState("2");
        OrderEditRequestObject requestObject = new OrderEditRequestObject();
        requestObject.setParam(param);
        // The button is disabled while the request runs, so the order is not submitted twice; both
        // callbacks re-enable it.
        sureFeeTv.setClickable(false);
        showLoading();
        httpTool.post(requestObject, "http://203.0.113.10:8080/aiya_interface/do?c=1090", new HttpTool.HttpCallBack<BaseResponseObject>() {
            @Override
            public void onSuccess(BaseResponseObject resp) {
                sureFeeTv.setClickable(true);
                hideLoading();
                // Only the label text is updated and the input is cleared, not the label color,
                // and hiding the button keeps the same order from being confirmed again from this
                // panel.
                stateTv.setText("已消费");
                codeEt.setText("");
                sureFeeTv.setVisibility(View.GONE);
                if(needFinish){
                    setResult(RESULT_OK);
                    finish();
                }
            }

            @Override
            public void onError(String message, String errorCode) {
                sureFeeTv.setClickable(true);
                hideLoading();
                showToast(message);
            }
        });
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK from the scan request (48) fills the code field; the user still taps
        // confirm to look the code up.
        if(resultCode == RESULT_OK&&requestCode==48){
            codeEt.setText(data.getStringExtra("code"));
        }
    }
}

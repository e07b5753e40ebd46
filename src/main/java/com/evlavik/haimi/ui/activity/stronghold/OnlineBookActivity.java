/*
 * Shows one purchasable service and lets a logged-in user buy it with a payment password.
 * initViewsAndEvents reads info, so it relies on getBundleExtras having stored it first. Tapping
 * pay either sends a guest to the login screen or opens a password dialog. Submitting the password
 * posts a buy request. A paid response opens PaySuccessActivity with the order details. An unpaid
 * response closes this screen, and one error code offers a recharge screen instead of a plain
 * toast.
 */
package com.evlavik.haimi.ui.activity.stronghold;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.evlavik.aiya.R;
import com.evlavik.haimi.base.App;
import com.evlavik.haimi.base.BaseActivity;
import com.evlavik.haimi.model.request.BuyServiceRequestObject;
import com.evlavik.haimi.model.request.BuyServiceRequestParam;
import com.evlavik.haimi.model.response.BuyServiceResponseObject;
import com.evlavik.haimi.model.response.ServiceListResponseParam;
import com.evlavik.haimi.ui.activity.Login.LoginActivity;
import com.evlavik.haimi.ui.activity.my.HaiBiRechargeActivity;
import com.evlavik.haimi.ui.activity.my.SetPayPswActivity;
import com.evlavik.haimi.utils.comm.GlideUtils;
import com.evlavik.haimi.utils.comm.NumberFormatTool;
import com.evlavik.haimi.utils.comm.StringUtils;
import com.evlavik.haimi.utils.http.HttpTool;
import com.evlavik.haimi.view.ClearEditText;

public class OnlineBookActivity extends BaseActivity {

    @Bind(R.id.ab_img)
    ImageView img;
    @Bind(R.id.ab_title_tv)
    TextView titleTv;
    @Bind(R.id.ab_time_tv)
    TextView timeTv;
    @Bind(R.id.ab_money_tv)
    TextView moneyTv;
    @Bind(R.id.ab_pay_money_tv)
    TextView payMoneyTv;
    @Bind(R.id.ab_pay_tv)
    TextView payTv;
    /**
     * The service being bought, taken from the "info" extra. Its image, name, hours, gold price
     * and good id feed the screen and the purchase request.
     */
    private ServiceListResponseParam info;
    /**
     * Created on the first pay tap and reused afterwards, so its views are looked up and its
     * listeners attached only once.
     */
    private Dialog payDialog;

    @Override
    protected void getBundleExtras(Bundle extras) {
        // The "info" extra must hold a ServiceListResponseParam, or this cast throws
        // ClassCastException.
        info = (ServiceListResponseParam)extras.getSerializable("info");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_online_book;
    }

    @Override
    protected void initViewsAndEvents() {
        // The image is loaded only when the service has a URL. Otherwise the image view keeps
        // whatever the layout gives it.
        if(!StringUtils.isEmpty(info.getImgUrl())){
            GlideUtils.showImg(img,R.mipmap.default_img,info.getImgUrl());
        }
        titleTv.setText(StringUtils.avoidNull(info.getName()));
        // The label is followed by the start hour, a dash and the end hour, each shown as the
        // getter returns it.
        timeTv.setText("服务时段:" +info.getBusStartHours()+"-"+info.getBusEndHours());
        // The listed price and the amount to pay both show the same gold value, formatted the same
        // way.
        moneyTv.setText(NumberFormatTool.floatFormat(info.getGold()));
        payMoneyTv.setText(NumberFormatTool.floatFormat(info.getGold()));
    }

    @OnClick(R.id.ab_pay_tv)
    void pay(){
        // A null user from App.getUser_2() is handled as not logged in, so the login screen opens
        // and no dialog is shown.
        if(App.getUser_2() == null){
            go(LoginActivity.class);
            return;
        }
        showDialog();
    }

    private void showDialog(){
        if(payDialog == null){
            payDialog = new Dialog(this, R.style.NoTitleDialogStyle);
            payDialog.setContentView(R.layout.dialog_input_pay_pwd);
            // Touching outside does not close the dialog. It closes only through the close button,
            // the forgot-password link or a submitted password.
            payDialog.setCanceledOnTouchOutside(false);
            ImageButton closeImg = (ImageButton) payDialog.findViewById(R.id.dp_close_img);
            final ClearEditText pwdEt = (ClearEditText)payDialog.findViewById(R.id.dp_pwd_et);
            TextView forgetTv = (TextView)payDialog.findViewById(R.id.dp_forget_tv);
            closeImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    payDialog.dismiss();
                }
            });
            forgetTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    payDialog.dismiss();
                    go(SetPayPswActivity.class);
                }
            });
            // This runs when the keyboard action key is pressed in the password field. An empty
            // password only shows a toast and leaves the dialog open.
            pwdEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                    String pwd = StringUtils.getEditString(pwdEt);
                    if(TextUtils.isEmpty(pwd)){
                        showToast("请输入密码");
                    }else{
                        // The request starts before the dialog closes. The dialog object is kept
                        // for the next pay tap.
                        payMoney(pwd);
                        payDialog.dismiss();
                    }
                    // Returning false tells the framework the action was not consumed, so the
                    // editor's default handling still runs.
                    return false;
                }
            });
        }
        payDialog.show();
    }

    /**
     * Builds the buy request from the service's good id and the typed password. It shows the
     * loading state and disables the pay view until a callback arrives.
     */
    private void payMoney(String pwd){
        BuyServiceRequestParam param = new BuyServiceRequestParam();
        param.setGoodId(info.getGoodId());
        param.setPayPwd(pwd);
        BuyServiceRequestObject requestObject = new BuyServiceRequestObject();
        requestObject.setParam(param);
        showLoading();
        // Blocks a second purchase from the pay view while this one is pending. Both callbacks
        // make the view clickable again.
        payTv.setClickable(false);
        httpTool.post(requestObject, "http://203.0.113.10:8080/aiya_interface/do?c=1037", new HttpTool.HttpCallBack<BuyServiceResponseObject>() {
            @Override
            public void onSuccess(BuyServiceResponseObject resp) {
                hideLoading();
                payTv.setClickable(true);
                // Only an isPayDone of "1" counts as paid. The record's shop name, coupon code,
                // shop type, return gold and order id are passed under the keys that
                // PaySuccessActivity.getBundleExtras reads.
                if(TextUtils.equals(resp.getRecord().getIsPayDone(),"1")){
                    Bundle bundle = new Bundle();
                    bundle.putString("shopName",resp.getRecord().getShopName());
                    bundle.putString("code",resp.getRecord().getCouponCode());
                    bundle.putString("shopType",resp.getRecord().getShopType());
                    bundle.putFloat("money",resp.getRecord().getReturnGold());
                    bundle.putString("orderId",resp.getRecord().getOrderId());
                    go(PaySuccessActivity.class,bundle);
                }else{
                    // Any other isPayDone value shows a toast and closes this screen.
                    showToast("支付失败，请到我的订单页重新支付");
                    finish();
                }
            }

            @Override
            public void onError(String message, String errorCode) {
                hideLoading();
                payTv.setClickable(true);
                // Error code "103702" shows the server message in a dialog whose positive button
                // opens the recharge screen. Every other error only toasts the message.
                if(TextUtils.equals(errorCode, "103702")){
                    new AlertDialog.Builder(OnlineBookActivity.this).setTitle("温馨提示")
                            .setMessage(message)
                            .setPositiveButton("去充值", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int i) {
                                    dialog.dismiss();
                                    go(HaiBiRechargeActivity.class);
                                }
                            }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int i) {
                            dialog.dismiss();
                        }
                    }).create().show();
                }else{
                    showToast(message);
                }
            }
        });
    }
}

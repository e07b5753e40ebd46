/*
 * Lets the user pay the amount shown, by Alipay or WeChat Pay, and then reloads the stored user.
 * The amount comes from App's shared data index, which is fetched when empty. Confirming posts the
 * chosen payType and receives an order id. For Alipay it also receives a payment string that goes
 * straight to AliPayTool; for WeChat a second request fetches signed prepay fields for WXPayTool.
 * The Alipay outcome arrives through a listener and the WeChat outcome as an EventBus BaseResp
 * event, which is why isBindEventBusHere returns true. On success, both paths set RESULT_OK and
 * call refreshUser, which closes the screen.
 */
package com.evlavik.haimi.ui.activity.my;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.evlavik.aiya.R;
import com.evlavik.haimi.base.App;
import com.evlavik.haimi.base.BaseActivity;
import com.evlavik.haimi.base.SaveUserTool;
import com.evlavik.haimi.model.request.BaseRequestObject;
import com.evlavik.haimi.model.request.ShopFeeRequestObject;
import com.evlavik.haimi.model.request.ShopFeeRequestParam;
import com.evlavik.haimi.model.request.UserInfoRequestObject;
import com.evlavik.haimi.model.request.UserInfoRequestParam;
import com.evlavik.haimi.model.request.WeChatOrderRequestObject;
import com.evlavik.haimi.model.request.WeChatOrderRequestParam;
import com.evlavik.haimi.model.response.DataIndexResponseObject;
import com.evlavik.haimi.model.response.DataIndexResponseParam;
import com.evlavik.haimi.model.response.LoginResponseObject;
import com.evlavik.haimi.model.response.PayOrderRequestEntity;
import com.evlavik.haimi.model.response.ShopFeeResponseObject;
import com.evlavik.haimi.model.response.WeChatOrderResponseObject;
import com.evlavik.haimi.model.response.WeChatOrderResponseParam;
import com.evlavik.haimi.utils.WXPayTool;
import com.evlavik.haimi.utils.alipay.AliPayTool;
import com.evlavik.haimi.utils.http.HttpTool;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import org.greenrobot.eventbus.Subscribe;

/**
 * 描述：交保证金
 */
public class BusinessCheckInTip2Activity extends BaseActivity {

    @Bind(R.id.ab_money_tv)
    TextView moneyTv;
    @Bind(R.id.ab_pay_type_rg)
    RadioGroup payTypeRg;
    @Bind(R.id.ab_sure_tv)
    TextView sureTv;

    /**
     * These values are sent to the server as payType in sure(), and they also pick which
     * client-side payment path runs after the order response.
     */
    private static final int ALI_TYPE = 0;
    private static final int WECHAT_TYPE = 1;

    /**
     * Starts as WECHAT_TYPE and only the radio group listener changes it, so until the user
     * touches the group, confirming pays by WeChat.
     */
    private int payType = WECHAT_TYPE;

    /**
     * wxPayTool and wxPay are set only after a successful WeChat prepay response. The retry dialog
     * in onWeChatPayResultEvent reuses them to resend the same request without creating a new
     * order.
     */
    private WXPayTool wxPayTool;
    /**
     * orderId and aliParam come from the confirm response in sure(); aliParam is kept so a retry
     * from the Alipay failure dialog pays with the same string.
     */
    private String orderId;
    private String aliParam;
    private WXPayTool.WXPay wxPay;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_business_checkin_tip2;
    }

    @Override
    protected void initViewsAndEvents() {
        if (App.getDataIndex().size() <= 0) {
            requestDataIndex();
        } else {
            moneyTv.setText("¥" + App.getDataIndex().get("SYS_PROTOCOL"));
        }

        // A checked id other than the two radio buttons leaves payType unchanged.
        payTypeRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.ab_ali_rb:
                        payType = ALI_TYPE;
                        break;
                    case R.id.ab_wechat_rb:
                        payType = WECHAT_TYPE;
                        break;
                }
            }
        });
    }


    private void requestDataIndex() {
        showLoading();
        httpTool.post(new BaseRequestObject(), "http://203.0.113.10:8080/aiya_interface/do?c=1021", new HttpTool.HttpCallBack<DataIndexResponseObject>() {
            @Override
            public void onSuccess(DataIndexResponseObject resp) {
                hideLoading();
                // Clearing before refilling means the shared map holds only the names from this
                // response; if a name appears twice, its later entry overwrites the earlier one.
                App.getDataIndex().clear();
                for (DataIndexResponseParam data : resp.getDataList()) {
                    App.getDataIndex().put(data.getName(), data.getContent());
                }
                moneyTv.setText("¥" + App.getDataIndex().get("SYS_PROTOCOL"));
            }

            @Override
            public void onError(String message, String errorCode) {
                hideLoading();
                showToast(message);
            }
        });
    }


    /**
     * 支付宝支付
     */
    private void aliPay() {
        // A new AliPayTool and listener are built on every call, including retries from the
        // failure dialog, which call aliPay again with the same aliParam.
        AliPayTool aliPayTool = new AliPayTool(this);
        aliPayTool.setOnAliPayResultListener(new AliPayTool.OnAliPayResultListener() {
            @Override
            public void onPaySuccess() {
                showToast("您的保证金已提交");
                // The cached user is saved first, and then refreshUser replaces it with the
                // server's record; refreshUser finishes the screen whether or not that reload
                // succeeds.
                SaveUserTool.saveObject(App.getUser_2());
                setResult(RESULT_OK);
                refreshUser();
            }

            @Override
            public void onPayError(String resultInfo) {
                AlertDialog dialog = new AlertDialog.Builder(BusinessCheckInTip2Activity.this)
                        .setTitle("提示信息")
                        .setMessage("支付失败，是否重新支付")
                        .setCancelable(false)
                        .setNegativeButton("否", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Declining finishes without calling setResult, so the caller gets
                                // RESULT_CANCELED and, in the dashboard's onActivityResult, stays
                                // open.
                                finish();
                                dialog.dismiss();
                            }
                        }).setPositiveButton("是", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                aliPay();
                                dialog.dismiss();
                            }
                        })
                        .create();
                dialog.show();
            }
        });

        aliPayTool.pay(aliParam);
    }


    private void weChatPay() {
        // The trade type and type are fixed values; only orderId varies, and sure() must have set
        // it before this runs.
        WeChatOrderRequestParam param = new WeChatOrderRequestParam();
        param.setOrderId(orderId);
        param.setTradeType("APP");
        param.setType("1");

        WeChatOrderRequestObject requestObject = new WeChatOrderRequestObject();
        requestObject.setParam(param);

        showLoading();
        httpTool.post(requestObject, "http://203.0.113.10:8080/aiya_interface/do?c=1035", new HttpTool.HttpCallBack<WeChatOrderResponseObject>() {
            @Override
            public void onSuccess(WeChatOrderResponseObject resp) {
                hideLoading();
                WeChatOrderResponseParam weiXin = resp.getData();
                // Each signed prepay field is copied from the response into a WXPay, and a
                // WXPayTool is created with the response's app id. The payment result comes back
                // later through onWeChatPayResultEvent, not through this callback.
                PayOrderRequestEntity payOrderRequestEntity = weiXin.getParam();
                wxPay = new WXPayTool.WXPay();
                wxPay.setNonceStr(payOrderRequestEntity.getNoncestr());
                wxPay.setPrepayId(payOrderRequestEntity.getPrepayid());
                wxPay.setSign(payOrderRequestEntity.getSign());
                wxPay.setAppId(payOrderRequestEntity.getAppid());
                wxPay.setPartnerId(payOrderRequestEntity.getPartnerid());
                wxPay.setTimeStamp(payOrderRequestEntity.getTimestamp());
                wxPay.setPackageStr(payOrderRequestEntity.getPackageStr());

                wxPayTool = new WXPayTool(BusinessCheckInTip2Activity.this, weiXin.getParam().getAppid());
                wxPayTool.payRequest(wxPay);
            }

            @Override
            public void onError(String message, String errorCode) {
                hideLoading();
                showToast(message);
            }
        });
    }


    private void refreshUser() {
        UserInfoRequestObject requestObject = new UserInfoRequestObject();
        UserInfoRequestParam param = new UserInfoRequestParam(App.getUser_2().getMemberId());
        requestObject.setParam(param);
        showLoading();
        // Unlike the dashboard's version, this one shows loading and calls finish in both
        // callbacks, so after a successful payment the screen closes once the reload ends,
        // whatever its outcome.
        httpTool.post(requestObject, "http://203.0.113.10:8080/aiya_interface/do?c=1002", new HttpTool.HttpCallBack<LoginResponseObject>() {
            @Override
            public void onSuccess(LoginResponseObject resp) {
                hideLoading();
                App.setUser(resp.getRecord());
                SaveUserTool.saveObject(resp.getRecord());
                finish();

            }

            @Override
            public void onError(String message, String errorCode) {
                hideLoading();
                finish();
            }
        });
    }

    @Subscribe
    public void onWeChatPayResultEvent(BaseResp baseResp) {
        // 5: WeChat pay response type
        if (baseResp.getType() == 5) {
            // Events of any other type are ignored. errCode 0 counts as success, and every other
            // code opens the retry dialog.
            if (baseResp.errCode == 0) {
                showToast("您的保证金已提交");
                setResult(RESULT_OK);
                SaveUserTool.saveObject(App.getUser_2());
                refreshUser();
            } else {
                AlertDialog dialog = new AlertDialog.Builder(BusinessCheckInTip2Activity.this)
                        .setTitle("提示信息")
                        .setMessage("支付失败，是否重新支付")
                        .setCancelable(false)
                        .setNegativeButton("否", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                finish();
                                dialog.dismiss();
                            }
                        }).setPositiveButton("是", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The retry resends the stored wxPay through the existing
                                // wxPayTool without a new prepay request, so it depends on an
                                // earlier successful weChatPay response.
                                wxPayTool.payRequest(wxPay);
                                dialog.dismiss();
                            }
                        })
                        .create();
                dialog.show();
            }
        }
    }

    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    @OnClick(R.id.ab_sure_tv)
    void sure() {
        ShopFeeRequestParam param = new ShopFeeRequestParam();
        param.setPayType(payType);

        ShopFeeRequestObject requestObject = new ShopFeeRequestObject();
        requestObject.setParam(param);

        // The confirm view stays unclickable while the order request is pending, which blocks a
        // second order; both callbacks make it clickable again before doing anything else.
        sureTv.setClickable(false);
        showLoading();
        httpTool.post(requestObject, "http://203.0.113.10:8080/aiya_interface/do?c=1072", new HttpTool.HttpCallBack<ShopFeeResponseObject>() {
            @Override
            public void onSuccess(ShopFeeResponseObject resp) {
                sureTv.setClickable(true);
                hideLoading();
                orderId = resp.getRecord().getOrderId();
                // For Alipay the confirm response already carries the payment string. For WeChat,
                // a second request built from orderId is needed to get the signed prepay fields.
                if (payType == ALI_TYPE) {
                    aliParam = resp.getParam().getParamStr();
                    aliPay();
                } else {
                    weChatPay();
                }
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

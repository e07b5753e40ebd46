/*
 * Confirms and pays an order by WeChat or Alipay. Extras read in getBundleExtras decide whether an
 * order already exists (orderId, paramStr) or must first be created from goods data or an objId.
 * sure() either pays directly or posts an order-creation request whose response fills orderId and,
 * for Alipay, aliParam. aliPay hands aliParam to AliPayTool and gets the result back through a
 * listener. weChatPay fetches prepay fields for orderId and starts WXPayTool, and the WeChat
 * result returns through EventBus to onWeChatPayResultEvent. Success saves the user, sets
 * RESULT_OK and finishes; failure offers a retry dialog.
 */
package com.evlavik.haimi.ui.activity.my;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.evlavik.aiya.R;
import com.evlavik.haimi.base.App;
import com.evlavik.haimi.base.BaseActivity;
import com.evlavik.haimi.base.SaveUserTool;
import com.evlavik.haimi.joggle.object.request.ChargeAddRequestObject;
import com.evlavik.haimi.joggle.object.request.MemberBuyRequestObject;
import com.evlavik.haimi.joggle.object.response.ChargeAddResponseObject;
import com.evlavik.haimi.joggle.object.response.MemberBuyResponseObject;
import com.evlavik.haimi.joggle.param.request.ChargeAddRequestParam;
import com.evlavik.haimi.joggle.param.request.MemberBuyRequestParam;
import com.evlavik.haimi.model.request.WeChatOrderRequestObject;
import com.evlavik.haimi.model.request.WeChatOrderRequestParam;
import com.evlavik.haimi.model.request.goodsorder.GoodsOrderAddRequestObject;
import com.evlavik.haimi.model.request.goodsorder.GoodsOrderAddRequestParam;
import com.evlavik.haimi.model.response.MoneyConfigResponseParam;
import com.evlavik.haimi.model.response.PayOrderRequestEntity;
import com.evlavik.haimi.model.response.RechargeResponseObject;
import com.evlavik.haimi.model.response.WeChatOrderResponseObject;
import com.evlavik.haimi.model.response.WeChatOrderResponseParam;
import com.evlavik.haimi.utils.WXPayTool;
import com.evlavik.haimi.utils.alipay.AliPayTool;
import com.evlavik.haimi.utils.comm.DMLog;
import com.evlavik.haimi.utils.http.HttpTool;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import org.greenrobot.eventbus.Subscribe;

public class ConfirmRechargeActivity extends BaseActivity {
    @Bind(R.id.ab_pay_type_rg)
    RadioGroup payTypeRg;
    @Bind(R.id.sure_tv)
    TextView sureTv;
    @Bind(R.id.title_tv_message)
    TextView titleTvMessage;
    /**
     * From the "type" extra (0 when absent). Value 3 selects the goods-order path in sure() and
     * the success title; weChatPay also maps it to its type code.
     */
    private int rechargeType;
    private MoneyConfigResponseParam config;
    /**
     * Starts at WECHAT_TYPE until the radio group reports a change; the same 0/1 value is sent as
     * payMethod when an order is created.
     */
    private int payType = 0;
    private static final int WECHAT_TYPE = 0, ALI_TYPE = 1;
    /**
     * Set only when a "goodsList" extra exists; the rechargeType 3 branch of sure() reads it.
     */
    private GoodsOrderAddRequestParam param;
    /**
     * Comes from the extra or from an order-creation response, and weChatPay sends it to the
     * server; every payment result resets it to "".
     */
    private String orderId;
    private WXPayTool wxPayTool;
    /**
     * Kept with wxPayTool so the retry dialog can resend the same request without fetching new
     * prepay data.
     */
    private WXPayTool.WXPay wxPay;
    /**
     * Alipay order string from the "paramStr" extra or a creation response, passed unchanged to
     * AliPayTool.pay.
     */
    private String aliParam;
    /**
     * True when an "orderId" extra is present, meaning the order already exists and sure() skips
     * order creation.
     */
    private boolean orderDetail;
    private String objId;
    private String buyType;

    @Override
    protected void getBundleExtras(Bundle extras) {
        rechargeType = extras.getInt("type");
        config = (MoneyConfigResponseParam) extras.getSerializable("config");
        objId = extras.getString("objId");
        buyType = extras.getString("buyType");
        if (extras.containsKey("goodsList")) {
            String data = extras.getString("goodsList");
            param = JSON.parseObject(data, GoodsOrderAddRequestParam.class);
        }
        if (extras.containsKey("orderId")) {
            orderDetail = true;
            aliParam = extras.getString("paramStr");
            orderId = extras.getString("orderId");
        } else {
            orderDetail = false;
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_confirm_recharge;
    }

    @Override
    protected void initViewsAndEvents() {

        // Either a goods payment or an already-created order gets the payment title instead of the
        // layout's default.
        if (3 == rechargeType || !TextUtils.isEmpty(orderId)) {
            titleTvMessage.setText("确认支付");
        }
        payTypeRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Any other checked id leaves payType as it was.
                switch (i) {
                    case R.id.ab_wechat_rb:
                        payType = WECHAT_TYPE;
                        break;
                    case R.id.ab_ali_rb:
                        payType = ALI_TYPE;
                        break;
                }
            }
        });

    }

    /**
     * Builds a new AliPayTool with its result listener on each call, so a retry reuses the same
     * aliParam with a fresh tool. The confirm button is made clickable again before the payment
     * starts.
     */
    private void aliPay() {
        AliPayTool aliPayTool = new AliPayTool(this);
        aliPayTool.setOnAliPayResultListener(new AliPayTool.OnAliPayResultListener() {
            @Override
            public void onPaySuccess() {
                orderId = "";
                if (3 == rechargeType) {
                    titleTvMessage.setText("支付成功");
                } else {
                    showToast("充值成功");
                }
                if (rechargeType == 1) {
                    SaveUserTool.saveObject(App.getUser_2());
                } else {
                    SaveUserTool.saveObject(App.getUser_2());
                }
                // The result is set before finish() so the caller sees RESULT_OK.
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onPayError(String resultInfo) {
                orderId = "";
                // The dialog cannot be cancelled, so the user must choose. "No" closes the
                // activity, and "Yes" calls aliPay() again with the same aliParam.
                AlertDialog dialog = new AlertDialog.Builder(ConfirmRechargeActivity.this).setTitle("提示信息").setMessage("支付失败，是否重新支付").setCancelable(false).setNegativeButton("否", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        finish();
                        dialogInterface.dismiss();
                    }
                }).setPositiveButton("是", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        aliPay();
                        dialogInterface.dismiss();
                    }
                }).create();
                dialog.show();
            }
        });
        sureTv.setClickable(true);
        aliPayTool.pay(aliParam);
    }

    /**
     * Asks the server for WeChat prepay data for orderId and launches the WeChat payment with it.
     * The type code comes from rechargeType: 3 gives "0", 2 gives "2", and anything else (0, 1, …)
     * gives "1".
     */
    private void weChatPay() {
        WeChatOrderRequestParam param = new WeChatOrderRequestParam();
        param.setOrderId(orderId);
        param.setTradeType("APP");
        if (rechargeType == 3) {
            param.setType("0");
        } else if (rechargeType == 2) {
            param.setType("2");
        } else {
            param.setType("1");
        }
        WeChatOrderRequestObject requestObject = new WeChatOrderRequestObject();
        requestObject.setParam(param);
        showLoading();
        sureTv.setClickable(true);
        httpTool.post(requestObject, "http://203.0.113.1:8080/aiya_interface/do?c=1035", new HttpTool.HttpCallBack<WeChatOrderResponseObject>() {
            @Override
            public void onSuccess(WeChatOrderResponseObject resp) {
                hideLoading();
                // Each prepay field is copied into a WXPay, and the tool is built with the app id
                // returned in the same response.
                WeChatOrderResponseParam weiXin = resp.getData();
                PayOrderRequestEntity payOrderRequestEntity = weiXin.getParam();
                wxPay = new WXPayTool.WXPay();
                wxPay.setNonceStr(payOrderRequestEntity.getNoncestr());
                wxPay.setPrepayId(payOrderRequestEntity.getPrepayid());
                wxPay.setSign(payOrderRequestEntity.getSign());
                wxPay.setAppId(payOrderRequestEntity.getAppid());
                wxPay.setPartnerId(payOrderRequestEntity.getPartnerid());
                wxPay.setTimeStamp(payOrderRequestEntity.getTimestamp());
                wxPay.setPackageStr(payOrderRequestEntity.getPackageStr());
                wxPayTool = new WXPayTool(ConfirmRechargeActivity.this, weiXin.getParam().getAppid());
                wxPayTool.payRequest(wxPay);
            }

            @Override
            public void onError(String message, String errorCode) {
                hideLoading();
                showToast(message);
            }
        });
    }

    // WeChat SDK response, delivered through EventBus
    @Subscribe
    public void onWeChatPayResultEvent(BaseResp baseResp) {
        // Any delivered response clears orderId, but only pay responses (COMMAND_PAY_BY_WX) are
        // handled. In those, errCode 0 means success and any other code opens the retry dialog.
        orderId = "";
        DMLog.d("微信回调" + orderId);
        if (baseResp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            if (baseResp.errCode == 0) {
                if (3 == rechargeType) {
                    titleTvMessage.setText("支付成功");
                } else {
                    showToast("充值成功");
                }
                if (rechargeType == 0) {
                    SaveUserTool.saveObject(App.getUser_2());
                } else {
                    SaveUserTool.saveObject(App.getUser_2());
                }
                setResult(RESULT_OK);
                finish();
            } else {
                // "Yes" resends the stored wxPay through wxPayTool; both are set only after
                // weChatPay has received a successful prepay response.
                AlertDialog dialog = new AlertDialog.Builder(this).setTitle("提示信息").setMessage("支付失败，是否重新支付").setCancelable(false).setNegativeButton("否", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        finish();
                        dialogInterface.dismiss();
                    }
                }).setPositiveButton("是", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        wxPayTool.payRequest(wxPay);
                        dialogInterface.dismiss();
                    }
                }).create();
                dialog.show();
            }
        }
    }

    /**
     * onWeChatPayResultEvent depends on EventBus delivery, and this hook answers true for it.
     */
    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    /**
     * When WeChat is selected, the installed check runs before either path. With an existing order
     * the payment starts at once. Otherwise one of three creation requests runs: a goods order
     * when rechargeType is 3, else an objId purchase chosen by buyType matching one of two
     * literals. If none match, the tap does nothing.
     */
    @OnClick(R.id.sure_tv)
    void sure() {
        if (payType == WECHAT_TYPE) {
            WXPayTool tool = new WXPayTool(this);
            if (!tool.hasWeixin(this)) {
                showToast("您的手机未安装微信，无法微信支付");
                return;
            }
        }
        if (orderDetail) {
            // The button is disabled against repeat taps while the payment starts; aliPay and
            // weChatPay turn it back on.
            sureTv.setClickable(false);
            if (payType == ALI_TYPE) {
                aliPay();
            } else {
                weChatPay();
            }
        } else {
            if (rechargeType == 3) {
                // Goods orders take payMethod as a string, e.g. ALI_TYPE gives "1".
                param.setPayMethod(payType + "");
                GoodsOrderAddRequestObject object = new GoodsOrderAddRequestObject();
                object.setParam(param);
                showLoading();
                sureTv.setClickable(false);
                httpTool.post(object, "http://203.0.113.1:8080/aiya_interface/do?c=1034", new HttpTool.HttpCallBack<RechargeResponseObject>() {
                    @Override
                    public void onSuccess(RechargeResponseObject resp) {
                        hideLoading();
                        // orderId must be set before weChatPay, which reads it. For Alipay the
                        // response also carries the string that aliPay passes to the SDK.
                        orderId = resp.getRecord().getOrderId();
                        if (payType == ALI_TYPE) {
                            aliParam = resp.getParam().getParamStr();
                            aliPay();
                        } else {
                            weChatPay();
                        }
                    }

                    @Override
                    public void onError(String message, String errorCode) {
                        // Re-enabled on error so the user can tap again.
                        sureTv.setClickable(true);
                        hideLoading();
                        showToast(message);
                    }
                });
            } else if(!TextUtils.isEmpty(buyType) && buyType.equals("金豆")){
                // This local param hides the field of the same name, so the goods data is not
                // touched here.
                ChargeAddRequestParam param=new ChargeAddRequestParam();
                param.setObjId(objId);
                // This request takes payMethod as the int itself (0 or 1), not a string.
                param.setPayMethod(payType);

                ChargeAddRequestObject requestObject=new ChargeAddRequestObject();
                requestObject.setParam(param);
                showLoading();
                sureTv.setClickable(false);
                httpTool.post(requestObject, "http://203.0.113.1:8080/aiya_interface/do?c=1066", new HttpTool.HttpCallBack<ChargeAddResponseObject>() {
                    @Override
                    public void onSuccess(ChargeAddResponseObject resp) {
                        hideLoading();
                        sureTv.setClickable(true);
                        hideLoading();
                        // The same split as the goods branch: orderId first, then Alipay with the
                        // returned string or WeChat with the new orderId.
                        orderId = resp.getRecord().getOrderId();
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
            }else if(!TextUtils.isEmpty(buyType) && buyType.equals("会员")){
                MemberBuyRequestParam param=new MemberBuyRequestParam();
                // The objId from the extras identifies what is bought, and payMethod carries the
                // selected 0/1 payType.
                param.setObjid(objId);
                param.setPayMethod(payType);

                MemberBuyRequestObject requestObject=new MemberBuyRequestObject();
                requestObject.setParam(param);
                showLoading();
                sureTv.setClickable(false);
                httpTool.post(requestObject, "http://203.0.113.1:8080/aiya_interface/do?c=1070", new HttpTool.HttpCallBack<MemberBuyResponseObject>() {
                    @Override
                    public void onSuccess(MemberBuyResponseObject resp) {
                        hideLoading();
                        sureTv.setClickable(true);
                        // orderId is stored before weChatPay runs, since it sends this value to
                        // get the prepay data.
                        orderId = resp.getRecord().getOrderId();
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


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs the generated binder, which fills the three @Bind fields and wires sure_tv to
        // sure(). Views are looked up in this activity, so this call comes after super.onCreate.
        ButterKnife.bind(this);
    }
}

/*
 * Wraps a WeChat Open SDK API handle: a constructor creates it, hasWeixin asks whether the client
 * is installed, and payRequest copies the order fields from a WXPay holder into a PayReq and sends
 * it, handing control to the WeChat client.
 */
package com.evlavik.haimi.utils;

import android.app.Activity;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信支付: 用服务器下单返回的参数调起微信，支付结果由微信回调页经 EventBus 发出
 */
public class WXPayTool {

    private IWXAPI api;

    public WXPayTool(Activity activity) {
        // Created with a null app id and not registered; only the other constructor calls
        // registerApp.
        api = WXAPIFactory.createWXAPI(activity, null);
    }

    public WXPayTool(Activity activity, String appId) {
        api = WXAPIFactory.createWXAPI(activity, appId);
        api.registerApp(appId);
    }

    public boolean hasWeixin(Activity activity) {
        return api.isWXAppInstalled();
    }

    /**
     * Each field is copied unchanged, with packageStr going to the SDK's packageValue; nothing is
     * returned, because sendReq only starts the WeChat flow.
     */
    public void payRequest(WXPay pay) {
        PayReq req = new PayReq();
        req.appId = pay.getAppId();
        req.partnerId = pay.getPartnerId();
        req.prepayId = pay.getPrepayId();
        req.nonceStr = pay.getNonceStr();
        req.timeStamp = pay.getTimeStamp();
        req.packageValue = pay.getPackageStr();
        req.sign = pay.getSign();
        api.sendReq(req);
    }

    /**
     * 微信下单参数
     */
    public static class WXPay {
        /**
         * Plain holder filled from the server's order response; every value, the timestamp
         * included, is kept as a string.
         */
        private String appId;
        private String partnerId;
        private String prepayId;
        private String nonceStr;
        private String timeStamp;
        private String packageStr;
        private String sign;

        public String getAppId() {
            return appId;
        }

        public void setAppId(String appId) {
            this.appId = appId;
        }

        public String getPartnerId() {
            return partnerId;
        }

        public void setPartnerId(String partnerId) {
            this.partnerId = partnerId;
        }

        public String getPrepayId() {
            return prepayId;
        }

        public void setPrepayId(String prepayId) {
            this.prepayId = prepayId;
        }

        public String getNonceStr() {
            return nonceStr;
        }

        public void setNonceStr(String nonceStr) {
            this.nonceStr = nonceStr;
        }

        public String getTimeStamp() {
            return timeStamp;
        }

        public void setTimeStamp(String timeStamp) {
            this.timeStamp = timeStamp;
        }

        public String getPackageStr() {
            return packageStr;
        }

        public void setPackageStr(String packageStr) {
            this.packageStr = packageStr;
        }

        public String getSign() {
            return sign;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }
    }
}

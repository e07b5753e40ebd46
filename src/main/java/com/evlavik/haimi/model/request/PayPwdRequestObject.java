/*
 * Request envelope holding a PayPwdRequestParam in param, in addition to the BaseRequestObject
 * members.
 */
package com.evlavik.haimi.model.request;

public class PayPwdRequestObject extends BaseRequestObject {

    private PayPwdRequestParam param;

    public PayPwdRequestParam getParam() {
        return param;
    }

    public void setParam(PayPwdRequestParam param) {
        this.param = param;
    }
}

/*
 * Adds one withdraw parameter object to the base request fields; it is null until set.
 */
package com.evlavik.haimi.model.request;

public class WithdrawRequestObject extends BaseRequestObject {

    private WithdrawRequestParam param;

    public WithdrawRequestParam getParam() {
        return param;
    }

    public void setParam(WithdrawRequestParam param) {
        this.param = param;
    }
}

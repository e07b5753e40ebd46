/*
 * Request wrapper that adds one AutoBankRequestParam to BaseRequestObject.
 */
package com.evlavik.haimi.model.request;

public class AutoBankRequestObject extends BaseRequestObject {
    private AutoBankRequestParam param;

    public AutoBankRequestParam getParam() {
        return param;
    }

    public void setParam(AutoBankRequestParam param) {
        this.param = param;
    }
}

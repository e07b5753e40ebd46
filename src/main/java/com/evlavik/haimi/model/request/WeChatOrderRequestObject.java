/*
 * Adds one WeChat order parameter object to the base request fields; it stays null until set.
 */
package com.evlavik.haimi.model.request;

public class WeChatOrderRequestObject extends BaseRequestObject {

    private WeChatOrderRequestParam param;

    public WeChatOrderRequestParam getParam() {
        return param;
    }

    public void setParam(WeChatOrderRequestParam param) {
        this.param = param;
    }
}

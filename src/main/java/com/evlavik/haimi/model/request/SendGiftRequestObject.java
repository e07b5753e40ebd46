/*
 * Request envelope holding a SendGiftRequestParam in param, in addition to the BaseRequestObject
 * members.
 */
package com.evlavik.haimi.model.request;

public class SendGiftRequestObject extends BaseRequestObject {

    private SendGiftRequestParam param;

    public SendGiftRequestParam getParam() {
        return param;
    }

    public void setParam(SendGiftRequestParam param) {
        this.param = param;
    }
}

/*
 * Pairs the inherited common request fields with one EaseUserRequestParam payload.
 */
package com.evlavik.haimi.model.request;

public class EaseUserRequestObject extends BaseRequestObject {

    private EaseUserRequestParam param;

    public EaseUserRequestParam getParam() {
        return param;
    }

    public void setParam(EaseUserRequestParam param) {
        this.param = param;
    }
}

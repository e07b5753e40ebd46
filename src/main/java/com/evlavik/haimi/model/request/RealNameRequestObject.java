/*
 * Request wrapper that adds one RealNameRequestParam to BaseRequestObject.
 */
package com.evlavik.haimi.model.request;

public class RealNameRequestObject extends BaseRequestObject {

    private RealNameRequestParam param;

    public RealNameRequestParam getParam() {
        return param;
    }

    public void setParam(RealNameRequestParam param) {
        this.param = param;
    }
}

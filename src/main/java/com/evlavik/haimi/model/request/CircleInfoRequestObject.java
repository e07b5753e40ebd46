/*
 * Pairs the inherited common request fields with one CircleInfoRequestParam payload.
 */
package com.evlavik.haimi.model.request;

public class CircleInfoRequestObject extends BaseRequestObject {

    private CircleInfoRequestParam param;

    public CircleInfoRequestParam getParam() {
        return param;
    }

    public void setParam(CircleInfoRequestParam param) {
        this.param = param;
    }
}

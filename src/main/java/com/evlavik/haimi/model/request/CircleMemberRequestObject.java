/*
 * Pairs the inherited common request fields with one CircleMemberRequestParam payload.
 */
package com.evlavik.haimi.model.request;

public class CircleMemberRequestObject extends BaseRequestObject {

    private CircleMemberRequestParam param;

    public CircleMemberRequestParam getParam() {
        return param;
    }

    public void setParam(CircleMemberRequestParam param) {
        this.param = param;
    }
}

/*
 * Pairs the inherited common request fields with one ExitCircleRequestParam payload.
 */
package com.evlavik.haimi.model.request;

public class ExitCircleRequestObject extends BaseRequestObject {

    private ExitCircleRequestParam param;

    public ExitCircleRequestParam getParam() {
        return param;
    }

    public void setParam(ExitCircleRequestParam param) {
        this.param = param;
    }
}

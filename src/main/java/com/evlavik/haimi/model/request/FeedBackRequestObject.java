/*
 * Pairs the inherited common request fields with one FeedBackRequestParam payload.
 */
package com.evlavik.haimi.model.request;

public class FeedBackRequestObject extends BaseRequestObject {

    private FeedBackRequestParam param;

    public FeedBackRequestParam getParam() {
        return param;
    }

    public void setParam(FeedBackRequestParam param) {
        this.param = param;
    }
}

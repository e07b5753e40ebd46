/*
 * Pairs the inherited common request fields with a single AddCommentRequestParam payload.
 */
package com.evlavik.haimi.model.request;

public class AddCommentRequestObject extends BaseRequestObject {

    private AddCommentRequestParam param;

    public AddCommentRequestParam getParam() {
        return param;
    }

    public void setParam(AddCommentRequestParam param) {
        this.param = param;
    }
}

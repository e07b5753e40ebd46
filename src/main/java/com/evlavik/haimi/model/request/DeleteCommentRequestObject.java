/*
 * Pairs the inherited common request fields with one DeleteCommentRequestParam payload.
 */
package com.evlavik.haimi.model.request;

public class DeleteCommentRequestObject extends BaseRequestObject {

    private DeleteCommentRequestParam param;

    public DeleteCommentRequestParam getParam() {
        return param;
    }

    public void setParam(DeleteCommentRequestParam param) {
        this.param = param;
    }
}

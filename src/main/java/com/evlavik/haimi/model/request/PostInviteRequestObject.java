/*
 * Request envelope that adds one PostInviteRequestParam, stored in param, to the BaseRequestObject
 * members.
 */
package com.evlavik.haimi.model.request;

public class PostInviteRequestObject extends BaseRequestObject {

    private PostInviteRequestParam param;

    public PostInviteRequestParam getParam() {
        return param;
    }

    public void setParam(PostInviteRequestParam param) {
        this.param = param;
    }
}

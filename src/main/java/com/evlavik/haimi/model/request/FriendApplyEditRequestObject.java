/*
 * Pairs the inherited common request fields with one FriendApplyEditRequestParam payload.
 */
package com.evlavik.haimi.model.request;

/**
 * 处理好友申请
 */
public class FriendApplyEditRequestObject extends BaseRequestObject {

    private FriendApplyEditRequestParam param;

    public FriendApplyEditRequestParam getParam() {
        return param;
    }

    public void setParam(FriendApplyEditRequestParam param) {
        this.param = param;
    }
}

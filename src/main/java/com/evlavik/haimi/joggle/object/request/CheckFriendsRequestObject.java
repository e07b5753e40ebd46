/*
 * Request body carrying one CheckFriendsRequestParam in param.
 */
package com.evlavik.haimi.joggle.object.request;

import com.evlavik.haimi.joggle.param.request.CheckFriendsRequestParam;
import com.evlavik.haimi.model.request.BaseRequestObject;

public class CheckFriendsRequestObject extends BaseRequestObject {

    private static final long serialVersionUID = -2310006635629486879L;

    /**
     * Set by the caller before posting.
     */
    private CheckFriendsRequestParam param;

    public CheckFriendsRequestParam getParam() {
        return param;
    }

    public void setParam(CheckFriendsRequestParam param) {
        this.param = param;
    }
}

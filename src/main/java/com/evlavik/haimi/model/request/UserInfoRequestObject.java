/*
 * Adds one user-info parameter object to the base request fields; it is null until set.
 */
package com.evlavik.haimi.model.request;

public class UserInfoRequestObject extends BaseRequestObject {

    private UserInfoRequestParam param;

    public UserInfoRequestParam getParam() {
        return param;
    }

    public void setParam(UserInfoRequestParam param) {
        this.param = param;
    }
}

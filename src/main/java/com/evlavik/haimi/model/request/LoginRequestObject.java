/*
 * Request envelope holding a LoginRequestParam in param, alongside the BaseRequestObject members.
 */
package com.evlavik.haimi.model.request;

public class LoginRequestObject extends BaseRequestObject {

    private LoginRequestParam param;

    public LoginRequestParam getParam() {
        return param;
    }

    public void setParam(LoginRequestParam param) {
        this.param = param;
    }
}

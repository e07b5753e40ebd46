/*
 * Request envelope holding a RegisterRequestParam in param, on top of what BaseRequestObject
 * provides.
 */
package com.evlavik.haimi.model.request;

public class RegisterRequestObject extends BaseRequestObject {

    private RegisterRequestParam param;

    public RegisterRequestParam getParam() {
        return param;
    }

    public void setParam(RegisterRequestParam param) {
        this.param = param;
    }
}

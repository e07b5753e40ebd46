/*
 * Adds one validation parameter object to the base request fields; it is null until set.
 */
package com.evlavik.haimi.model.request;

public class ValidationRequestObject extends BaseRequestObject {

    private ValidationRequestParam param;

    public ValidationRequestParam getParam() {
        return param;
    }

    public void setParam(ValidationRequestParam param) {
        this.param = param;
    }
}

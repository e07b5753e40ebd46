/*
 * Request envelope holding a MySongRequestParam in param, in addition to the BaseRequestObject
 * members.
 */
package com.evlavik.haimi.model.request;

public class MySongRequestObject extends BaseRequestObject {

    private MySongRequestParam param;

    public MySongRequestParam getParam() {
        return param;
    }

    public void setParam(MySongRequestParam param) {
        this.param = param;
    }
}

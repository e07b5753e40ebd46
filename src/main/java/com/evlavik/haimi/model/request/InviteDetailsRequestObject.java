/*
 * Request envelope that adds a single InviteDetailsRequestParam, stored in param, to the
 * BaseRequestObject members.
 */
package com.evlavik.haimi.model.request;

public class InviteDetailsRequestObject extends BaseRequestObject {

    private InviteDetailsRequestParam param;

    public InviteDetailsRequestParam getParam() {
        return param;
    }

    public void setParam(InviteDetailsRequestParam param) {
        this.param = param;
    }
}

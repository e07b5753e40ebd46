/*
 * Request envelope that carries an InviteStateRequestParam in param, on top of what
 * BaseRequestObject supplies.
 */
package com.evlavik.haimi.model.request;

public class InviteStateRequestObject extends BaseRequestObject {

    private InviteStateRequestParam param;

    public InviteStateRequestParam getParam() {
        return param;
    }

    public void setParam(InviteStateRequestParam param) {
        this.param = param;
    }
}

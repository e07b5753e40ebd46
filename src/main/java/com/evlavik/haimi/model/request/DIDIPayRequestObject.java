/*
 * Request wrapper that adds one DIDIPayRequestParam to BaseRequestObject.
 */
package com.evlavik.haimi.model.request;

public class DIDIPayRequestObject extends BaseRequestObject {
    private DIDIPayRequestParam param;

    public DIDIPayRequestParam getParam() {
        return param;
    }

    public void setParam(DIDIPayRequestParam param) {
        this.param = param;
    }
}

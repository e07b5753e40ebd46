/*
 * Request wrapper that adds one DIDIInfoRequestParam to BaseRequestObject.
 */
package com.evlavik.haimi.model.request;

public class DIDIInfoRequestObject extends BaseRequestObject {
    private DIDIInfoRequestParam param;

    public DIDIInfoRequestParam getParam() {
        return param;
    }

    public void setParam(DIDIInfoRequestParam param) {
        this.param = param;
    }
}

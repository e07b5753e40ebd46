/*
 * Wraps one AdRequestParam together with the common fields inherited from BaseRequestObject.
 */
package com.evlavik.haimi.model.request;

public class AdRequestObject extends BaseRequestObject {

    private AdRequestParam param;

    public AdRequestParam getParam() {
        return param;
    }

    public void setParam(AdRequestParam param) {
        this.param = param;
    }
}

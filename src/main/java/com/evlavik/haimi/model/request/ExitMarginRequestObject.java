/*
 * Adds one ExitMarginRequestParam payload to the common fields inherited from BaseRequestObject.
 */
package com.evlavik.haimi.model.request;

public class ExitMarginRequestObject extends BaseRequestObject {

    private ExitMarginRequestParam param;

    public ExitMarginRequestParam getParam() {
        return param;
    }

    public void setParam(ExitMarginRequestParam param) {
        this.param = param;
    }
}

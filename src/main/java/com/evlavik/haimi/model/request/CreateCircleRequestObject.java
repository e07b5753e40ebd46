/*
 * Adds one CreateCircleRequestParam payload to the common fields inherited from BaseRequestObject.
 */
package com.evlavik.haimi.model.request;

public class CreateCircleRequestObject extends BaseRequestObject {

    private CreateCircleRequestParam param;

    public CreateCircleRequestParam getParam() {
        return param;
    }

    public void setParam(CreateCircleRequestParam param) {
        this.param = param;
    }
}

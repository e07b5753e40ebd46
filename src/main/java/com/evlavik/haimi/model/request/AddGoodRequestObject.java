/*
 * Adds one AddGoodRequestParam payload to the common fields inherited from BaseRequestObject.
 */
package com.evlavik.haimi.model.request;

public class AddGoodRequestObject extends BaseRequestObject {

    private AddGoodRequestParam param;

    public AddGoodRequestParam getParam() {
        return param;
    }

    public void setParam(AddGoodRequestParam param) {
        this.param = param;
    }
}

/*
 * Adds one AddImageRequestParam payload to the common fields inherited from BaseRequestObject.
 */
package com.evlavik.haimi.model.request;

public class AddImageRequestObject extends BaseRequestObject {

    private AddImageRequestParam param;

    public AddImageRequestParam getParam() {
        return param;
    }

    public void setParam(AddImageRequestParam param) {
        this.param = param;
    }
}

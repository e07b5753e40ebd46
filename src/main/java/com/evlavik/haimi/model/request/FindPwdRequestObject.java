/*
 * Adds one FindPwdRequestParam payload to the common fields inherited from BaseRequestObject.
 */
package com.evlavik.haimi.model.request;

public class FindPwdRequestObject extends BaseRequestObject {

    private FindPwdRequestParam param;

    public FindPwdRequestParam getParam() {
        return param;
    }

    public void setParam(FindPwdRequestParam param) {
        this.param = param;
    }
}

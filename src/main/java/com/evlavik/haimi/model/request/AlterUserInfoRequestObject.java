/*
 * Adds one AlterUserInfoRequestParam payload to the common fields inherited from
 * BaseRequestObject.
 */
package com.evlavik.haimi.model.request;

public class AlterUserInfoRequestObject extends BaseRequestObject {

    private AlterUserInfoRequestParam param;

    public AlterUserInfoRequestParam getParam() {
        return param;
    }

    public void setParam(AlterUserInfoRequestParam param) {
        this.param = param;
    }
}

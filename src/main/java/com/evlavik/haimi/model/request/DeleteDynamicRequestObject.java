/*
 * Request wrapper that adds one DeleteDynamicRequestParam to BaseRequestObject.
 */
package com.evlavik.haimi.model.request;

public class DeleteDynamicRequestObject extends BaseRequestObject {

    private DeleteDynamicRequestParam param;

    public DeleteDynamicRequestParam getParam() {
        return param;
    }

    public void setParam(DeleteDynamicRequestParam param) {
        this.param = param;
    }
}

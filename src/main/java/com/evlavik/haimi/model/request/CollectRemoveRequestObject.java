/*
 * Adds one CollectRemoveRequestParam payload to the common fields inherited from
 * BaseRequestObject.
 */
package com.evlavik.haimi.model.request;

public class CollectRemoveRequestObject extends BaseRequestObject {

    private CollectRemoveRequestParam param;

    public CollectRemoveRequestParam getParam() {
        return param;
    }

    public void setParam(CollectRemoveRequestParam param) {
        this.param = param;
    }
}

/*
 * Adds one CardRequestParam payload to the common fields inherited from BaseRequestObject.
 */
package com.evlavik.haimi.model.request;

public class CardRequestObject extends BaseRequestObject {

    private CardRequestParam param;

    public CardRequestParam getParam() {
        return param;
    }

    public void setParam(CardRequestParam param) {
        this.param = param;
    }
}

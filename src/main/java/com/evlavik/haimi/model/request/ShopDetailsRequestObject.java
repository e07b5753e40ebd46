/*
 * Request envelope that adds one ShopDetailsRequestParam, stored in param, to what
 * BaseRequestObject supplies.
 */
package com.evlavik.haimi.model.request;

public class ShopDetailsRequestObject extends BaseRequestObject {

    private ShopDetailsRequestParam param;

    public ShopDetailsRequestParam getParam() {
        return param;
    }

    public void setParam(ShopDetailsRequestParam param) {
        this.param = param;
    }
}

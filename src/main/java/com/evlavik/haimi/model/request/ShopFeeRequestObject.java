/*
 * Request envelope that carries a ShopFeeRequestParam in param, on top of BaseRequestObject.
 */
package com.evlavik.haimi.model.request;

public class ShopFeeRequestObject extends BaseRequestObject {

    private ShopFeeRequestParam param;

    public ShopFeeRequestParam getParam() {
        return param;
    }

    public void setParam(ShopFeeRequestParam param) {
        this.param = param;
    }
}

/*
 * Request envelope holding a ShopAddRequestParam in param, in addition to the BaseRequestObject
 * members.
 */
package com.evlavik.haimi.model.request;

public class ShopAddRequestObject extends BaseRequestObject {

    private ShopAddRequestParam param;

    public ShopAddRequestParam getParam() {
        return param;
    }

    public void setParam(ShopAddRequestParam param) {
        this.param = param;
    }
}

/*
 * Request envelope holding a ShopEditRequestParam in param, alongside the BaseRequestObject
 * members.
 */
package com.evlavik.haimi.model.request;

public class ShopEditRequestObject extends BaseRequestObject {

    private ShopEditRequestParam param;

    public ShopEditRequestParam getParam() {
        return param;
    }

    public void setParam(ShopEditRequestParam param) {
        this.param = param;
    }
}

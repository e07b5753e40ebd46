/*
 * Request wrapper for one ShopAddCarRequestParam, built with it or empty.
 */
package com.evlavik.haimi.model.request;

public class ShopAddCarRequestObject extends BaseRequestObject {
    private ShopAddCarRequestParam param;

    public ShopAddCarRequestObject(ShopAddCarRequestParam param) {
        this.param = param;
    }

    public ShopAddCarRequestParam getParam() {
        return param;
    }

    public void setParam(ShopAddCarRequestParam param) {
        this.param = param;
    }

    /**
     * Leaves param null until setParam is called.
     */
    public ShopAddCarRequestObject() {
        super();
    }
}

/*
 * Request wrapper for one ShopDetailRequestParam, built with it or empty.
 */
package com.evlavik.haimi.model.request;

public class ShopDetailRequestObject extends BaseRequestObject {
    private ShopDetailRequestParam param;

    public ShopDetailRequestObject(ShopDetailRequestParam param) {
        this.param = param;
    }

    /**
     * Leaves param null until setParam is called.
     */
    public ShopDetailRequestObject() {
    }

    public ShopDetailRequestParam getParam() {
        return param;
    }

    public void setParam(ShopDetailRequestParam param) {
        this.param = param;
    }
}

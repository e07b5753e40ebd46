/*
 * Request envelope that carries a ShopActRequestParam in param, on top of BaseRequestObject.
 */
package com.evlavik.haimi.model.request;

public class ShopActRequestObject extends BaseRequestObject {

    private ShopActRequestParam param;

    public ShopActRequestParam getParam() {
        return param;
    }

    public void setParam(ShopActRequestParam param) {
        this.param = param;
    }
}

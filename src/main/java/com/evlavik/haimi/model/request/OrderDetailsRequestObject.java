/*
 * Request envelope that carries an OrderDetailsRequestParam in param, on top of what
 * BaseRequestObject supplies.
 */
package com.evlavik.haimi.model.request;

public class OrderDetailsRequestObject extends BaseRequestObject {

    private OrderDetailsRequestParam param;

    public OrderDetailsRequestParam getParam() {
        return param;
    }

    public void setParam(OrderDetailsRequestParam param) {
        this.param = param;
    }
}

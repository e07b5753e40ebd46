/*
 * Request envelope holding an OrderEditRequestParam in param, alongside the BaseRequestObject
 * members.
 */
package com.evlavik.haimi.model.request;

public class OrderEditRequestObject extends BaseRequestObject {

    private OrderEditRequestParam param;

    public OrderEditRequestParam getParam() {
        return param;
    }

    public void setParam(OrderEditRequestParam param) {
        this.param = param;
    }
}

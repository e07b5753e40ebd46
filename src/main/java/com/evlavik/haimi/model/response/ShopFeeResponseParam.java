/*
 * Carries only an order id string, which the accessors store and return unchanged.
 */
package com.evlavik.haimi.model.response;

import java.io.Serializable;

public class ShopFeeResponseParam implements Serializable {
    private String orderId;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}

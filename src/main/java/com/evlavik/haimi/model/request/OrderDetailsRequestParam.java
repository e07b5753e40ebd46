/*
 * Serializable holder for an orderId and a couponCode. Both are plain strings that start null, and
 * neither setter checks format or emptiness.
 */
package com.evlavik.haimi.model.request;

import java.io.Serializable;

public class OrderDetailsRequestParam implements Serializable {

    private String couponCode;
    private String orderId;

    public String getCouponCode() {
        return couponCode;
    }

    public void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}

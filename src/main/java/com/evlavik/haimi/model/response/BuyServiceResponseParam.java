/*
 * Result of a service purchase: an order id, a payment-done flag, a shop name and type, a coupon
 * code and a returned-gold amount.
 */
package com.evlavik.haimi.model.response;

import java.io.Serializable;

public class BuyServiceResponseParam implements Serializable {
    private String orderId;
    /**
     * Held as a string, so the payment state must be compared as text, and null means it was not
     * set.
     */
    private String isPayDone;
    private String shopName;
    private String shopType;
    private String couponCode;
    /**
     * A float holds about seven significant digits, so large or fractional amounts may round, and
     * 0.0 also stands for unset.
     */
    private float returnGold;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getIsPayDone() {
        return isPayDone;
    }

    public void setIsPayDone(String isPayDone) {
        this.isPayDone = isPayDone;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getShopType() {
        return shopType;
    }

    public void setShopType(String shopType) {
        this.shopType = shopType;
    }

    public String getCouponCode() {
        return couponCode;
    }

    public void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
    }

    public float getReturnGold() {
        return returnGold;
    }

    public void setReturnGold(float returnGold) {
        this.returnGold = returnGold;
    }
}

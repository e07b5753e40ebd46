/*
 * Serializable holder for a single int payType, which reads 0 until setPayType is called.
 */
package com.evlavik.haimi.model.request;

import java.io.Serializable;

public class ShopFeeRequestParam implements Serializable {

    private int payType;

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }
}

/*
 * Serializable holder for a single shopId string, which is null until setShopId is called.
 */
package com.evlavik.haimi.model.request;

import java.io.Serializable;

public class ShopDetailsRequestParam implements Serializable {

    private String shopId;

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }
}

/*
 * Holds one product variant as four strings: id, descriptive text, price and stock, each stored
 * and returned without checks.
 */
package com.evlavik.haimi.model.response;

import java.io.Serializable;

public class ShopDetailSkuOptionResponseParam implements Serializable {
    private String skuId;
    private String skuInfo;
    private String price;
    /**
     * stock is text, so a caller using it as a count must parse it; null and "0" are distinct
     * values here.
     */
    private String stock;

    public String getSkuId() {
        return skuId;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public String getSkuInfo() {
        return skuInfo;
    }

    public void setSkuInfo(String skuInfo) {
        this.skuInfo = skuInfo;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getStock() {
        return stock;
    }

    public void setStock(String stock) {
        this.stock = stock;
    }
}

/*
 * Serializable holder for a skuId, a num and a proId, all strings.
 */
package com.evlavik.haimi.model.request;

import java.io.Serializable;

public class ShopAddCarRequestParam implements Serializable {

    private String skuId;
    private String num;
    private String proId;

    /**
     * The parameter order is num, skuId, proId, which differs from the field order. A call that
     * swaps the first two strings still compiles but stores each value in the other field.
     */
    public ShopAddCarRequestParam(String num, String skuId, String proId) {
        this.num = num;
        this.skuId = skuId;
        this.proId = proId;
    }

    public String getSkuId() {
        return skuId;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getProId() {
        return proId;
    }

    public void setProId(String proId) {
        this.proId = proId;
    }
}

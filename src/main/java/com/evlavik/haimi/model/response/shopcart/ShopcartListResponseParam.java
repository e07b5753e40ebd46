/*
 * Serializable holder for one cart line: the cart entry id, product id, name and image, the chosen
 * SKU id and its info text, a price and a quantity. It only holds values, and no line total is
 * computed.
 */
package com.evlavik.haimi.model.response.shopcart;

import java.io.Serializable;

public class ShopcartListResponseParam implements Serializable {
    private String shopcartId;
    private String proId;
    private String proName;
    private String proImg;
    private String skuId;
    private String skuInfo;
    /**
     * A boxed Double, unlike the primitive doubles in ShopcartInfo, so getPrice can return null.
     * Unboxing a null into a double throws NullPointerException.
     */
    private Double price;
    /**
     * A primitive int, so the quantity reads as 0 until it is set.
     */
    private int num;

    public String getShopcartId() {
        return shopcartId;
    }

    public void setShopcartId(String shopcartId) {
        this.shopcartId = shopcartId;
    }

    public String getProId() {
        return proId;
    }

    public void setProId(String proId) {
        this.proId = proId;
    }

    public String getProName() {
        return proName;
    }

    public void setProName(String proName) {
        this.proName = proName;
    }

    public String getProImg() {
        return proImg;
    }

    public void setProImg(String proImg) {
        this.proImg = proImg;
    }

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

    public Double getPrice() {
        return price;
    }

    public void setPrice(Double price) {
        this.price = price;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }
}

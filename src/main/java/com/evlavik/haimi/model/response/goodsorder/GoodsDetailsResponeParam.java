/*
 * Describes one line of a goods order: order id, shop name, product name and image, variant text,
 * a double price and an int quantity.
 */
package com.evlavik.haimi.model.response.goodsorder;

import java.io.Serializable;

public class GoodsDetailsResponeParam implements Serializable {
    private String orderId;
    private String shopName;
    private String proName;
    private String proImg;
    private String skuInfo;
    /**
     * price and num are stored apart and nothing here multiplies them, so callers compute the line
     * total themselves: price 12.5 with num 3 gives 37.5, and an unset num of 0 gives 0.0.
     */
    private double price;
    private int num;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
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

    public String getSkuInfo() {
        return skuInfo;
    }

    public void setSkuInfo(String skuInfo) {
        this.skuInfo = skuInfo;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }
}

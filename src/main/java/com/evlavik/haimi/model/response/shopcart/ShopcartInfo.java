/*
 * Serializable holder for one shop's group within a shopping cart: the shop id and name, the
 * sendFee and freeSendFee amounts, a total price and the cart lines for that shop. Nothing is
 * computed here. totalPrice is stored as supplied and is not derived from goodsList.
 */
package com.evlavik.haimi.model.response.shopcart;

import java.io.Serializable;
import java.util.List;

public class ShopcartInfo implements Serializable {
    private String shopId;
    private String shopName;
    /**
     * The fees and the total are primitive doubles, so unset values read as 0.0 rather than null.
     */
    private double sendFee;
    private double freeSendFee;
    private double totalPrice;
    /**
     * Null until set. The getter returns this same list object, not a copy.
     */
    private List<ShopcartListResponseParam> goodsList;

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public double getSendFee() {
        return sendFee;
    }

    public void setSendFee(double sendFee) {
        this.sendFee = sendFee;
    }

    public double getFreeSendFee() {
        return freeSendFee;
    }

    public void setFreeSendFee(double freeSendFee) {
        this.freeSendFee = freeSendFee;
    }

    public double getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(double totalPrice) {
        this.totalPrice = totalPrice;
    }

    public List<ShopcartListResponseParam> getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(List<ShopcartListResponseParam> goodsList) {
        this.goodsList = goodsList;
    }
}

/*
 * Holds one order's descriptive fields as a plain serializable bean; every value, including the
 * creation date, is kept as a String exactly as set, with no parsing, validation or defaulting.
 */
package com.evlavik.haimi.model.bean;

import java.io.Serializable;

public class GoodsOrderInfo implements Serializable {
    private String orderCode;
    private String shopName;
    private String status;
    private String type;
    private String createDate;
    /**
     * paramStr is stored and returned as opaque text; nothing here splits or interprets it, so any
     * structure inside it is up to the code that reads it.
     */
    private String paramStr;

    public String getOrderCode() {
        return orderCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getParamStr() {
        return paramStr;
    }

    public void setParamStr(String paramStr) {
        this.paramStr = paramStr;
    }
}

/*
 * Holds a payment record's fields as a serializable bean; the ids, status, date and paramStr are
 * text, while totalAmount is the only numeric field.
 */
package com.evlavik.haimi.model.bean;

import java.io.Serializable;

public class OrderPayInfo implements Serializable {
    private String id;
    /**
     * orderId is a String here, unlike the long orderid in OrderGoodsItem, so matching the two
     * needs a conversion by the caller.
     */
    private String orderId;
    private String status;
    /**
     * An unset totalAmount reads as 0.0, the double default, so it cannot be told apart from an
     * explicit zero.
     */
    private double totalAmount;
    private String createDate;
    private String paramStr;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public double getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(double totalAmount) {
        this.totalAmount = totalAmount;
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

/*
 * Serializable holder for one order in an order list response: its ids, type and status as text, a
 * double total, a creation date string, an extra parameter string and the goods lines of that
 * order. No values are computed or checked here. Each setter stores its argument as given, and
 * each getter returns the stored reference.
 */
package com.evlavik.haimi.model.response.goodsorder;

import java.io.Serializable;
import java.util.List;

public class GoodsOrderListResponseParam implements Serializable {
    private String orderId;
    private String unionid;
    private String type;
    private String status;
    /**
     * A primitive double, so an unset total reads as 0.0 rather than null.
     */
    private double totalPrice;
    /**
     * The date is kept as plain text and is never parsed here.
     */
    private String createDate;
    private String paramStr;
    /**
     * Null until set. getGoodsList returns this same list object, so changes made through it are
     * seen by every holder of this instance.
     */
    private List<GoodsDetailsResponeParam> goodsList;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getUnionid() {
        return unionid;
    }

    public void setUnionid(String unionid) {
        this.unionid = unionid;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public double getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(double totalPrice) {
        this.totalPrice = totalPrice;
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

    public List<GoodsDetailsResponeParam> getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(List<GoodsDetailsResponeParam> goodsList) {
        this.goodsList = goodsList;
    }
}

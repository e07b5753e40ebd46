/*
 * Pairs a numeric orderid with a nested GoodsOrderInfo; the two are set independently, so nothing
 * here keeps the id and the nested order consistent.
 */
package com.evlavik.haimi.model.bean;

import java.io.Serializable;

public class OrderGoodsItem implements Serializable {
    private long orderid;
    private GoodsOrderInfo order;

    public long getOrderid() {
        return orderid;
    }

    public void setOrderid(long orderid) {
        this.orderid = orderid;
    }

    public GoodsOrderInfo getOrder() {
        return order;
    }

    public void setOrder(GoodsOrderInfo order) {
        this.order = order;
    }
}

/*
 * Groups an order id, status and total with the list of OrderGoodsItem entries; totalPrice is set
 * directly and is never computed from the list.
 */
package com.evlavik.haimi.model.bean;

import java.io.Serializable;
import java.util.List;

public class OrderSummary implements Serializable {
    private long id;
    private String status;
    private double totalPrice;
    /**
     * The setter stores the caller's list reference, so later changes to that list show here;
     * serialization succeeds only if that List implementation is itself serializable.
     */
    private List<OrderGoodsItem> orderDetailList;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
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

    public List<OrderGoodsItem> getOrderDetailList() {
        return orderDetailList;
    }

    public void setOrderDetailList(List<OrderGoodsItem> orderDetailList) {
        this.orderDetailList = orderDetailList;
    }
}

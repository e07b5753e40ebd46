/*
 * Describes one goods order: id, creation date, buyer name, phone and address, an int payMethod,
 * three double amounts, kdName and kdCode strings, the ordered lines as GoodsDetailsResponeParam,
 * and status entries as OrderStatusResponeParam. Each accessor stores or returns its field without
 * checks, and both lists are shared by reference, not copied.
 */
package com.evlavik.haimi.model.response.goodsorder;

import java.io.Serializable;
import java.util.List;

public class GoodsOrderInfoResponseParam implements Serializable {
    private String orderId;
    private String createDate;
    private String memberName;
    private String phone;
    private String addr;
    /**
     * payMethod has no named values here; an unset field reads 0, which cannot be told apart from
     * an explicit 0.
     */
    private int payMethod;
    private double price;
    private double sendFee;
    /**
     * totalPrice is stored, not derived: with price 100.0 and sendFee 8.0 set, getTotalPrice still
     * returns 0.0 until setTotalPrice is called, so callers should not assume it equals the sum.
     */
    private double totalPrice;
    private String kdName;
    private String kdCode;
    private List<GoodsDetailsResponeParam> goodsList;
    /**
     * OrderStatusResponeParam is not imported, so it resolves from this package; both lists are
     * null until set.
     */
    private List<OrderStatusResponeParam> statusList;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getMemberName() {
        return memberName;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAddr() {
        return addr;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public int getPayMethod() {
        return payMethod;
    }

    public void setPayMethod(int payMethod) {
        this.payMethod = payMethod;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public double getSendFee() {
        return sendFee;
    }

    public void setSendFee(double sendFee) {
        this.sendFee = sendFee;
    }

    public double getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(double totalPrice) {
        this.totalPrice = totalPrice;
    }

    public String getKdName() {
        return kdName;
    }

    public void setKdName(String kdName) {
        this.kdName = kdName;
    }

    public String getKdCode() {
        return kdCode;
    }

    public void setKdCode(String kdCode) {
        this.kdCode = kdCode;
    }

    public List<GoodsDetailsResponeParam> getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(List<GoodsDetailsResponeParam> goodsList) {
        this.goodsList = goodsList;
    }

    public List<OrderStatusResponeParam> getStatusList() {
        return statusList;
    }

    public void setStatusList(List<OrderStatusResponeParam> statusList) {
        this.statusList = statusList;
    }
}

/*
 * Describes one order: its id, time, state and comment flag, a coupon code, the member name, the
 * shop and good it refers to, two float gold amounts, and business hours as start and end strings.
 * Every value is stored and returned as given. Nothing here checks the order time against the
 * business hours or relates gold to returnGold.
 */
package com.evlavik.haimi.model.response;

import java.io.Serializable;

public class OrderListResponseParam implements Serializable {
    private String orderId;
    private String orderTime;
    /**
     * state and isComment are Strings, so checks against a code must compare text, and a null
     * value matches no code.
     */
    private String state;
    private String isComment;
    /**
     * couponCode is null when unset, and an empty string and null are distinct values here.
     */
    private String couponCode;
    private String memberName;
    private String shopId;
    private String shopName;
    private String goodId;
    private String goodName;
    private String goodImgUrl;
    /**
     * gold and returnGold are floats that default to 0.0 and store decimal amounts only
     * approximately.
     */
    private float gold;
    private float returnGold;
    /**
     * busStartHours and busEndHours are unparsed Strings. Text comparison orders them correctly
     * only in a shared zero-padded form: "09:00" sorts before "18:00", but "9:00" sorts after it.
     */
    private String busStartHours;
    private String busEndHours;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getIsComment() {
        return isComment;
    }

    public void setIsComment(String isComment) {
        this.isComment = isComment;
    }

    public String getCouponCode() {
        return couponCode;
    }

    public void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
    }

    public String getMemberName() {
        return memberName;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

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

    public String getGoodId() {
        return goodId;
    }

    public void setGoodId(String goodId) {
        this.goodId = goodId;
    }

    public String getGoodName() {
        return goodName;
    }

    public void setGoodName(String goodName) {
        this.goodName = goodName;
    }

    public String getGoodImgUrl() {
        return goodImgUrl;
    }

    public void setGoodImgUrl(String goodImgUrl) {
        this.goodImgUrl = goodImgUrl;
    }

    public float getGold() {
        return gold;
    }

    public void setGold(float gold) {
        this.gold = gold;
    }

    public float getReturnGold() {
        return returnGold;
    }

    public void setReturnGold(float returnGold) {
        this.returnGold = returnGold;
    }

    public String getBusStartHours() {
        return busStartHours;
    }

    public void setBusStartHours(String busStartHours) {
        this.busStartHours = busStartHours;
    }

    public String getBusEndHours() {
        return busEndHours;
    }

    public void setBusEndHours(String busEndHours) {
        this.busEndHours = busEndHours;
    }
}

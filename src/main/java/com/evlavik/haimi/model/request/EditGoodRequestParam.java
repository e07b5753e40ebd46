/*
 * Serializable carrier with the same fields as AddGoodRequestParam plus goodId and state. Every
 * field is reached through getters and setters that store values unchanged and check nothing.
 */
package com.evlavik.haimi.model.request;

import com.evlavik.haimi.model.GoodOptionModel;

import java.io.Serializable;
import java.util.List;

public class EditGoodRequestParam implements Serializable {
    private String name;
    /**
     * goodId and state are the two fields absent from AddGoodRequestParam; both are plain strings
     * that stay null until set.
     */
    private String goodId;
    private String shopId;
    private String imgUrl;
    /**
     * Business hours are free-form strings with no format or ordering check.
     */
    private String busStartHours;
    private String busEndHours;
    private String effectivetime;
    private String exceptdate;
    private String rules;
    private String service;
    private String orderinfo;
    /**
     * originalPrice is a String while gold is a float, so the two values use different types, and
     * a float cannot hold every decimal fraction exactly.
     */
    private String originalPrice;
    /**
     * Primitive fields default to 0 and 0.0f when their setters are never called.
     */
    private int isRecommend;
    private float gold;
    private String info;
    /**
     * state is a free String; no set of allowed values is enforced here.
     */
    private String state;
    private String goodtips;
    /**
     * Image list kept apart from the single imgUrl; nothing keeps them consistent.
     */
    private List<String> imgList;
    private List<GoodOptionModel> detailList;

    public void setOriginalPrice(String originalPrice) {
        this.originalPrice = originalPrice;
    }

    public String getOriginalPrice() {
        return originalPrice;
    }

    public String getEffectivetime() {
        return effectivetime;
    }

    public void setEffectivetime(String effectivetime) {
        this.effectivetime = effectivetime;
    }

    public String getExceptdate() {
        return exceptdate;
    }

    public void setExceptdate(String exceptdate) {
        this.exceptdate = exceptdate;
    }

    public String getOrderinfo() {
        return orderinfo;
    }

    public void setOrderinfo(String orderinfo) {
        this.orderinfo = orderinfo;
    }

    public String getRules() {
        return rules;
    }

    public void setRules(String rules) {
        this.rules = rules;
    }

    public String getService() {
        return service;
    }

    public void setService(String service) {
        this.service = service;
    }

    public String getGoodtips() {
        return goodtips;
    }

    public void setGoodtips(String goodtips) {
        this.goodtips = goodtips;
    }

    public List<GoodOptionModel> getDetailList() {
        return detailList;
    }

    /**
     * Stores the caller's list itself, so later changes to it show through getDetailList.
     */
    public void setDetailList(List<GoodOptionModel> detailList) {
        this.detailList = detailList;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getGoodId() {
        return goodId;
    }

    public void setGoodId(String goodId) {
        this.goodId = goodId;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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

    public int getIsRecommend() {
        return isRecommend;
    }

    public void setIsRecommend(int isRecommend) {
        this.isRecommend = isRecommend;
    }

    public float getGold() {
        return gold;
    }

    public void setGold(float gold) {
        this.gold = gold;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public List<String> getImgList() {
        return imgList;
    }

    /**
     * Likewise keeps the caller's list rather than a copy.
     */
    public void setImgList(List<String> imgList) {
        this.imgList = imgList;
    }
}

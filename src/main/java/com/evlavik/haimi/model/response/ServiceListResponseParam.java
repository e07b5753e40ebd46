/*
 * Holds one service item as plain values: identifiers, images, prices, hours, several text
 * sections and a list of GoodOptionModel entries. Each getter returns its field unchanged and each
 * setter overwrites it, with no check, copy or conversion. The class is Serializable, so writing
 * an instance also needs every element in imgList and detailList to be serializable at that
 * moment.
 */
package com.evlavik.haimi.model.response;

import com.evlavik.haimi.model.GoodOptionModel;

import java.io.Serializable;
import java.util.List;

public class ServiceListResponseParam implements Serializable {
    private String goodId;
    private String name;
    private String imgUrl;
    /**
     * getImgList hands back this list object itself, not a copy, so adding to or clearing the
     * returned list changes this item; the field is null until setImgList is called.
     */
    private List<String> imgList;
    /**
     * gold is a float while originalPrice is text, so comparing them needs originalPrice parsed
     * first; float keeps about seven significant digits, so 12345.678 is stored as
     * 12345.677734375.
     */
    private float gold;
    private String originalPrice;
    /**
     * isRecommend has no named values here; an unset field reads 0, the same as an explicit 0.
     */
    private int isRecommend;
    /**
     * Start and end hours are two independent strings; nothing checks their format or that the
     * start comes before the end.
     */
    private String busStartHours;
    private String busEndHours;
    private String effectivetime;
    private String exceptdate;
    private String orderinfo;
    private String rules;
    private String service;
    private String goodtips;
    /**
     * detailList is null until set, since nothing initialises it to an empty list, so callers that
     * iterate it need a null check.
     */
    private List<GoodOptionModel> detailList;

    public String getGoodId() {
        return goodId;
    }

    public void setGoodId(String goodId) {
        this.goodId = goodId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public List<String> getImgList() {
        return imgList;
    }

    public void setImgList(List<String> imgList) {
        this.imgList = imgList;
    }

    public float getGold() {
        return gold;
    }

    public void setGold(float gold) {
        this.gold = gold;
    }

    public String getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(String originalPrice) {
        this.originalPrice = originalPrice;
    }

    public int getIsRecommend() {
        return isRecommend;
    }

    public void setIsRecommend(int isRecommend) {
        this.isRecommend = isRecommend;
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

    public void setDetailList(List<GoodOptionModel> detailList) {
        this.detailList = detailList;
    }
}

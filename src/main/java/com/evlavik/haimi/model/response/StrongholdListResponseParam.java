/*
 * Describes one shop for a list: id, name, type, image, two address strings, a rating, a sales
 * count, a distance, a collects id, a nested GoodInfo and a selection flag. Accessors store and
 * return values unchanged, with no range checks on score, saleNum or distance.
 */
package com.evlavik.haimi.model.response;

import java.io.Serializable;

public class StrongholdListResponseParam implements Serializable {
    private String shopId;
    private String name;
    private String shopType;
    private String imgUrl;
    private String address;
    private String locationAddr;
    private float score;
    private int saleNum;
    /**
     * distance has no unit fixed here; an unset value reads 0.0, which cannot be told apart from a
     * real zero distance.
     */
    private double distance;
    private String collectsId;
    /**
     * goodInfo is null until set, so reading goodInfo.goodName needs a null check first.
     */
    private GoodInfo goodInfo;
    /**
     * isChoose and setChoose form a bean property named choose, while the field itself is named
     * isChoose; a mapper that matches by field name sees a different name than one that matches by
     * accessor.
     */
    private boolean isChoose;

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getShopType() {
        return shopType;
    }

    public void setShopType(String shopType) {
        this.shopType = shopType;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getLocationAddr() {
        return locationAddr;
    }

    public void setLocationAddr(String locationAddr) {
        this.locationAddr = locationAddr;
    }

    public float getScore() {
        return score;
    }

    public void setScore(float score) {
        this.score = score;
    }

    public int getSaleNum() {
        return saleNum;
    }

    public void setSaleNum(int saleNum) {
        this.saleNum = saleNum;
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public String getCollectsId() {
        return collectsId;
    }

    public void setCollectsId(String collectsId) {
        this.collectsId = collectsId;
    }

    public GoodInfo getGoodInfo() {
        return goodInfo;
    }

    public void setGoodInfo(GoodInfo goodInfo) {
        this.goodInfo = goodInfo;
    }

    public boolean isChoose() {
        return isChoose;
    }

    public void setChoose(boolean choose) {
        this.isChoose = choose;
    }

    /**
     * GoodInfo is static and Serializable so that an outer instance holding one can be serialized;
     * its single field is public and accessed directly.
     */
    public static class GoodInfo implements Serializable {
        public String goodName;
    }
}

/*
 * Serializable set of seventeen shop fields: name, address, coordinates, city codes, phone,
 * location text, shop type, opening hours, average spend and five image strings. There is no
 * constructor, so every field starts unset and is filled one at a time through its setter. Nothing
 * here checks that any particular field is present or well formed.
 */
package com.evlavik.haimi.model.request;

import java.io.Serializable;

public class ShopAddRequestParam implements Serializable {

    private String name;
    private String address;
    /**
     * lat and lon are primitive doubles, so an unset position reads 0.0 and cannot be told apart
     * from a real zero coordinate. ShopEditRequestParam keeps the same two values as strings
     * instead.
     */
    private double lat;
    private double lon;
    private String cityType;
    private String cityId;
    private String phone;
    private String locationAddr;
    private String shopType;
    /**
     * The opening hours are two independent strings with no format or ordering check, so an end
     * time earlier than the start passes unchanged.
     */
    private String busStartHours;
    private String busEndHours;
    /**
     * perConsumption is a boxed Float, unlike the coordinates, so it stays null when unset.
     * Assigning that null result to a primitive, as in float f = getPerConsumption(), unboxes it
     * and throws NullPointerException.
     */
    private Float perConsumption;
    /**
     * The five image fields that follow are separate strings. None of them is checked for format,
     * and any of them may be left null.
     */
    private String imgUrl;
    private String fireImgurl;
    private String busImgurl;
    private String busLicenseImg;
    private String taxImg;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLon() {
        return lon;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }

    public String getCityType() {
        return cityType;
    }

    public void setCityType(String cityType) {
        this.cityType = cityType;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getLocationAddr() {
        return locationAddr;
    }

    public void setLocationAddr(String locationAddr) {
        this.locationAddr = locationAddr;
    }

    public String getShopType() {
        return shopType;
    }

    public void setShopType(String shopType) {
        this.shopType = shopType;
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

    public Float getPerConsumption() {
        return perConsumption;
    }

    public void setPerConsumption(Float perConsumption) {
        this.perConsumption = perConsumption;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getFireImgurl() {
        return fireImgurl;
    }

    public void setFireImgurl(String fireImgurl) {
        this.fireImgurl = fireImgurl;
    }

    public String getBusImgurl() {
        return busImgurl;
    }

    public void setBusImgurl(String busImgurl) {
        this.busImgurl = busImgurl;
    }

    public String getBusLicenseImg() {
        return busLicenseImg;
    }

    public void setBusLicenseImg(String busLicenseImg) {
        this.busLicenseImg = busLicenseImg;
    }

    public String getTaxImg() {
        return taxImg;
    }

    public void setTaxImg(String taxImg) {
        this.taxImg = taxImg;
    }
}

/*
 * Describes one product for display: id, name, image, info, price and sales count as strings, the
 * owning shop's id and name, two fee strings and a list of ShopDetailSkuOptionResponseParam
 * variants. Accessors store and return fields unchanged, and the variant list is shared by
 * reference rather than copied.
 */
package com.evlavik.haimi.model.response;

import java.io.Serializable;
import java.util.List;

public class ShopDetailResponseParam implements Serializable {
    private String proId;
    private String name;
    private String imgurl;
    private String info;
    /**
     * price and saleNum are text, so arithmetic needs parsing first; Integer.parseInt on null or
     * an empty string throws NumberFormatException.
     */
    private String price;
    private String saleNum;
    private String shopId;
    private String shopName;
    /**
     * kdfee and freeFee are separate strings; nothing here compares them or decides which one
     * applies.
     */
    private String kdfee;
    private String freeFee;
    private List<ShopDetailSkuOptionResponseParam> skuOptionList;

    public String getProId() {
        return proId;
    }

    public void setProId(String proId) {
        this.proId = proId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImgurl() {
        return imgurl;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getSaleNum() {
        return saleNum;
    }

    public void setSaleNum(String saleNum) {
        this.saleNum = saleNum;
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

    public String getKdfee() {
        return kdfee;
    }

    public void setKdfee(String kdfee) {
        this.kdfee = kdfee;
    }

    public String getFreeFee() {
        return freeFee;
    }

    public void setFreeFee(String freeFee) {
        this.freeFee = freeFee;
    }

    /**
     * Returns the stored list itself, or null if setSkuOptionList was never called.
     */
    public List<ShopDetailSkuOptionResponseParam> getSkuOptionList() {
        return skuOptionList;
    }

    public void setSkuOptionList(List<ShopDetailSkuOptionResponseParam> skuOptionList) {
        this.skuOptionList = skuOptionList;
    }
}

/*
 * Summarises one product for a list: id, name, image link, price and sales count, all strings with
 * plain accessors.
 */
package com.evlavik.haimi.model.response;

import java.io.Serializable;

public class ShopListResponseParam implements Serializable {

    private String proId;
    private String name;
    private String imgurl;
    /**
     * price and saleNum are strings, so sorting them as text puts "10" before "9"; parse them
     * before any numeric ordering.
     */
    private String price;
    private String saleNum;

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
}

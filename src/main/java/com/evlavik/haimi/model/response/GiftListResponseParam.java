/*
 * Describes one gift option: an id, a name, an image URL, an integer money value and a selection
 * flag that starts false.
 */
package com.evlavik.haimi.model.response;

import java.io.Serializable;

public class GiftListResponseParam implements Serializable {
    private String giftId;
    private String name;
    private String imgUrl;
    /**
     * money is an int, so fractional amounts cannot be held here.
     */
    private int money;
    /**
     * The accessors expose this flag as bean property choose, not isChoose.
     */
    private boolean isChoose;

    public String getGiftId() {
        return giftId;
    }

    public void setGiftId(String giftId) {
        this.giftId = giftId;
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

    public int getMoney() {
        return money;
    }

    public void setMoney(int money) {
        this.money = money;
    }

    public boolean isChoose() {
        return isChoose;
    }

    public void setChoose(boolean choose) {
        this.isChoose = choose;
    }
}

/*
 * Response row with a name, a creation date string and an int price; the date is not parsed here.
 */
package com.evlavik.haimi.joggle.param.response;

import java.io.Serializable;

public class GiftChangeItemListResponseParam implements Serializable {

    private String name;
    private String createDate;
    /**
     * Primitive int: a missing price reads as 0, which cannot be told apart from a real zero
     * price.
     */
    private int price;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }
}

/*
 * Response row with an info text, a creation date string and an amount held as a double.
 */
package com.evlavik.haimi.joggle.param.response;

import java.io.Serializable;

public class MemberBuyListResponseParam implements Serializable {

    private String info;
    private String createDate;
    /**
     * A double is binary floating point, so a value such as 0.1 is not stored exactly; round
     * before showing or summing amounts.
     */
    private double money;

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public double getMoney() {
        return money;
    }

    public void setMoney(double money) {
        this.money = money;
    }
}

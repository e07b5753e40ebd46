/*
 * Serializable record with a type, title, num, money and creation date, all set and read back
 * unchanged.
 */
package com.evlavik.haimi.model;

import java.io.Serializable;

public class AccentModel implements Serializable {
    private String type;
    private String title;
    /**
     * num is held as text, so it must be parsed before any arithmetic.
     */
    private String num;
    /**
     * money is a boxed Double, so it can be null; unboxing it to a double while unset throws
     * NullPointerException.
     */
    private Double money;
    private String createDate;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public Double getMoney() {
        return money;
    }

    public void setMoney(Double money) {
        this.money = money;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }
}

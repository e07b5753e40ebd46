/*
 * Holds one price option that pairs a jinDou value with a money value, plus a selection flag that
 * starts false.
 */
package com.evlavik.haimi.model.response;

import java.io.Serializable;

public class MoneyConfigResponseParam implements Serializable {
    private String recordId;
    /**
     * Both amounts are Strings and must be parsed before arithmetic; parsing null or non-numeric
     * text throws NumberFormatException.
     */
    private String jinDou;
    private String money;
    /**
     * The accessors expose this flag as bean property choose.
     */
    private boolean isChoose;

    public String getRecordId() {
        return recordId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public String getJinDou() {
        return jinDou;
    }

    public void setJinDou(String jinDou) {
        this.jinDou = jinDou;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public boolean isChoose() {
        return isChoose;
    }

    public void setChoose(boolean choose) {
        this.isChoose = choose;
    }
}

/*
 * Holds type and money, both as Strings, so the amount is not parsed or range-checked here.
 */
package com.evlavik.haimi.model.request;

import java.io.Serializable;

public class DIDIInfoRequestParam implements Serializable {

    private String type;
    private String money;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }
}

/*
 * Holds type, money, objid and time, all as Strings; money and time keep whatever text is given,
 * with no numeric or date parsing.
 */
package com.evlavik.haimi.model.request;

import java.io.Serializable;

public class DIDIPayRequestParam implements Serializable {

    private String type;
    /**
     * Because money is text, a value such as "0.10" passes through exactly as written, with no
     * floating-point rounding.
     */
    private String money;
    private String objid;
    private String time;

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

    public String getObjid() {
        return objid;
    }

    public void setObjid(String objid) {
        this.objid = objid;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}

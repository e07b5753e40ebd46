/*
 * Serializable holder for one status entry of an order: a status name, an info text and the date
 * it happened. All three are strings, stored without checks.
 */
package com.evlavik.haimi.model.response.goodsorder;

import java.io.Serializable;

public class OrderStatusResponeParam implements Serializable {
    private String statusName;
    private String info;
    /**
     * Kept as unparsed text, in whatever form the caller supplies.
     */
    private String happenDate;

    public String getStatusName() {
        return statusName;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getHappenDate() {
        return happenDate;
    }

    public void setHappenDate(String happenDate) {
        this.happenDate = happenDate;
    }
}

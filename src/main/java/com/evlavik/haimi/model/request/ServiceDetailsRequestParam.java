/*
 * Serializable holder for a single goodId string, which is null until setGoodId is called.
 */
package com.evlavik.haimi.model.request;

import java.io.Serializable;

public class ServiceDetailsRequestParam implements Serializable {

    private String goodId;

    public String getGoodId() {
        return goodId;
    }

    public void setGoodId(String goodId) {
        this.goodId = goodId;
    }
}

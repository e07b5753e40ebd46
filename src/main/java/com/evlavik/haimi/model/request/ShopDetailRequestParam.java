/*
 * Serializable holder for one proId, set either through the constructor or through setProId.
 */
package com.evlavik.haimi.model.request;

import java.io.Serializable;

public class ShopDetailRequestParam implements Serializable {

    private String proId;

    /**
     * There is no no-argument constructor, so a proId value, possibly null, must be passed when
     * creating one.
     */
    public ShopDetailRequestParam(String proId) {
        this.proId = proId;
    }

    public String getProId() {
        return proId;
    }

    public void setProId(String proId) {
        this.proId = proId;
    }
}

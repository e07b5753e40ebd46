/*
 * Serializable holder for one info string, which is null until setInfo is called.
 */
package com.evlavik.haimi.model.request;

import java.io.Serializable;

public class ShopActRequestParam implements Serializable {

    private String info;

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }
}

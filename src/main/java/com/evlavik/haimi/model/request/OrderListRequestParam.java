/*
 * Serializable filter of two strings, state and type. Both are null until set, and no value is
 * checked here.
 */
package com.evlavik.haimi.model.request;

import java.io.Serializable;

public class OrderListRequestParam implements Serializable {

    private String state;
    private String type;

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}

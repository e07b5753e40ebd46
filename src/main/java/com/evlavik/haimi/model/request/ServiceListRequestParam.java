/*
 * Serializable filter holding one state string, which is null until setState is called.
 */
package com.evlavik.haimi.model.request;

import java.io.Serializable;

public class ServiceListRequestParam implements Serializable {

    private String state;

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }
}

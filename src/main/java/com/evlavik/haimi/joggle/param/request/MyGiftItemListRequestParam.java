/*
 * Request payload holding one type string, kept as given and null until setType is called.
 */
package com.evlavik.haimi.joggle.param.request;

import java.io.Serializable;

public class MyGiftItemListRequestParam implements Serializable {

    private static final long serialVersionUID = 2048276646572483135L;

    private String type;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}

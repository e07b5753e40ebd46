/*
 * Serializable holder for a single int type, which reads 0 until setType is called.
 */
package com.evlavik.haimi.model.request;

import java.io.Serializable;

public class MoneyConfigRequestParam implements Serializable {

    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}

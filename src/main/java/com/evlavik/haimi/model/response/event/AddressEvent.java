/*
 * Carries an int type set only by the constructor and exposed read-only, so each event's value
 * stays fixed.
 */
package com.evlavik.haimi.model.response.event;

import java.io.Serializable;

/**
 * <b>功能描述：</b>收货地址更新事件 <br>
 */
public class AddressEvent implements Serializable {
    private int type;

    public AddressEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}

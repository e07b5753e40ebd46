/*
 * Wraps one int type given to the constructor; there is no setter, so each value needs a new
 * event.
 */
package com.evlavik.haimi.model.response.event;

import java.io.Serializable;

/**
 * <b>功能描述：</b>订单列表刷新事件 <br>
 */
public class OrderEvent implements Serializable {
    private int type;

    public OrderEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}

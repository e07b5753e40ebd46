/*
 * Holds an int type fixed at construction and read through getType; no named values are defined
 * here.
 */
package com.evlavik.haimi.model.response.event;

import java.io.Serializable;

/**
 * <b>功能描述：</b>未读数更新事件 <br>
 */
public class CountEvent implements Serializable {
    private int type;

    public CountEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}

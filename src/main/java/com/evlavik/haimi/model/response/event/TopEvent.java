/*
 * Carries an int type chosen at construction and read through getType; nothing here restricts its
 * range.
 */
package com.evlavik.haimi.model.response.event;

import java.io.Serializable;

/**
 * <b>功能描述：</b>页面刷新事件 <br>
 */
public class TopEvent implements Serializable {
    private int type;

    public TopEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}

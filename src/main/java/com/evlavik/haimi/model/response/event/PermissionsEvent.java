/*
 * Stores an int type from the constructor with no setter; no meaning is assigned to any number
 * here.
 */
package com.evlavik.haimi.model.response.event;

import java.io.Serializable;

/**
 * <b>功能描述：</b>权限申请结果事件 <br>
 */
public class PermissionsEvent implements Serializable {
    private int type;

    public PermissionsEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}

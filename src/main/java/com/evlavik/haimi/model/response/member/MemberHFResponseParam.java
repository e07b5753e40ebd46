/*
 * Serializable holder for a single int type value, which reads as 0 until it is set.
 */
package com.evlavik.haimi.model.response.member;

import java.io.Serializable;

public class MemberHFResponseParam implements Serializable {
    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}

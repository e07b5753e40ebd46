/*
 * Carries another member's id and an int top flag, read and written through plain accessors.
 */
package com.evlavik.haimi.joggle.param.request;

import java.io.Serializable;

public class CheckIsTopRequestParam  implements Serializable {
    private String otherMemberId;//他人用户Id
    /**
     * Primitive int, so a flag that is never set reads as 0.
     */
    private int isTop;

    public int getIsTop() {
        return isTop;
    }

    public void setIsTop(int isTop) {
        this.isTop = isTop;
    }

    public String getOtherMemberId() {
        return otherMemberId;
    }

    public void setOtherMemberId(String otherMemberId) {
        this.otherMemberId = otherMemberId;
    }
}

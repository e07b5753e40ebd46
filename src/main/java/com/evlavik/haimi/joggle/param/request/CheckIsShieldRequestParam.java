/*
 * Carries another member's id and an int disturb flag for a shield check request, read and written
 * through plain accessors.
 */
package com.evlavik.haimi.joggle.param.request;

import java.io.Serializable;

public class CheckIsShieldRequestParam implements Serializable {
    private String otherMemberId;//他人用户Id
    /**
     * Primitive int, so a flag that is never set reads as 0.
     */
    private int isDisturb;

    public int getIsDisturb() {
        return isDisturb;
    }

    public void setIsDisturb(int isDisturb) {
        this.isDisturb = isDisturb;
    }

    public String getOtherMemberId() {
        return otherMemberId;
    }

    public void setOtherMemberId(String otherMemberId) {
        this.otherMemberId = otherMemberId;
    }
}

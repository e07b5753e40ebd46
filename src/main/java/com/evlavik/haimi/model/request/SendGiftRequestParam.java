/*
 * Serializable holder for a giftId, a num and a memberId, all strings that are null until set.
 */
package com.evlavik.haimi.model.request;

import java.io.Serializable;

public class SendGiftRequestParam implements Serializable {

    private String giftId;
    /**
     * num is a string, not an int, so a non-numeric or negative count is not rejected here.
     */
    private String num;
    private String memberId;

    public String getGiftId() {
        return giftId;
    }

    public void setGiftId(String giftId) {
        this.giftId = giftId;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }
}

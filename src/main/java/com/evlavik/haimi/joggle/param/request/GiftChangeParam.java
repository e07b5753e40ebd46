/*
 * One entry of a gift change, naming which gift and how many; entries are grouped in a list by
 * GiftChangeRequestParam.
 */
package com.evlavik.haimi.joggle.param.request;

import java.io.Serializable;

/**
 * Description 礼物赠送
 *
 */
public class GiftChangeParam implements Serializable {

    private static final long serialVersionUID = 3445993320730066159L;
    private String giftid;//礼物ID
    /**
     * Primitive int that defaults to 0; no range check is made here, so zero or negative counts
     * pass through.
     */
    private int num;//赠送数量

    public String getGiftid() {
        return giftid;
    }

    public void setGiftid(String giftid) {
        this.giftid = giftid;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }
}

/*
 * Wraps a list of GiftChangeParam entries so that several gifts and counts travel in one request.
 */
package com.evlavik.haimi.joggle.param.request;

import java.io.Serializable;
import java.util.List;

public class GiftChangeRequestParam implements Serializable {

    private static final long serialVersionUID = 3445993320730066159L;
    /**
     * Null until set; the getter returns the stored list itself, so changes made through it affect
     * this object.
     */
    private List<GiftChangeParam> giftList;


    public List<GiftChangeParam> getGiftList() {
        return giftList;
    }

    public void setGiftList(List<GiftChangeParam> giftList) {
        this.giftList = giftList;
    }

}

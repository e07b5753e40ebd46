/*
 * Pairs an image URL with a count held as a String, so num must be parsed before any arithmetic.
 */
package com.evlavik.haimi.model.response;

import java.io.Serializable;

public class MemberGiftModel implements Serializable {
    private String imgUrl;
    private String num;

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }
}

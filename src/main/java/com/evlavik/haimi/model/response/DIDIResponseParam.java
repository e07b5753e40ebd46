/*
 * Carries a member id, a name and an image URL, all strings stored as given. No serialVersionUID
 * is declared, so the JVM computes one from the class shape.
 */
package com.evlavik.haimi.model.response;

import java.io.Serializable;

public class DIDIResponseParam implements Serializable {
    private String memberId;
    private String name;
    private String imgurl;

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImgurl() {
        return imgurl;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }
}

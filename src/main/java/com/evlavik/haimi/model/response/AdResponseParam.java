/*
 * Carries one advertisement: an integer type, a title, content text and two separate image
 * strings, imgurl and adImg. Nothing in this class links the two image fields.
 */
package com.evlavik.haimi.model.response;

import java.io.Serializable;

public class AdResponseParam implements Serializable {
    /**
     * Reads 0 when the value was never set, so zero cannot be told apart from a missing value.
     */
    private int type;
    private String title;
    private String content;
    private String imgurl;
    private String adImg;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImgurl() {
        return imgurl;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    public String getAdImg() {
        return adImg;
    }

    public void setAdImg(String adImg) {
        this.adImg = adImg;
    }
}

/*
 * One album image: an image id and its URL, both strings that are null until set and returned
 * exactly as stored.
 */
package com.evlavik.haimi.model.response;

import java.io.Serializable;

public class AlbumResponseParam implements Serializable {
    private String imgId;
    private String imgUrl;

    public String getImgId() {
        return imgId;
    }

    public void setImgId(String imgId) {
        this.imgId = imgId;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}

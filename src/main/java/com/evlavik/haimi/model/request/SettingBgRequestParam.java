/*
 * Serializable holder for an imgId and an isBg flag. isBg is a string rather than a boolean, so
 * any text is accepted.
 */
package com.evlavik.haimi.model.request;

import java.io.Serializable;

public class SettingBgRequestParam implements Serializable {

    private String imgId;
    private String isBg;

    public String getImgId() {
        return imgId;
    }

    public void setImgId(String imgId) {
        this.imgId = imgId;
    }

    public String getIsBg() {
        return isBg;
    }

    public void setIsBg(String isBg) {
        this.isBg = isBg;
    }
}

/*
 * Holds one song item: a tune id, name and URL, an image URL and a member name. All are Strings
 * that stay null until set.
 */
package com.evlavik.haimi.model.response;

import java.io.Serializable;

public class MySongModel implements Serializable {
    /**
     * Its id property is tuneId, not recordId as in MemberSongModel, so the two song types are not
     * interchangeable.
     */
    private String tuneId;
    private String tuneName;
    private String tuneUrl;
    private String imgUrl;
    private String memberName;

    public String getTuneId() {
        return tuneId;
    }

    public void setTuneId(String tuneId) {
        this.tuneId = tuneId;
    }

    public String getTuneName() {
        return tuneName;
    }

    public void setTuneName(String tuneName) {
        this.tuneName = tuneName;
    }

    public String getTuneUrl() {
        return tuneUrl;
    }

    public void setTuneUrl(String tuneUrl) {
        this.tuneUrl = tuneUrl;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getMemberName() {
        return memberName;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }
}

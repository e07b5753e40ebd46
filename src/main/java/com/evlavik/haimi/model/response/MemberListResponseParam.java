/*
 * Holds one member list entry: record id, nickname, image URL, age, type, index face and last
 * login date. All are settable with no validation.
 */
package com.evlavik.haimi.model.response;

import java.io.Serializable;

public class MemberListResponseParam implements Serializable {
    private String recordId;
    /**
     * The property is nickname in lower case, unlike nickName in the friend and invite classes, so
     * shared code cannot use one accessor name for all of them.
     */
    private String nickname;
    private String imgUrl;
    private int age;
    private String type;
    /**
     * type, indexFace and lastLoginDate are unparsed Strings, with null when unset.
     */
    private String indexFace;
    private String lastLoginDate;

    public String getRecordId() {
        return recordId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getIndexFace() {
        return indexFace;
    }

    public void setIndexFace(String indexFace) {
        this.indexFace = indexFace;
    }

    public String getLastLoginDate() {
        return lastLoginDate;
    }

    public void setLastLoginDate(String lastLoginDate) {
        this.lastLoginDate = lastLoginDate;
    }
}

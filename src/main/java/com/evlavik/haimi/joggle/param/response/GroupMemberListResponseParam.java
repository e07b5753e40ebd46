/*
 * Response row for one member within a group: sex, image url, nickName, groupid, isMaster,
 * recordId and memberId, all stored as strings exactly as set.
 */
package com.evlavik.haimi.joggle.param.response;

import java.io.Serializable;

public class GroupMemberListResponseParam implements Serializable {

    /**
     * sex is free text here, and no fixed set of allowed values is enforced.
     */
    private String sex;
    private String imgurl;
    private String nickName;
    private String groupid;
    /**
     * isMaster is a String rather than a boolean, so a check must compare its text, and a null
     * value means it was never filled.
     */
    private String isMaster;
    private String recordId;
    private String memberId;

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getImgurl() {
        return imgurl;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getGroupid() {
        return groupid;
    }

    public void setGroupid(String groupid) {
        this.groupid = groupid;
    }

    public String getIsMaster() {
        return isMaster;
    }

    public void setIsMaster(String isMaster) {
        this.isMaster = isMaster;
    }

    public String getRecordId() {
        return recordId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }
}

/*
 * Describes one entry: record id, nickname, image, sex, age, member type, two tallies, parentName
 * and info text. All of these are strings with plain accessors and no checks.
 */
package com.evlavik.haimi.model.response.dynamic;

import java.io.Serializable;

public class PLunListResponseParam implements Serializable {
    private String recordId;
    private String nickName;
    private String imgUrl;
    private String sex;
    private String age;
    private String memberType;
    /**
     * meiLiNum and caiFuNum are strings, so adding them needs parsing first; "7" + "3"
     * concatenates to "73".
     */
    private String meiLiNum;
    private String caiFuNum;
    /**
     * parentName is null until set; joining it as parentName + ": " + info would print "null: ..."
     * because string concatenation turns null into the text null.
     */
    private String parentName;
    private String info;

    public String getRecordId() {
        return recordId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getMemberType() {
        return memberType;
    }

    public void setMemberType(String memberType) {
        this.memberType = memberType;
    }

    public String getMeiLiNum() {
        return meiLiNum;
    }

    public void setMeiLiNum(String meiLiNum) {
        this.meiLiNum = meiLiNum;
    }

    public String getCaiFuNum() {
        return caiFuNum;
    }

    public void setCaiFuNum(String caiFuNum) {
        this.caiFuNum = caiFuNum;
    }

    public String getParentName() {
        return parentName;
    }

    public void setParentName(String parentName) {
        this.parentName = parentName;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }
}

/*
 * Holds one ranking entry: member id, nickname, image URL, sex, age, a type string, and two counts
 * held as Strings.
 */
package com.evlavik.haimi.model.response;

import java.io.Serializable;

public class MemberTopListResponseParam implements Serializable {
    /**
     * The id property is memberid in lower case, unlike memberId elsewhere in this package, so its
     * accessors are getMemberid and setMemberid.
     */
    private String memberid;
    private String nickname;
    private String imgUrl;
    private int sex;
    private int age;
    private String type;
    /**
     * meiLiNum and caiFuNum are Strings, so text ordering puts "10" before "9"; parse them before
     * numeric sorting or comparison.
     */
    private String meiLiNum;
    private String caiFuNum;

    public String getMemberid() {
        return memberid;
    }

    public void setMemberid(String memberid) {
        this.memberid = memberid;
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

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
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
}

/*
 * Response row describing one member: sex, image url, nickname, memberid, type, age, phone,
 * creation date and distance, plus two flags, choose and inGroup. Strings stay null when unset,
 * while the primitive int, double and booleans fall back to 0, 0.0 and false.
 */
package com.evlavik.haimi.joggle.param.response;

import java.io.Serializable;

public class MyMemberListResponseParam implements Serializable {

    private String sex;
    private String imgurl;
    private String nickname;
    private String memberid;
    private String type;
    /**
     * Primitive int: an absent age reads 0, which cannot be told from a real zero.
     */
    private int age;
    private String phone;
    private String createDate;
    /**
     * Distance is a plain double with no unit or rounding applied here.
     */
    private double distance;
    /**
     * Both flags default to false. Because the getters are isChoose and isInGroup, bean-style
     * tools see properties named choose and inGroup.
     */
    private boolean choose;
    private boolean inGroup;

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

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getMemberid() {
        return memberid;
    }

    public void setMemberid(String memberid) {
        this.memberid = memberid;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public boolean isChoose() {
        return choose;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }

    public boolean isInGroup() {
        return inGroup;
    }

    public void setInGroup(boolean inGroup) {
        this.inGroup = inGroup;
    }
}

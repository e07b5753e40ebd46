/*
 * Describes one friend-list entry: identity and profile fields, a distance, a last login time, an
 * index tag and a selection flag. Each is stored and returned unchanged.
 */
package com.evlavik.haimi.model.response;

import java.io.Serializable;

public class FriendListResponseParam implements Serializable {
    private String memberId;
    private String nickName;
    private String phone;
    private String imgUrl;
    private int sex;
    private int age;
    /**
     * distance is a double with no unit fixed here, and it reads 0.0 when never set.
     */
    private double distance;
    /**
     * loginTime and indexTag are unparsed Strings with no format enforced here.
     */
    private String loginTime;
    private String indexTag;
    /**
     * With isChoose() and setChoose(), the JavaBeans property is named choose while the field is
     * named isChoose. Tools that read fields and tools that read accessors therefore see different
     * names. The flag starts false.
     */
    private boolean isChoose;

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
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

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public String getLoginTime() {
        return loginTime;
    }

    public void setLoginTime(String loginTime) {
        this.loginTime = loginTime;
    }

    public String getIndexTag() {
        return indexTag;
    }

    public void setIndexTag(String indexTag) {
        this.indexTag = indexTag;
    }

    public boolean isChoose() {
        return isChoose;
    }

    public void setChoose(boolean choose) {
        this.isChoose = choose;
    }
}

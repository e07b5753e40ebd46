/*
 * Describes one visitor: member id, nickname and image link as strings, sex and age as ints,
 * distance as a double and a creation date string.
 */
package com.evlavik.haimi.model.response;

import java.io.Serializable;

public class VisitorListResponseParam implements Serializable {
    private String memberId;
    private String nickName;
    private String imgUrl;
    /**
     * sex and age are ints here but strings in DynamicVisitorListResponseParam, so moving values
     * between the two needs Integer.parseInt or String.valueOf; an unset sex or age reads 0.
     */
    private int sex;
    private int age;
    private double distance;
    private String createDate;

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

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }
}

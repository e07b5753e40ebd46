/*
 * Describes one visitor entry: member id, nickname, image link, sex, age and type as strings,
 * distance as a double, and a creation date string.
 */
package com.evlavik.haimi.model.response.dynamic;

import java.io.Serializable;

public class DynamicVisitorListResponseParam implements Serializable {
    private String memberId;
    private String nickName;
    private String imgUrl;
    private String sex;
    private String age;
    /**
     * type is a string with no values defined here.
     */
    private String type;
    /**
     * distance is the only numeric field and reads 0.0 when unset; every other field starts as
     * null, so string operations on them need a null check.
     */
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

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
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

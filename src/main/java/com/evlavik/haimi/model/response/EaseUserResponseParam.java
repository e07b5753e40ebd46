/*
 * Holds one user's profile and per-contact flags as a mutable bean, where each setter stores its
 * argument with no checks. Unset Strings stay null, and unset sex and age stay 0.
 */
package com.evlavik.haimi.model.response;

import java.io.Serializable;

public class EaseUserResponseParam implements Serializable {
    /**
     * Because the class is Serializable and declares no serialVersionUID, the JVM derives one from
     * the class shape. Adding or removing a field therefore stops older serialized instances from
     * being read back.
     */
    private String memberId;
    private String phone;
    private String nickName;
    private String img;
    /**
     * sex is a bare int code with no range check, and 0 is also what it reads when never set.
     */
    private int sex;
    private int age;
    /**
     * isFriend, isTop and isDisturb are Strings rather than booleans, so callers must compare them
     * as text; a missing value reads as null, not false.
     */
    private String isFriend;
    private String isTop;
    private String isDisturb;

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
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

    public String getIsFriend() {
        return isFriend;
    }

    public void setIsFriend(String isFriend) {
        this.isFriend = isFriend;
    }

    public String getIsTop() {
        return isTop;
    }

    public void setIsTop(String isTop) {
        this.isTop = isTop;
    }

    public String getIsDisturb() {
        return isDisturb;
    }

    public void setIsDisturb(String isDisturb) {
        this.isDisturb = isDisturb;
    }
}

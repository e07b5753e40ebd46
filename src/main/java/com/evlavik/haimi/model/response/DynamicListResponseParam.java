/*
 * One post in a listing: author id, nickname, phone and avatar, sex, age and type codes, a
 * distance, tips and content text, a creation date, an image list and two video strings. Each
 * setter stores its argument as given, and each getter returns it unchanged.
 */
package com.evlavik.haimi.model.response;

import java.io.Serializable;
import java.util.List;

public class DynamicListResponseParam implements Serializable {
    private String recordId;
    private String memberId;
    private String nickName;
    private String phone;
    /**
     * imgUrl and imgurl are separate fields with separate accessors, because Java names are
     * case-sensitive, so setting one leaves the other null.
     */
    private String imgUrl;
    private String imgurl;
    /**
     * sex, age and type default to 0 when absent, so a real zero cannot be told apart from a
     * missing value.
     */
    private int sex;
    private int age;
    private int type;
    /**
     * A double that reads 0.0 when not supplied.
     */
    private double distance;
    private String tips;
    private String content;
    /**
     * Kept as a string with no parsing here, so any date checks or ordering must happen elsewhere.
     */
    private String createDate;
    /**
     * Stored by reference; both a null list and an empty one are possible, so check for null
     * before iterating.
     */
    private List<String> imgList;
    private String vedioImg;
    private String vedioUrl;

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

    public String getImgurl() {
        return imgurl;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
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

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public List<String> getImgList() {
        return imgList;
    }

    public void setImgList(List<String> imgList) {
        this.imgList = imgList;
    }

    public String getVedioImg() {
        return vedioImg;
    }

    public void setVedioImg(String vedioImg) {
        this.vedioImg = vedioImg;
    }

    public String getVedioUrl() {
        return vedioUrl;
    }

    public void setVedioUrl(String vedioUrl) {
        this.vedioUrl = vedioUrl;
    }
}

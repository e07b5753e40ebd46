/*
 * Collects editable profile fields into one serializable payload; every field is independent, with
 * no validation, defaults or cross-field checks, so a caller sets only what it wants and the rest
 * stay null or 0.0. Text fields hold values as given, and three numeric amounts are doubles.
 */
package com.evlavik.haimi.model.request;

import java.io.Serializable;

public class AlterUserInfoRequestParam implements Serializable {

    /**
     * Despite the is prefix, ishufen, isvoice, isvideo and isinvisible are Strings: any text is
     * accepted, and an unset one is null, not false.
     */
    private String ishufen;
    private String isvoice;
    private String isvideo;
    /**
     * imgUrl is stored as plain text; nothing here checks that it forms a valid URL.
     */
    private String imgUrl;
    private String nickname;
    /**
     * lxfs, xinzuo, cityid and sex are kept as raw Strings with no allowed-value list enforced
     * here.
     */
    private String lxfs;
    /**
     * birthday is text, not a date type, so its format is whatever the caller puts in; no parsing
     * happens.
     */
    private String birthday;
    private String cityid;
    private String sex;
    private String xinzuo;
    private String weixin;
    private String alipay;
    /**
     * lookPhoneNum, voiceFee and videoFee are primitive doubles, so an unset one reads as 0.0 and
     * cannot be told apart from an explicit zero; a null cannot be stored.
     */
    private double lookPhoneNum;
    private double voiceFee;
    private double videoFee;
    /**
     * The remaining text fields, signature through sexView, are plain Strings set and returned
     * unchanged.
     */
    private String signature;
    private String isinvisible;
    private String body;
    private String job;
    private String goodAt;
    private String like;
    private String love;
    private String isomerism;
    private String loveView;
    private String sexView;

    /**
     * Each getter returns the stored field directly, so a value set once stays until its setter is
     * called again.
     */
    public String getIshufen() {
        return ishufen;
    }

    public void setIshufen(String ishufen) {
        this.ishufen = ishufen;
    }

    public String getIsvoice() {
        return isvoice;
    }

    public void setIsvoice(String isvoice) {
        this.isvoice = isvoice;
    }

    public String getIsvideo() {
        return isvideo;
    }

    public void setIsvideo(String isvideo) {
        this.isvideo = isvideo;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getLxfs() {
        return lxfs;
    }

    public void setLxfs(String lxfs) {
        this.lxfs = lxfs;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getCityid() {
        return cityid;
    }

    public void setCityid(String cityid) {
        this.cityid = cityid;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getXinzuo() {
        return xinzuo;
    }

    public void setXinzuo(String xinzuo) {
        this.xinzuo = xinzuo;
    }

    public String getWeixin() {
        return weixin;
    }

    public void setWeixin(String weixin) {
        this.weixin = weixin;
    }

    public String getAlipay() {
        return alipay;
    }

    public void setAlipay(String alipay) {
        this.alipay = alipay;
    }

    public double getLookPhoneNum() {
        return lookPhoneNum;
    }

    public void setLookPhoneNum(double lookPhoneNum) {
        this.lookPhoneNum = lookPhoneNum;
    }

    public double getVoiceFee() {
        return voiceFee;
    }

    public void setVoiceFee(double voiceFee) {
        this.voiceFee = voiceFee;
    }

    public double getVideoFee() {
        return videoFee;
    }

    public void setVideoFee(double videoFee) {
        this.videoFee = videoFee;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getIsinvisible() {
        return isinvisible;
    }

    public void setIsinvisible(String isinvisible) {
        this.isinvisible = isinvisible;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getJob() {
        return job;
    }

    public void setJob(String job) {
        this.job = job;
    }

    public String getGoodAt() {
        return goodAt;
    }

    public void setGoodAt(String goodAt) {
        this.goodAt = goodAt;
    }

    public String getLike() {
        return like;
    }

    public void setLike(String like) {
        this.like = like;
    }

    public String getLove() {
        return love;
    }

    public void setLove(String love) {
        this.love = love;
    }

    public String getIsomerism() {
        return isomerism;
    }

    public void setIsomerism(String isomerism) {
        this.isomerism = isomerism;
    }

    public String getLoveView() {
        return loveView;
    }

    public void setLoveView(String loveView) {
        this.loveView = loveView;
    }

    public String getSexView() {
        return sexView;
    }

    public void setSexView(String sexView) {
        this.sexView = sexView;
    }
}

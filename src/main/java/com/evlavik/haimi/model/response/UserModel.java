/*
 * Holds one member's profile as a serializable bag of fields, each set and read through its own
 * getter and setter; getGender is the only method that derives a value. Most scalar values,
 * including counts, fees, flags and coordinates, are kept as strings, so callers parse them. sex,
 * type and age are ints that read 0 until set, and money is a boxed Double that reads null until
 * set. Every list getter hands back the stored list itself rather than a copy.
 */
package com.evlavik.haimi.model.response;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java computes one from the class shape; adding, removing or
 * retyping a field changes it and makes previously serialized instances fail to deserialize. The
 * lists and their elements must also be serializable at runtime for writing an instance to
 * succeed.
 */
public class UserModel implements Serializable {
    /**
     * memberId is a string with no format checks, and nothing here ties it to phone or token.
     */
    private String memberId;
    private String nickName;
    private String phone;
    private String imgUrl;
    /**
     * getGender reads sex: 0 and 1 map to labels and any other value to an empty string. Because
     * an int starts at 0, a model whose sex was never set reads as 0.
     */
    private int sex;
    private String  recName;
    private String recPhone;
    private String xinzuo;
    private String weixin;
    private String qq;
    private String meiLiNum;//魅力值
    private String caiFuNum;//财富值
    private String shareLink;
    private String token;
    private List<String> imgBgList;
    /**
     * type is an int that reads 0 until set, and the code here gives no meaning to its values.
     */
    private int type;
    private String indexFace;
    private String checkStatus;
    private String lookPhoneNum;
    private String freeNum;
    private String signature;
    private String voiceFee;
    private String videoFee;
    /**
     * tuneList holds MySongModel entries while songList holds MemberSongModel entries. The two
     * lists are independent fields, so setting one leaves the other untouched.
     */
    private List<MySongModel> tuneList;
    /**
     * lon and lat are strings, so any distance or map use needs parsing, and an unset value is
     * null rather than 0.
     */
    private String lon;
    private String lat;
    private String aiyaNo;
    /**
     * age is an int, so an absent value cannot be told apart from 0 here.
     */
    private int age;
    private String cityName;
    private List<String> imgList;//照片墙
    private List<MemberSongModel> songList;//曲库
    private List<MemberDynamicModel> newsInfo;//动态
    private List<MemberGiftModel> giftList;//礼物列表
    private String cityId;
    /**
     * money is the only boxed numeric field: it stays null until set, and unboxing it into a
     * double while null throws NullPointerException.
     */
    private Double money;
    private String fsNum;
    private String fkNum;
    private String birthday;
    private String difreenum;
    /**
     * The is* flags are strings, so a test compares text, and calling a method on one that was
     * never set throws NullPointerException.
     */
    private String isvoice;
    private String isvideo;
    private String isinvisible;
    private String ishufen;
    private String alipay;
    private String friendsNum;
    private String isFriends;
    private String diVideoNum;
    private String diVoiceNum;
    /**
     * Dates such as lastLoginDate and birthday are kept as strings, so ordering or date maths
     * needs parsing first. age is stored separately and is not derived from birthday.
     */
    private String lastLoginDate;
    private String lxfs;
    private String ismaster;
    private String body;
    private String job;
    private String goodAt;
    private String like;
    private String love;
    private String isomerism;
    private String loveView;
    private String sexView;

    public String getIsmaster() {
        return ismaster;
    }

    public void setIsmaster(String ismaster) {
        this.ismaster = ismaster;
    }

    public String getLxfs() {
        return lxfs;
    }

    public void setLxfs(String lxfs) {
        this.lxfs = lxfs;
    }

    public String getLastLoginDate() {
        return lastLoginDate;
    }

    public void setLastLoginDate(String lastLoginDate) {
        this.lastLoginDate = lastLoginDate;
    }

    public String getDiVoiceNum() {
        return diVoiceNum;
    }

    public void setDiVoiceNum(String diVoiceNum) {
        this.diVoiceNum = diVoiceNum;
    }

    public String getDiVideoNum() {
        return diVideoNum;
    }

    public void setDiVideoNum(String diVideoNum) {
        this.diVideoNum = diVideoNum;
    }

    public String getIsFriends() {
        return isFriends;
    }

    public void setIsFriends(String isFriends) {
        this.isFriends = isFriends;
    }

    public String getFriendsNum() {
        return friendsNum;
    }

    public void setFriendsNum(String friendsNum) {
        this.friendsNum = friendsNum;
    }

    public String getAlipay() {
        return alipay;
    }

    public void setAlipay(String alipay) {
        this.alipay = alipay;
    }

    public String getIshufen() {
        return ishufen;
    }

    public void setIshufen(String ishufen) {
        this.ishufen = ishufen;
    }

    public String getIsinvisible() {
        return isinvisible;
    }

    public void setIsinvisible(String isinvisible) {
        this.isinvisible = isinvisible;
    }

    public String getIsvideo() {
        return isvideo;
    }

    public void setIsvideo(String isvideo) {
        this.isvideo = isvideo;
    }

    public String getIsvoice() {
        return isvoice;
    }

    public void setIsvoice(String isvoice) {
        this.isvoice = isvoice;
    }

    public String getDifreenum() {
        return difreenum;
    }

    public void setDifreenum(String difreenum) {
        this.difreenum = difreenum;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getFkNum() {
        return fkNum;
    }

    public void setFkNum(String fkNum) {
        this.fkNum = fkNum;
    }

    public String getFsNum() {
        return fsNum;
    }

    public void setFsNum(String fsNum) {
        this.fsNum = fsNum;
    }

    public Double getMoney() {
        return money;
    }

    public void setMoney(Double money) {
        this.money = money;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    /**
     * Stores the caller's list by reference, so edits made to that list afterwards show up through
     * getImgBgList.
     */
    public void setImgBgList(List<String> imgBgList) {
        this.imgBgList = imgBgList;
    }

    public List<String> getImgBgList() {
        return imgBgList;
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

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getRecName() {
        return recName;
    }

    public void setRecName(String recName) {
        this.recName = recName;
    }

    public String getRecPhone() {
        return recPhone;
    }

    public void setRecPhone(String recPhone) {
        this.recPhone = recPhone;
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

    public String getQq() {
        return qq;
    }

    public void setQq(String qq) {
        this.qq = qq;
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

    public String getShareLink() {
        return shareLink;
    }

    public void setShareLink(String shareLink) {
        this.shareLink = shareLink;
    }

    public String getToken() {
        return token;
    }

    /**
     * token is stored and returned as plain text with no checks, and like every other
     * non-transient field it is part of this object's serialized state.
     */
    public void setToken(String token) {
        this.token = token;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getIndexFace() {
        return indexFace;
    }

    public void setIndexFace(String indexFace) {
        this.indexFace = indexFace;
    }

    public String getCheckStatus() {
        return checkStatus;
    }

    public void setCheckStatus(String checkStatus) {
        this.checkStatus = checkStatus;
    }

    public String getLookPhoneNum() {
        return lookPhoneNum;
    }

    public void setLookPhoneNum(String lookPhoneNum) {
        this.lookPhoneNum = lookPhoneNum;
    }

    public String getFreeNum() {
        return freeNum;
    }

    public void setFreeNum(String freeNum) {
        this.freeNum = freeNum;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getVoiceFee() {
        return voiceFee;
    }

    public void setVoiceFee(String voiceFee) {
        this.voiceFee = voiceFee;
    }

    public String getVideoFee() {
        return videoFee;
    }

    public void setVideoFee(String videoFee) {
        this.videoFee = videoFee;
    }

    public List<MySongModel> getTuneList() {
        return tuneList;
    }

    /**
     * Replaces the whole list reference; passing null clears it, and getTuneList then returns
     * null.
     */
    public void setTuneList(List<MySongModel> tuneList) {
        this.tuneList = tuneList;
    }

    public String getLon() {
        return lon;
    }

    public void setLon(String lon) {
        this.lon = lon;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getAiyaNo() {
        return aiyaNo;
    }

    public void setAiyaNo(String aiyaNo) {
        this.aiyaNo = aiyaNo;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    /**
     * Like every list getter here, this returns the stored list itself, so adding to it changes
     * this model.
     */
    public List<String> getImgList() {
        return imgList;
    }

    public void setImgList(List<String> imgList) {
        this.imgList = imgList;
    }

    public List<MemberSongModel> getSongList() {
        return songList;
    }

    public void setSongList(List<MemberSongModel> songList) {
        this.songList = songList;
    }

    public List<MemberDynamicModel> getNewsInfo() {
        return newsInfo;
    }

    public void setNewsInfo(List<MemberDynamicModel> newsInfo) {
        this.newsInfo = newsInfo;
    }

    public List<MemberGiftModel> getGiftList() {
        return giftList;
    }

    public void setGiftList(List<MemberGiftModel> giftList) {
        this.giftList = giftList;
    }

    /**
     * Derives a display label from sex instead of a stored field: 0 gives "男", 1 gives "女", and
     * anything else, say 2 or -1, falls out of the switch to the empty string, so the result is
     * never null.
     */
    public String getGender() {
        switch (sex) {
            case 0:
                return "男";
            case 1:
                return "女";
        }
        // Reached for every sex value other than 0 and 1, because both cases return before they
        // could fall through.
        return "";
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

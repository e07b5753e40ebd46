/*
 * Describes one list entry with the same author, content and count fields as
 * DynamicInfoResponseParam, plus a recordId, and with the image link spelled imgUrl instead of
 * imgurl. All values except imgList are strings kept exactly as set.
 */
package com.evlavik.haimi.model.response.dynamic;

import java.io.Serializable;
import java.util.List;

public class DynamicListResponseParam implements Serializable {
    /**
     * recordId and memberId are independent strings; nothing here ties one to the other or checks
     * either for null.
     */
    private String recordId;
    private String memberId;
    private String nickName;
    private String imgUrl;
    private String homeImg;
    /**
     * sex and age are strings, not ints as in VisitorListResponseParam; an age of "25" needs
     * Integer.parseInt before comparison, because text order puts "100" before "25".
     */
    private String sex;
    private String age;
    private String memberType;
    private String meiLiNum;
    private String caiFuNum;
    private String content;
    private List<String> imgList;
    private String createDate;
    private String zanNum;
    /**
     * zantype and zanNum are set separately and nothing keeps them consistent, so changing one
     * after a local action needs the other updated too.
     */
    private String zantype;
    private String giftNum;
    private String commentNum;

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

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getHomeImg() {
        return homeImg;
    }

    public void setHomeImg(String homeImg) {
        this.homeImg = homeImg;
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

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Returns the stored reference, so trimming the result for display also alters this entry;
     * copy it with new ArrayList<>(getImgList()) after a null check, since that constructor throws
     * NullPointerException on null.
     */
    public List<String> getImgList() {
        return imgList;
    }

    public void setImgList(List<String> imgList) {
        this.imgList = imgList;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getZanNum() {
        return zanNum;
    }

    public void setZanNum(String zanNum) {
        this.zanNum = zanNum;
    }

    public String getZantype() {
        return zantype;
    }

    public void setZantype(String zantype) {
        this.zantype = zantype;
    }

    public String getGiftNum() {
        return giftNum;
    }

    public void setGiftNum(String giftNum) {
        this.giftNum = giftNum;
    }

    public String getCommentNum() {
        return commentNum;
    }

    public void setCommentNum(String commentNum) {
        this.commentNum = commentNum;
    }
}

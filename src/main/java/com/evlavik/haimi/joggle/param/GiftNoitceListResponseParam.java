/*
 * Serializable holder for one gift notice entry: names and images for the sending and receiving
 * sides, a gift name, a count, a creation date and an imgurl. Every value is kept as given, with
 * no checks or conversion.
 */
package com.evlavik.haimi.joggle.param;

import java.io.Serializable;

public class GiftNoitceListResponseParam implements Serializable {

    private static final long serialVersionUID = -397166456149109409L;

    private String sendName;
    private String memberName;
    private String giftName;
    /**
     * Primitive int, so it reads 0 when never set, and a missing count cannot be told from a real
     * zero.
     */
    private int num;
    /**
     * The date stays a string; any parsing or formatting happens outside this class.
     */
    private String createDate;
    private String sendImg;
    private String memberImg;
    private String imgurl;

    public String getSendName() {
        return sendName;
    }

    public void setSendName(String sendName) {
        this.sendName = sendName;
    }

    public String getMemberName() {
        return memberName;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public String getGiftName() {
        return giftName;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getSendImg() {
        return sendImg;
    }

    public void setSendImg(String sendImg) {
        this.sendImg = sendImg;
    }

    public String getMemberImg() {
        return memberImg;
    }

    public void setMemberImg(String memberImg) {
        this.memberImg = memberImg;
    }

    public String getImgurl() {
        return imgurl;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }
}

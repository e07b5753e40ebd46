/*
 * Describes one gift: its id, image address, name and three counts. The counts are held as
 * strings, so any arithmetic on outnum, innum or num needs parsing first, and nothing here checks
 * that num equals the other two added together.
 */
package com.evlavik.haimi.model.response.member;

import java.io.Serializable;

public class MyGiftListResponseParam implements Serializable{
    /**
     * 礼物ID
     */
    private String giftId;
    /**
     * 礼物图像
     */
    private String imgurl;
    /**
     * 投资礼物数量
     */
    private String outnum;
    /**
     * 收益礼物数量
     */
    private String innum;
    /**
     * 礼物总数
     */
    private String num;
    /**
     * 礼物名称
     */
    private String name;

    public String getGiftId() {
        return giftId;
    }

    public void setGiftId(String giftId) {
        this.giftId = giftId;
    }

    public String getImgurl() {
        return imgurl;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    /**
     * Returns the invested count exactly as set, as text and not a number.
     */
    public String getOutnum() {
        return outnum;
    }

    public void setOutnum(String outnum) {
        this.outnum = outnum;
    }

    public String getInnum() {
        return innum;
    }

    public void setInnum(String innum) {
        this.innum = innum;
    }

    /**
     * num is stored separately and is not computed from outnum and innum.
     */
    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}

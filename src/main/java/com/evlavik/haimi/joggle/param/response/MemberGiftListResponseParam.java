/*
 * Describes one gift a member holds, sent to the client: identity, image and name, plus counts for
 * held, exchangeable, given, remaining and exchanged amounts and a money balance. The object only
 * stores what a caller computes; no field is derived from another here, so a formula such as the
 * one on innum must be applied by whoever fills it.
 */
package com.evlavik.haimi.joggle.param.response;

import java.io.Serializable;

/**
 *用户礼物详情
 */
public class MemberGiftListResponseParam implements Serializable {

    private String giftId;//礼物ID
    private String imgurl;//图片
    /**
     * num and dNum are primitive ints that read 0 when unset, while the Integer counts below read
     * null, so only for the latter can the client tell a missing count from zero.
     */
    private int num;//所有数量
    private int dNum;//可兑换数量
    private String name;//名称
    /**
     * Worked example of the field note: original 5, received 3 and claimed 2 gives 5 + 3 - 2 = 6.
     */
    private Integer innum;//赠送总数=原始数量+领取总数-总领取数
    /**
     * Nullable Double, so an unset balance is null rather than 0.0.
     */
    private Double giftmoney;//礼物余额
    private Integer outnum;//剩余数量
    private Integer allnum;//剩余数量
    private Integer exchange;//已经兑换的数量
    private Integer allinnum;//抽取的所有数量+赠送的所有数量
    private Integer alloutnum;//赠送的所有数量
    private Integer exchangeAllNum;//可兑换的所有数量
    private Integer exchangeDoneAllNum;//已兑换的所有数量

    /**
     * The accessor pair for dNum keeps the lower-case d after get and set, as getdNum and setdNum.
     */
    public int getdNum() {
        return dNum;
    }

    public void setdNum(int dNum) {
        this.dNum = dNum;
    }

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

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getInnum() {
        return innum;
    }

    public void setInnum(Integer innum) {
        this.innum = innum;
    }

    public Integer getOutnum() {
        return outnum;
    }

    public void setOutnum(Integer outnum) {
        this.outnum = outnum;
    }

    public Integer getAllnum() {
        return allnum;
    }

    public void setAllnum(Integer allnum) {
        this.allnum = allnum;
    }

    public Integer getExchange() {
        return exchange;
    }

    public void setExchange(Integer exchange) {
        this.exchange = exchange;
    }

    public Integer getAllinnum() {
        return allinnum;
    }

    public void setAllinnum(Integer allinnum) {
        this.allinnum = allinnum;
    }

    public Integer getAlloutnum() {
        return alloutnum;
    }

    public void setAlloutnum(Integer alloutnum) {
        this.alloutnum = alloutnum;
    }

    public Integer getExchangeAllNum() {
        return exchangeAllNum;
    }

    public void setExchangeAllNum(Integer exchangeAllNum) {
        this.exchangeAllNum = exchangeAllNum;
    }

    public Integer getExchangeDoneAllNum() {
        return exchangeDoneAllNum;
    }

    public void setExchangeDoneAllNum(Integer exchangeDoneAllNum) {
        this.exchangeDoneAllNum = exchangeDoneAllNum;
    }

    public Double getGiftmoney() {
        return giftmoney;
    }

    public void setGiftmoney(Double giftmoney) {
        this.giftmoney = giftmoney;
    }
}

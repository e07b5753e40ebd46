/*
 * Describes one gift claim shown to the client: who claimed it, when, which gift, how many and the
 * money, together with running totals of count and money and a first query time. Dates are kept as
 * preformatted strings.
 */
package com.evlavik.haimi.joggle.param.response;

import java.io.Serializable;

public class MyGiftItemListResponseParam implements Serializable {

    private static final long serialVersionUID = -7122077131877048812L;
    private String nickname;//名称
    private String createDate;//领取日期
    private String giftName;//领取礼物
    /**
     * Integer, so an unset claim count reads null rather than 0.
     */
    private Integer num;//领取数量
    /**
     * Primitive double that defaults to 0.0, unlike allmoney, which is a nullable Double and reads
     * null when unset.
     */
    private double money;//累计领取金额
    private Integer allnum; //累计领取数量
    private Double allmoney; //累计领取金额
    /**
     * Plain string with no field note; it is only stored and returned.
     */
    private String firstQueryTime;

    public String getFirstQueryTime() {
        return firstQueryTime;
    }

    public void setFirstQueryTime(String firstQueryTime) {
        this.firstQueryTime = firstQueryTime;
    }

    public Integer getAllnum() {
        return allnum;
    }

    public void setAllnum(Integer allnum) {
        this.allnum = allnum;
    }

    public Double getAllmoney() {
        return allmoney;
    }

    public void setAllmoney(Double allmoney) {
        this.allmoney = allmoney;
    }

    public Integer getNum() {
        return num;
    }

    public void setNum(Integer num) {
        this.num = num;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getGiftName() {
        return giftName;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public double getMoney() {
        return money;
    }

    public void setMoney(double money) {
        this.money = money;
    }
}

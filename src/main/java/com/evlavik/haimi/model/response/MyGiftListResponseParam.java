/*
 * Describes one gift entry: id, name and image link, a plain count, six stock and exchange
 * counters, two exchange totals and a money amount. All counters except num are boxed Integer, so
 * each can be null when absent, while num defaults to 0.
 */
package com.evlavik.haimi.model.response;

import java.io.Serializable;

public class MyGiftListResponseParam implements Serializable {

    /**
     * Pins the serialization id; without it the JVM derives one from the class shape, so adding a
     * field would make previously serialized instances fail to load with InvalidClassException.
     */
    private static final long serialVersionUID = -7122077131877048812L;

    private String giftId;		//礼物ID


    /**
     * Unboxing a null counter throws: int n = getInnum() fails with NullPointerException when
     * innum was never set, so null-check before using these as numbers.
     */
    private Integer innum; //余额
    private Integer outnum;//使用
    private Integer allnum;//总库存
    private Integer alloutnum;//获得库存
    private Integer allinnum;//法币赠送库存
    private Integer exchange;//兑换数量






    private String name;		//礼物名称
    private String imgurl;	//礼物图片
    /**
     * Primitive, so an unset value reads 0 and cannot be told apart from a real zero.
     */
    private int num;			//礼物数量
    private Integer exchangeAllNum;
    private Integer exchangeDoneAllNum;
    /**
     * Boxed Double: null when absent, and doubles carry binary rounding, e.g. 0.1 + 0.2 gives
     * 0.30000000000000004.
     */
    private Double  giftmoney;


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

    /**
     * 获取giftId
     * @return 返回giftId
     */
    public String getGiftId() {
        return giftId;
    }

    /**
     * 设置giftId
     * @param giftId 要设置的giftId
     */
    public void setGiftId(String giftId) {
        this.giftId = giftId;
    }

    /**
     * 获取imgurl
     * @return 返回imgurl
     */
    public String getImgurl() {
        return imgurl;
    }

    /**
     * 设置imgurl
     * @param imgurl,imgurl 要设置的imgurl
     */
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

    /**
     * Returns null, not 0, if innum was never set.
     */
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
}

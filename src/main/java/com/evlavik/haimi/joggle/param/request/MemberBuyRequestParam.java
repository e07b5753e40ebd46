/*
 * Buys one item by its id with a chosen payment channel, where 0 means WeChat and 1 means Alipay
 * per the field note.
 */
package com.evlavik.haimi.joggle.param.request;

import java.io.Serializable;

public class MemberBuyRequestParam   implements Serializable {

    private static final long serialVersionUID = 5363368282144290085L;
    private String objid;//商品id
    /**
     * Primitive int, so a method that is never set reads as 0, the WeChat code.
     */
    private int payMethod;//充值方式，0微信 1支付宝

    public String getObjid() {
        return objid;
    }

    public void setObjid(String objid) {
        this.objid = objid;
    }

    public int getPayMethod() {
        return payMethod;
    }

    public void setPayMethod(int payMethod) {
        this.payMethod = payMethod;
    }
}

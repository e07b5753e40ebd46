/*
 * Describes one share-reward entry with two Double amounts, an Integer count, a creation Date and
 * objname; every field is boxed or an object, so each reads null when absent.
 */
package com.evlavik.haimi.model.response;

import java.io.Serializable;
import java.util.Date;

public class ShareRewardResponseParam implements Serializable {

    private Double allmoney;  //所有人的奖励数量
    private Double money;     //自己的可提现金额
    private Integer  shareNum;       //自己获取奖励的人数

    /**
     * java.util.Date is mutable and both accessors pass the same instance through, so a caller
     * changing it changes this entry.
     */
    private Date createdate;//创建时间
    private String objname;//昵称


    public Date getCreatedate() {
        return createdate;
    }

    public void setCreatedate(Date createdate) {
        this.createdate = createdate;
    }

    public String getObjname() {
        return objname;
    }

    public void setObjname(String objname) {
        this.objname = objname;
    }

    public Double getAllmoney() {
        return allmoney;
    }

    public void setAllmoney(Double allmoney) {
        this.allmoney = allmoney;
    }

    public Double getMoney() {
        return money;
    }

    public void setMoney(Double money) {
        this.money = money;
    }

    public Integer getShareNum() {
        return shareNum;
    }

    public void setShareNum(Integer shareNum) {
        this.shareNum = shareNum;
    }
}

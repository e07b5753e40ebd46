/*
 * Holds an order's cancellation and review details: why and when a cancel was asked, and how, when
 * and by whom it was reviewed. Every field, the status codes included, is a String with a plain
 * getter and setter, so nothing is checked or converted here. The fields are declared after the
 * accessors that use them, which Java allows.
 */
package com.evlavik.haimi.model.response.goodsorder;

import java.io.Serializable;

public class CancelResponeParam implements Serializable {

    /**
     * 取消原因
     */
    private String cancelReason;

    public String getCancelReason() {
        return cancelReason;
    }

    public void setCancelReason(String cancelReason) {
        this.cancelReason = cancelReason;
    }

    public String getCancelInfo() {
        return cancelInfo;
    }

    public void setCancelInfo(String cancelInfo) {
        this.cancelInfo = cancelInfo;
    }

    public String getCancelDate() {
        return cancelDate;
    }

    public void setCancelDate(String cancelDate) {
        this.cancelDate = cancelDate;
    }

    /**
     * Returns the review status text exactly as set, for example "-1", "0" or "1"; null or any
     * other string comes back unchanged.
     */
    public String getCheckStatus() {
        return checkStatus;
    }

    public void setCheckStatus(String checkStatus) {
        this.checkStatus = checkStatus;
    }

    public String getCheckDate() {
        return checkDate;
    }

    public void setCheckDate(String checkDate) {
        this.checkDate = checkDate;
    }

    public String getCheckReason() {
        return checkReason;
    }

    public void setCheckReason(String checkReason) {
        this.checkReason = checkReason;
    }

    public String getCheckInfo() {
        return checkInfo;
    }

    public void setCheckInfo(String checkInfo) {
        this.checkInfo = checkInfo;
    }

    /**
     * 取消原因描述
     */
    private String cancelInfo;

    /**
     * 取消时间
     */
    private String cancelDate;

    /**
     * 审核状态
     * -1:审核不通过
     * 0:待审核
     * 1:审核通过
     */
    private String checkStatus;

    /**
     * 审核时间
     */
    private String checkDate;

    /**
     * 审核原因
     */
    private String checkReason;

    /**
     * 审核人员
     */
    private String checkInfo;

    /**
     * 取消状态（0：申请取消 1:同意取消 2：拒绝取消）
     */
    private String canceltype;

    /**
     * Cancel state is kept as text such as "0", "1" or "2", so it must be compared as a string,
     * not an int.
     */
    public String getCanceltype() {
        return canceltype;
    }

    public void setCanceltype(String canceltype) {
        this.canceltype = canceltype;
    }

    private static final long serialVersionUID = 7451442865920158301L;
}

/*
 * Carries the filters for an account income and expense record query: pagination, a user, a
 * direction code, a money type code and date bounds, all as plain fields with getters and setters.
 * Codes travel as strings, so callers compare them with the constants at the end of the class; for
 * example, type "1" matches TYPE_OUT.
 */
package com.evlavik.haimi.joggle.param;

import com.evlavik.haimi.model.request.PaginationBaseObject;

import java.io.Serializable;

public class AccountParam implements Serializable {
    private PaginationBaseObject pagination;// 分页（允许为空）
    private String type;//收支类型：0存入1支出（必填）
    private String userId;// 用户ID（必填）
    /**
     * Start and end of the day range are kept as raw strings, and nothing here parses them or
     * checks their format or order.
     */
    private String startqueryday;
    private String endqueryday;
    private String querytime; //筛选时间—创建时间
    private String moneytype; //金额类型：0金兜涌1海贝
    public PaginationBaseObject getPagination() {
        return pagination;
    }

    public void setPagination(PaginationBaseObject pagination) {
        this.pagination = pagination;
    }

    public String getStartqueryday() {
        return startqueryday;
    }

    public void setStartqueryday(String startqueryday) {
        this.startqueryday = startqueryday;
    }

    public String getEndqueryday() {
        return endqueryday;
    }

    public void setEndqueryday(String endqueryday) {
        this.endqueryday = endqueryday;
    }

    public String getQuerytime() {
        return querytime;
    }

    public void setQuerytime(String querytime) {
        this.querytime = querytime;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getMoneytype() {
        return moneytype;
    }

    public void setMoneytype(String moneytype) {
        this.moneytype = moneytype;
    }

    /**
     * Code constants for moneytype and type; MONEYTYPE_JINDOUY and TYPE_IN share the value "0" but
     * belong to different fields, so pick the constant by the field being compared.
     */
    public static final String MONEYTYPE_JINDOUY="0";//金兜涌
    public static final String TYPE_IN="0";//存入
    public static final String TYPE_OUT="1";//支出
}

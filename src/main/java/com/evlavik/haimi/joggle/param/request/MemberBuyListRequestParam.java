/*
 * Lists purchases for one member a page at a time, combining the member id with optional
 * pagination.
 */
package com.evlavik.haimi.joggle.param.request;

import com.evlavik.haimi.model.request.PaginationBaseObject;

import java.io.Serializable;

public class MemberBuyListRequestParam   implements Serializable {

    /**
     * Same id value as other request classes; serialization checks the class name as well, so the
     * shared value causes no clash.
     */
    private static final long serialVersionUID = 5363368282144290085L;
    private PaginationBaseObject pagination;// 分页（允许为空）
    /**
     * Required filter for the list, stored as a raw string with no validation here.
     */
    private String memberid;//用户id


    public PaginationBaseObject getPagination() {
        return pagination;
    }

    public void setPagination(PaginationBaseObject pagination) {
        this.pagination = pagination;
    }

    public String getMemberid() {
        return memberid;
    }

    public void setMemberid(String memberid) {
        this.memberid = memberid;
    }
}

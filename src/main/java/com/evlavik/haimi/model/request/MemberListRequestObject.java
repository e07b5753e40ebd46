/*
 * Request envelope pairing MemberListRequestParam filters with a PaginationBaseObject for paging.
 * Both fields start null and must be set separately.
 */
package com.evlavik.haimi.model.request;

public class MemberListRequestObject extends BaseRequestObject {

    private MemberListRequestParam param;
    private PaginationBaseObject pagination;

    public MemberListRequestParam getParam() {
        return param;
    }

    public void setParam(MemberListRequestParam param) {
        this.param = param;
    }

    public PaginationBaseObject getPagination() {
        return pagination;
    }

    public void setPagination(PaginationBaseObject pagination) {
        this.pagination = pagination;
    }
}

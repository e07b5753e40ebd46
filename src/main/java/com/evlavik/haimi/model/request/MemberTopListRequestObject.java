/*
 * Request wrapper pairing a MemberTopListRequestParam with a PaginationBaseObject; the two are set
 * independently and either may stay null.
 */
package com.evlavik.haimi.model.request;

public class MemberTopListRequestObject extends BaseRequestObject {
    private MemberTopListRequestParam param;
    private PaginationBaseObject pagination;

    public MemberTopListRequestParam getParam() {
        return param;
    }

    public void setParam(MemberTopListRequestParam param) {
        this.param = param;
    }

    public PaginationBaseObject getPagination() {
        return pagination;
    }

    public void setPagination(PaginationBaseObject pagination) {
        this.pagination = pagination;
    }
}

/*
 * Adds a visitor-list filter and a pagination object to the base request fields. Both start null,
 * and the getters return the stored references.
 */
package com.evlavik.haimi.model.request;

public class VisitorListRequestObject extends BaseRequestObject {

    private VisitorListRequestParam param;
    private PaginationBaseObject pagination;

    public VisitorListRequestParam getParam() {
        return param;
    }

    public void setParam(VisitorListRequestParam param) {
        this.param = param;
    }

    public PaginationBaseObject getPagination() {
        return pagination;
    }

    public void setPagination(PaginationBaseObject pagination) {
        this.pagination = pagination;
    }
}

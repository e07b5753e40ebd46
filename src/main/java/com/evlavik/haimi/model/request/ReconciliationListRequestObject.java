/*
 * Request envelope combining ReconciliationListRequestParam filters with PaginationBaseObject
 * paging. Each field is null until its own setter runs, so a caller sets both separately.
 */
package com.evlavik.haimi.model.request;

public class ReconciliationListRequestObject extends BaseRequestObject {

    private ReconciliationListRequestParam param;
    private PaginationBaseObject pagination;

    public ReconciliationListRequestParam getParam() {
        return param;
    }

    public void setParam(ReconciliationListRequestParam param) {
        this.param = param;
    }

    public PaginationBaseObject getPagination() {
        return pagination;
    }

    public void setPagination(PaginationBaseObject pagination) {
        this.pagination = pagination;
    }
}

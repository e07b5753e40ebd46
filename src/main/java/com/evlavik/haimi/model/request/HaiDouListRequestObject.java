/*
 * Combines the inherited common fields with a HaiDouListRequestParam filter and a separate
 * PaginationBaseObject, each set on its own and possibly null.
 */
package com.evlavik.haimi.model.request;

public class HaiDouListRequestObject extends BaseRequestObject {

    private HaiDouListRequestParam param;
    private PaginationBaseObject pagination;

    public HaiDouListRequestParam getParam() {
        return param;
    }

    public void setParam(HaiDouListRequestParam param) {
        this.param = param;
    }

    public PaginationBaseObject getPagination() {
        return pagination;
    }

    public void setPagination(PaginationBaseObject pagination) {
        this.pagination = pagination;
    }
}

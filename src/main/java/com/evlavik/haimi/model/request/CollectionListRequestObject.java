/*
 * Combines the inherited common fields with a CollectionListRequestParam and a separate
 * PaginationBaseObject; the two are set independently and either may be left null.
 */
package com.evlavik.haimi.model.request;

public class CollectionListRequestObject extends BaseRequestObject {

    private CollectionListRequestParam param;
    private PaginationBaseObject pagination;

    public CollectionListRequestParam getParam() {
        return param;
    }

    public void setParam(CollectionListRequestParam param) {
        this.param = param;
    }

    public PaginationBaseObject getPagination() {
        return pagination;
    }

    public void setPagination(PaginationBaseObject pagination) {
        this.pagination = pagination;
    }
}

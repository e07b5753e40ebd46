/*
 * Adds a stronghold filter and a pagination object to the base request fields. Both are null until
 * set, and the getters hand back the stored references.
 */
package com.evlavik.haimi.model.request;

public class StrongholdListRequestObject extends BaseRequestObject {

    private StrongholdListRequestParam param;
    private PaginationBaseObject pagination;

    public StrongholdListRequestParam getParam() {
        return param;
    }

    public void setParam(StrongholdListRequestParam param) {
        this.param = param;
    }

    public PaginationBaseObject getPagination() {
        return pagination;
    }

    public void setPagination(PaginationBaseObject pagination) {
        this.pagination = pagination;
    }
}

/*
 * Request envelope pairing ServiceListRequestParam filters with a PaginationBaseObject page
 * setting. Both start null and must be assigned through their own setters.
 */
package com.evlavik.haimi.model.request;

public class ServiceListRequestObject extends BaseRequestObject {

    private ServiceListRequestParam param;
    private PaginationBaseObject pagination;

    public ServiceListRequestParam getParam() {
        return param;
    }

    public void setParam(ServiceListRequestParam param) {
        this.param = param;
    }

    public PaginationBaseObject getPagination() {
        return pagination;
    }

    public void setPagination(PaginationBaseObject pagination) {
        this.pagination = pagination;
    }
}

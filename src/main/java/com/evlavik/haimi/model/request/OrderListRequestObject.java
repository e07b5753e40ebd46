/*
 * Request envelope that pairs OrderListRequestParam filters with a PaginationBaseObject page
 * setting. Both fields start null and are set independently.
 */
package com.evlavik.haimi.model.request;

public class OrderListRequestObject extends BaseRequestObject {

    private OrderListRequestParam param;
    private PaginationBaseObject pagination;

    public OrderListRequestParam getParam() {
        return param;
    }

    public void setParam(OrderListRequestParam param) {
        this.param = param;
    }

    public PaginationBaseObject getPagination() {
        return pagination;
    }

    public void setPagination(PaginationBaseObject pagination) {
        this.pagination = pagination;
    }
}

/*
 * Request envelope combining MyGiftListRequestParam filters with PaginationBaseObject paging
 * settings. Each is null until its own setter is called, so both need setting.
 */
package com.evlavik.haimi.model.request;

public class MyGiftListRequestObject extends BaseRequestObject {

    private MyGiftListRequestParam param;
    private PaginationBaseObject pagination;

    public MyGiftListRequestParam getParam() {
        return param;
    }

    public void setParam(MyGiftListRequestParam param) {
        this.param = param;
    }

    public PaginationBaseObject getPagination() {
        return pagination;
    }

    public void setPagination(PaginationBaseObject pagination) {
        this.pagination = pagination;
    }
}

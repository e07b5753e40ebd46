/*
 * Request wrapper holding a PaginationBaseObject and a ShopListRequestParam, each set and read on
 * its own, so either may be null.
 */
package com.evlavik.haimi.model.request;

public class ShopListRequestObject extends BaseRequestObject {
    /**
     * 分页
     */
    private PaginationBaseObject pagination;

    /**
     * 商户查询参数
     */
    private ShopListRequestParam param;

    public PaginationBaseObject getPagination() {
        return pagination;
    }

    public void setPagination(PaginationBaseObject pagination) {
        this.pagination = pagination;
    }

    public ShopListRequestParam getParam() {
        return param;
    }

    public void setParam(ShopListRequestParam param) {
        this.param = param;
    }
}

/*
 * Same shape as FKRequestObject, but holding a GZRequestParam: a BaseRequestObject subclass with
 * no declared constructor, whose param and pagination both start null and are filled through
 * setters.
 */
package com.evlavik.haimi.model.request.member;

import com.evlavik.haimi.model.request.BaseRequestObject;
import com.evlavik.haimi.model.request.PaginationBaseObject;

public class GZRequestObject extends BaseRequestObject {
    private GZRequestParam param;

    /**
     * Stays null unless setPagination is called.
     */
    private PaginationBaseObject pagination=null;


    public PaginationBaseObject getPagination() {
        return pagination;
    }

    public void setPagination(PaginationBaseObject pagination) {
        this.pagination = pagination;
    }

    public GZRequestParam getParam() {
        return param;
    }

    public void setParam(GZRequestParam param) {
        this.param = param;
    }

}

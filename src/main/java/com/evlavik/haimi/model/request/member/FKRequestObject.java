/*
 * Same shape as DiDiPayRequestObject, but holding an FKRequestParam: a BaseRequestObject subclass
 * with no declared constructor, whose param and pagination both start null and are filled through
 * setters.
 */
package com.evlavik.haimi.model.request.member;

import com.evlavik.haimi.model.request.BaseRequestObject;
import com.evlavik.haimi.model.request.PaginationBaseObject;

public class FKRequestObject extends BaseRequestObject {
    private FKRequestParam param;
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

    public FKRequestParam getParam() {
        return param;
    }

    public void setParam(FKRequestParam param) {
        this.param = param;
    }

}

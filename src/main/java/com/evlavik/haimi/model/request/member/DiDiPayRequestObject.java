/*
 * Request wrapper that pairs a DiDiPayRequestParam with an optional PaginationBaseObject. No
 * constructor is declared, so an instance starts empty and param stays null until setParam is
 * called.
 */
package com.evlavik.haimi.model.request.member;

import com.evlavik.haimi.model.request.BaseRequestObject;
import com.evlavik.haimi.model.request.PaginationBaseObject;

public class DiDiPayRequestObject extends BaseRequestObject {
    private DiDiPayRequestParam param;

    /**
     * A null here means no paging information is attached to the request.
     */
    private PaginationBaseObject pagination=null;


    public PaginationBaseObject getPagination() {
        return pagination;
    }

    public void setPagination(PaginationBaseObject pagination) {
        this.pagination = pagination;
    }

    public DiDiPayRequestParam getParam() {
        return param;
    }

    public void setParam(DiDiPayRequestParam param) {
        this.param = param;
    }

}

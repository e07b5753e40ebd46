/*
 * Request holder that carries two independent parts next to the base request fields: a
 * PaginationBaseObject and a MyMemberListRequestParam. Neither setter reads or checks the other,
 * so callers must set each part they need.
 */
package com.evlavik.haimi.joggle.object.request;

import com.evlavik.haimi.joggle.param.request.MyMemberListRequestParam;
import com.evlavik.haimi.model.request.BaseRequestObject;
import com.evlavik.haimi.model.request.PaginationBaseObject;

public class MyMemberListRequestObject extends BaseRequestObject {

    private static final long serialVersionUID = 2155081737339856440L;

    /**
     * Stored and returned as the same reference, with no copy made.
     */
    private PaginationBaseObject pagination;

    private MyMemberListRequestParam param;

    public PaginationBaseObject getPagination() {
        return pagination;
    }

    public void setPagination(PaginationBaseObject pagination) {
        this.pagination = pagination;
    }

    public MyMemberListRequestParam getParam() {
        return param;
    }

    public void setParam(MyMemberListRequestParam param) {
        this.param = param;
    }
}

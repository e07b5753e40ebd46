/*
 * Request wrapper that adds a MemberBuyListRequestParam and a PaginationBaseObject to the fields
 * inherited from BaseRequestObject. The two are set independently and stay null until their
 * setters run.
 */
package com.evlavik.haimi.joggle.object.request;

import com.evlavik.haimi.joggle.param.request.MemberBuyListRequestParam;
import com.evlavik.haimi.model.request.BaseRequestObject;
import com.evlavik.haimi.model.request.PaginationBaseObject;

public class MemberBuyListRequestObject extends BaseRequestObject {

    /**
     * A fixed serial version keeps existing serialized forms readable.
     */
    private static final long serialVersionUID = 688499943831812979L;

    private MemberBuyListRequestParam param;
    private PaginationBaseObject pagination;

    public MemberBuyListRequestParam getParam() {
        return param;
    }

    public void setParam(MemberBuyListRequestParam param) {
        this.param = param;
    }

    public PaginationBaseObject getPagination() {
        return pagination;
    }

    public void setPagination(PaginationBaseObject pagination) {
        this.pagination = pagination;
    }
}

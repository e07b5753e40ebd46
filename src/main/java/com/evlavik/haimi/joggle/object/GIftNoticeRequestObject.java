/*
 * Paged request body for gift notices: a GiftNoticeRequestParam filter in param and page settings
 * in pagination, both set by the caller before posting.
 */
package com.evlavik.haimi.joggle.object;

import com.evlavik.haimi.joggle.param.GiftNoticeRequestParam;
import com.evlavik.haimi.model.request.BaseRequestObject;
import com.evlavik.haimi.model.request.PaginationBaseObject;

public class GIftNoticeRequestObject extends BaseRequestObject {

    private static final long serialVersionUID = -3582963055023465716L;

    private GiftNoticeRequestParam param;
    /**
     * Page settings sent beside the filter.
     */
    private PaginationBaseObject pagination;

    public GiftNoticeRequestParam getParam() {
        return param;
    }

    public void setParam(GiftNoticeRequestParam param) {
        this.param = param;
    }

    public PaginationBaseObject getPagination() {
        return pagination;
    }

    public void setPagination(PaginationBaseObject pagination) {
        this.pagination = pagination;
    }
}

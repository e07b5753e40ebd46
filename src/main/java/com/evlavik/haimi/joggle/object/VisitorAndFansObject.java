/*
 * Paged request body whose param is a VisitorAndFansResponseParam, with page settings in
 * pagination; both are set by the caller before posting.
 */
package com.evlavik.haimi.joggle.object;

import com.evlavik.haimi.joggle.param.VisitorAndFansResponseParam;
import com.evlavik.haimi.model.request.BaseRequestObject;
import com.evlavik.haimi.model.request.PaginationBaseObject;

public class VisitorAndFansObject extends BaseRequestObject {

    private static final long serialVersionUID = 900067491159775160L;

    private VisitorAndFansResponseParam param;
    /**
     * Page settings sent beside the param.
     */
    private PaginationBaseObject pagination;

    public VisitorAndFansResponseParam getParam() {
        return param;
    }

    public void setParam(VisitorAndFansResponseParam param) {
        this.param = param;
    }

    public PaginationBaseObject getPagination() {
        return pagination;
    }

    public void setPagination(PaginationBaseObject pagination) {
        this.pagination = pagination;
    }
}

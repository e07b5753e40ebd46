/*
 * Paged request body: a GroupListRequestParam filter in param and page settings in pagination,
 * both set by the caller before posting.
 */
package com.evlavik.haimi.joggle.object.request;

import com.evlavik.haimi.joggle.param.request.GroupListRequestParam;
import com.evlavik.haimi.model.request.BaseRequestObject;
import com.evlavik.haimi.model.request.PaginationBaseObject;

public class GroupListRequestObject extends BaseRequestObject {

    private static final long serialVersionUID = -4429592683987391381L;

    private GroupListRequestParam param;
    /**
     * Page settings sent beside the filter.
     */
    private PaginationBaseObject pagination;

    public GroupListRequestParam getParam() {
        return param;
    }

    public void setParam(GroupListRequestParam param) {
        this.param = param;
    }

    public PaginationBaseObject getPagination() {
        return pagination;
    }

    public void setPagination(PaginationBaseObject pagination) {
        this.pagination = pagination;
    }
}

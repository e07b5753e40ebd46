/*
 * Paged request body: an AccountParam filter in param and page settings in pagination, built by
 * callers and posted through HttpTool.
 */
package com.evlavik.haimi.joggle.object;

import com.evlavik.haimi.joggle.param.AccountParam;
import com.evlavik.haimi.model.request.BaseRequestObject;
import com.evlavik.haimi.model.request.PaginationBaseObject;

public class AccountRequestObject extends BaseRequestObject {

    private static final long serialVersionUID = 2132119618617863593L;

    private AccountParam param;
    /**
     * Page settings sent beside the filter.
     */
    private PaginationBaseObject pagination;

    public AccountParam getParam() {
        return param;
    }

    public void setParam(AccountParam param) {
        this.param = param;
    }

    public PaginationBaseObject getPagination() {
        return pagination;
    }

    public void setPagination(PaginationBaseObject pagination) {
        this.pagination = pagination;
    }
}

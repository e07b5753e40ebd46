/*
 * Paged request body: a GiftChangeItemListRequestParam filter in param and page settings in
 * pagination, both set by the caller before posting.
 */
package com.evlavik.haimi.joggle.object.request;

import com.evlavik.haimi.joggle.param.request.GiftChangeItemListRequestParam;
import com.evlavik.haimi.model.request.BaseRequestObject;
import com.evlavik.haimi.model.request.PaginationBaseObject;

public class GiftChangeItemListRequestObject extends BaseRequestObject {

    private static final long serialVersionUID = 156160018289834356L;

    private GiftChangeItemListRequestParam param;
    /**
     * Page settings sent beside the filter.
     */
    private PaginationBaseObject pagination;

    public GiftChangeItemListRequestParam getParam() {
        return param;
    }

    public void setParam(GiftChangeItemListRequestParam param) {
        this.param = param;
    }

    public PaginationBaseObject getPagination() {
        return pagination;
    }

    public void setPagination(PaginationBaseObject pagination) {
        this.pagination = pagination;
    }
}

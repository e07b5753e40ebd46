/*
 * Paged request body: a LabelListRequestParam filter in param and page settings in pagination,
 * both set by the caller before posting.
 */
package com.evlavik.haimi.joggle.object.request;

import com.evlavik.haimi.joggle.param.request.LabelListRequestParam;
import com.evlavik.haimi.model.request.BaseRequestObject;
import com.evlavik.haimi.model.request.PaginationBaseObject;

public class LabelListRequestObject extends BaseRequestObject {

    private static final long serialVersionUID = 1811136449638715188L;

    private LabelListRequestParam param;
    /**
     * Page settings sent beside the filter.
     */
    private PaginationBaseObject pagination;

    public LabelListRequestParam getParam() {
        return param;
    }

    public void setParam(LabelListRequestParam param) {
        this.param = param;
    }

    public PaginationBaseObject getPagination() {
        return pagination;
    }

    public void setPagination(PaginationBaseObject pagination) {
        this.pagination = pagination;
    }
}

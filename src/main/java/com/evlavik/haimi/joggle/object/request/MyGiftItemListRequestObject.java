/*
 * Request holder that carries two independent parts next to the base request fields: a
 * PaginationBaseObject and a MyGiftItemListRequestParam. Neither setter reads or checks the other,
 * so callers must set each part they need.
 */
package com.evlavik.haimi.joggle.object.request;

import com.evlavik.haimi.joggle.param.request.MyGiftItemListRequestParam;
import com.evlavik.haimi.model.request.BaseRequestObject;
import com.evlavik.haimi.model.request.PaginationBaseObject;

public class MyGiftItemListRequestObject extends BaseRequestObject {

    private static final long serialVersionUID = -8641266786363228913L;

    /**
     * Null unless setPagination is called.
     */
    private PaginationBaseObject pagination;

    private MyGiftItemListRequestParam param;

    public PaginationBaseObject getPagination() {
        return pagination;
    }

    public void setPagination(PaginationBaseObject pagination) {
        this.pagination = pagination;
    }

    public MyGiftItemListRequestParam getParam() {
        return param;
    }

    public void setParam(MyGiftItemListRequestParam param) {
        this.param = param;
    }
}

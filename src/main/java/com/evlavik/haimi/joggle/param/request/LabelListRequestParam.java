/*
 * Asks for a page of labels; pagination is its only input and may be null.
 */
package com.evlavik.haimi.joggle.param.request;

import com.evlavik.haimi.model.request.PaginationBaseObject;

import java.io.Serializable;

public class LabelListRequestParam   implements Serializable {

    /**
     * Serialization id; changing it makes instances serialized earlier fail to deserialize.
     */
    private static final long serialVersionUID = 5363368282144290085L;
    private PaginationBaseObject pagination;// 分页（允许为空）


    public PaginationBaseObject getPagination() {
        return pagination;
    }

    public void setPagination(PaginationBaseObject pagination) {
        this.pagination = pagination;
    }

}

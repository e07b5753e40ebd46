/*
 * Carries only pagination for a paged listing, and it may be left null.
 */
package com.evlavik.haimi.joggle.param.request;

import com.evlavik.haimi.model.request.PaginationBaseObject;

import java.io.Serializable;

public class SharePoliteRequestParam implements Serializable {

    private static final long serialVersionUID = 4035808693921376862L;
    private PaginationBaseObject pagination;// 分页（允许为空）

    public PaginationBaseObject getPagination() {
        return pagination;
    }

    public void setPagination(PaginationBaseObject pagination) {
        this.pagination = pagination;
    }

    /**
     * Static accessor for the serialization id, so it is not a bean property of instances.
     */
    public static long getSerialversionuid() {
        return serialVersionUID;
    }
}

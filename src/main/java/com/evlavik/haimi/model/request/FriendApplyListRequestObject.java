/*
 * Unlike most request wrappers here, it has no param field: only a PaginationBaseObject beside the
 * inherited common fields.
 */
package com.evlavik.haimi.model.request;

/**
 * 好友申请列表
 */
public class FriendApplyListRequestObject extends BaseRequestObject {

    private PaginationBaseObject pagination;

    public PaginationBaseObject getPagination() {
        return pagination;
    }

    public void setPagination(PaginationBaseObject pagination) {
        this.pagination = pagination;
    }
}

/*
 * Adds only pagination to the base request fields. There is no filter parameter, and pagination
 * stays null until set.
 */
package com.evlavik.haimi.model.request;

public class SystemMessageRequestObject extends BaseRequestObject {

    private PaginationBaseObject pagination;

    public PaginationBaseObject getPagination() {
        return pagination;
    }

    public void setPagination(PaginationBaseObject pagination) {
        this.pagination = pagination;
    }
}

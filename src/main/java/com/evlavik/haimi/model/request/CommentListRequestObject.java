/*
 * Combines the inherited common fields with a CommentListRequestParam and an independent
 * PaginationBaseObject; neither setter checks for null.
 */
package com.evlavik.haimi.model.request;

public class CommentListRequestObject extends BaseRequestObject {

    private CommentListRequestParam param;
    private PaginationBaseObject pagination;

    public CommentListRequestParam getParam() {
        return param;
    }

    public void setParam(CommentListRequestParam param) {
        this.param = param;
    }

    public PaginationBaseObject getPagination() {
        return pagination;
    }

    public void setPagination(PaginationBaseObject pagination) {
        this.pagination = pagination;
    }
}

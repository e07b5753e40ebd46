/*
 * Wraps a BeautyPicRequestParam and an optional PaginationBaseObject in a BaseRequestObject
 * subclass. The param must be given at construction, and pagination stays null until setPagination
 * is called.
 */
package com.evlavik.haimi.model.request.member;

import com.evlavik.haimi.model.request.BaseRequestObject;
import com.evlavik.haimi.model.request.PaginationBaseObject;

public class BeautyPicRequestObject extends BaseRequestObject {
    private BeautyPicRequestParam param;

    private PaginationBaseObject pagination;

    public BeautyPicRequestObject(BeautyPicRequestParam param){
        this.param=param;
        // This null matches the field's default, so a caller that needs paging must call
        // setPagination afterwards.
        this.pagination=null;
    }

    public PaginationBaseObject getPagination() {
        return pagination;
    }

    public void setPagination(PaginationBaseObject pagination) {
        this.pagination = pagination;
    }

    public BeautyPicRequestParam getParam() {
        return param;
    }

    public void setParam(BeautyPicRequestParam param) {
        this.param = param;
    }
}

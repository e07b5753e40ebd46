/*
 * Adds a song-list filter and a pagination object to the shared base request fields. Both start
 * null until their setters run, and each getter returns the same reference that was stored.
 */
package com.evlavik.haimi.model.request;

public class SongListRequestObject extends BaseRequestObject {

    private SongListRequestParam param;
    private PaginationBaseObject pagination;

    public SongListRequestParam getParam() {
        return param;
    }

    public void setParam(SongListRequestParam param) {
        this.param = param;
    }

    public PaginationBaseObject getPagination() {
        return pagination;
    }

    public void setPagination(PaginationBaseObject pagination) {
        this.pagination = pagination;
    }
}

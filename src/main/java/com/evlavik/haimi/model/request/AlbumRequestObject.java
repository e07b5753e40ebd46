/*
 * Adds one AlbumRequestParam payload, which itself declares no fields, to the inherited common
 * fields.
 */
package com.evlavik.haimi.model.request;

public class AlbumRequestObject extends BaseRequestObject {

    private AlbumRequestParam param;

    public AlbumRequestParam getParam() {
        return param;
    }

    public void setParam(AlbumRequestParam param) {
        this.param = param;
    }
}

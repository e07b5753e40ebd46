/*
 * Adds one song parameter object to the base request fields; it stays null unless set.
 */
package com.evlavik.haimi.model.request;

public class SongRequestObject extends BaseRequestObject {

    private SongRequestParam param;

    public SongRequestParam getParam() {
        return param;
    }

    public void setParam(SongRequestParam param) {
        this.param = param;
    }
}

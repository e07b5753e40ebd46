/*
 * Request wrapper pairing a SharePoliteRequestParam with a PaginationBaseObject, plus a fixed
 * serialization id.
 */
package com.evlavik.haimi.model.request;

import com.evlavik.haimi.joggle.param.request.SharePoliteRequestParam;

public class ShareRewardRequestObject extends BaseRequestObject {

    private static final long serialVersionUID = 4035808693921376862L;

    public PaginationBaseObject getPagination() {
        return pagination;
    }
    public void setPagination(PaginationBaseObject pagination) {
        this.pagination = pagination;
    }
    /**
     * Static, so it returns the class constant without needing an instance.
     */
    public static long getSerialversionuid() {
        return serialVersionUID;
    }
    public SharePoliteRequestParam getParam() {
        return param;
    }
    public void setParam(SharePoliteRequestParam param) {
        this.param = param;
    }

    private PaginationBaseObject pagination;

    private SharePoliteRequestParam param;


}

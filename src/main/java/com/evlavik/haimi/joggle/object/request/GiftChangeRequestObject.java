/*
 * Request body carrying one GiftChangeRequestParam in param.
 */
package com.evlavik.haimi.joggle.object.request;

import com.evlavik.haimi.joggle.param.request.GiftChangeRequestParam;
import com.evlavik.haimi.model.request.BaseRequestObject;

public class GiftChangeRequestObject extends BaseRequestObject {

    private static final long serialVersionUID = 532362323211357547L;

    /**
     * Set by the caller before posting.
     */
    private GiftChangeRequestParam param;

    public GiftChangeRequestParam getParam() {
        return param;
    }

    public void setParam(GiftChangeRequestParam param) {
        this.param = param;
    }
}

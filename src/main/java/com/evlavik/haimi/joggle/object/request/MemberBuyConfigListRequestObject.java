/*
 * Request body carrying one MemberBuyConfigListRequestParam in param; it has no pagination field.
 */
package com.evlavik.haimi.joggle.object.request;

import com.evlavik.haimi.joggle.param.request.MemberBuyConfigListRequestParam;
import com.evlavik.haimi.model.request.BaseRequestObject;

public class MemberBuyConfigListRequestObject extends BaseRequestObject {

    private static final long serialVersionUID = 4008811094584581394L;

    /**
     * Set by the caller before posting.
     */
    private MemberBuyConfigListRequestParam param;

    public MemberBuyConfigListRequestParam getParam() {
        return param;
    }

    public void setParam(MemberBuyConfigListRequestParam param) {
        this.param = param;
    }
}

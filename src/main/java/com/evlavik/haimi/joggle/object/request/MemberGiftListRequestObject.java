/*
 * Request holder that pairs the base request fields with a single MemberGiftListRequestParam,
 * which is read and written only through the accessor pair below.
 */
package com.evlavik.haimi.joggle.object.request;

import com.evlavik.haimi.joggle.param.request.MemberGiftListRequestParam;
import com.evlavik.haimi.model.request.BaseRequestObject;

public class MemberGiftListRequestObject extends BaseRequestObject {

    private MemberGiftListRequestParam param;

    public MemberGiftListRequestParam getParam() {
        return param;
    }

    public void setParam(MemberGiftListRequestParam param) {
        this.param = param;
    }
}

/*
 * Request wrapper holding one MemberBuyRequestParam on top of BaseRequestObject; getParam returns
 * the stored reference, which is null until setParam is called.
 */
package com.evlavik.haimi.joggle.object.request;

import com.evlavik.haimi.joggle.param.request.MemberBuyRequestParam;
import com.evlavik.haimi.model.request.BaseRequestObject;

public class MemberBuyRequestObject extends BaseRequestObject {

    private static final long serialVersionUID = -1696270669445276130L;

    private MemberBuyRequestParam param;

    public MemberBuyRequestParam getParam() {
        return param;
    }

    public void setParam(MemberBuyRequestParam param) {
        this.param = param;
    }
}

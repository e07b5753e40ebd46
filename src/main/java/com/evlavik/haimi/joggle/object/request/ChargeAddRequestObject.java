/*
 * Request body carrying one ChargeAddRequestParam in param.
 */
package com.evlavik.haimi.joggle.object.request;

import com.evlavik.haimi.joggle.param.request.ChargeAddRequestParam;
import com.evlavik.haimi.model.request.BaseRequestObject;

public class ChargeAddRequestObject extends BaseRequestObject {

    private static final long serialVersionUID = -3058788307337272479L;

    /**
     * Set by the caller before posting.
     */
    private ChargeAddRequestParam param;

    public ChargeAddRequestParam getParam() {
        return param;
    }

    public void setParam(ChargeAddRequestParam param) {
        this.param = param;
    }
}

/*
 * Request body carrying one CheckIsShieldRequestParam in param.
 */
package com.evlavik.haimi.joggle.object.request;

import com.evlavik.haimi.joggle.param.request.CheckIsShieldRequestParam;
import com.evlavik.haimi.model.request.BaseRequestObject;

public class CheckIsShieldRequeseObject extends BaseRequestObject {

    private static final long serialVersionUID = -4550336923211468106L;

    /**
     * Set by the caller before posting.
     */
    private CheckIsShieldRequestParam param;

    public CheckIsShieldRequestParam getParam() {
        return param;
    }

    public void setParam(CheckIsShieldRequestParam param) {
        this.param = param;
    }
}

/*
 * Request body carrying one CheckIsTopRequestParam in param.
 */
package com.evlavik.haimi.joggle.object.request;

import com.evlavik.haimi.joggle.param.request.CheckIsTopRequestParam;
import com.evlavik.haimi.model.request.BaseRequestObject;

public class CheckIsTopRequestObject extends BaseRequestObject {

    private static final long serialVersionUID = 919655947664834616L;

    /**
     * Set by the caller before posting.
     */
    private CheckIsTopRequestParam param;

    public CheckIsTopRequestParam getParam() {
        return param;
    }

    public void setParam(CheckIsTopRequestParam param) {
        this.param = param;
    }
}

/*
 * Request holder carrying one MultifileListRequestParam on top of the base request fields, exposed
 * through a plain getter and setter.
 */
package com.evlavik.haimi.joggle.object.request;

import com.evlavik.haimi.joggle.param.request.MultifileListRequestParam;
import com.evlavik.haimi.model.request.BaseRequestObject;

public class MultifileListRequestObject extends BaseRequestObject {
    private static final long serialVersionUID = 3381303660977864513L;

    /**
     * Null until setParam is called.
     */
    private MultifileListRequestParam param;

    public MultifileListRequestParam getParam() {
        return param;
    }

    public void setParam(MultifileListRequestParam param) {
        this.param = param;
    }


}

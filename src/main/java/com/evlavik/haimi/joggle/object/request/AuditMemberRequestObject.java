/*
 * Request body carrying one AuditMemberRequestParam in param.
 */
package com.evlavik.haimi.joggle.object.request;

import com.evlavik.haimi.joggle.param.request.AuditMemberRequestParam;
import com.evlavik.haimi.model.request.BaseRequestObject;

public class AuditMemberRequestObject extends BaseRequestObject {

    private static final long serialVersionUID = 1001016421294103094L;

    /**
     * Set by the caller before posting.
     */
    private AuditMemberRequestParam param;

    public AuditMemberRequestParam getParam() {
        return param;
    }

    public void setParam(AuditMemberRequestParam param) {
        this.param = param;
    }
}

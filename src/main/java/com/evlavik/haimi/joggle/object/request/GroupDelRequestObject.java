/*
 * Request body carrying one GroupDelRequestParam in param.
 */
package com.evlavik.haimi.joggle.object.request;

import com.evlavik.haimi.joggle.param.request.GroupDelRequestParam;
import com.evlavik.haimi.model.request.BaseRequestObject;

public class GroupDelRequestObject extends BaseRequestObject {

    private static final long serialVersionUID = -4290883552867764663L;

    /**
     * Set by the caller before posting.
     */
    private GroupDelRequestParam param;

    public GroupDelRequestParam getParam() {
        return param;
    }

    public void setParam(GroupDelRequestParam param) {
        this.param = param;
    }
}

/*
 * Request body carrying one GroupAddRequestParam in param.
 */
package com.evlavik.haimi.joggle.object;

import com.evlavik.haimi.joggle.param.request.GroupAddRequestParam;
import com.evlavik.haimi.model.request.BaseRequestObject;

public class GroupAddRequestObject extends BaseRequestObject {

    private static final long serialVersionUID = -766515332762847090L;

    /**
     * Set by the caller before posting.
     */
    private GroupAddRequestParam param;

    public GroupAddRequestParam getParam() {
        return param;
    }

    public void setParam(GroupAddRequestParam param) {
        this.param = param;
    }
}

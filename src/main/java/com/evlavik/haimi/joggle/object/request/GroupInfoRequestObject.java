/*
 * Request body carrying one GroupInfoRequestParam in param.
 */
package com.evlavik.haimi.joggle.object.request;

import com.evlavik.haimi.joggle.param.request.GroupInfoRequestParam;
import com.evlavik.haimi.model.request.BaseRequestObject;

public class GroupInfoRequestObject extends BaseRequestObject {

    private static final long serialVersionUID = 2255816885255853010L;

    /**
     * Set by the caller before posting.
     */
    private GroupInfoRequestParam param;

    public GroupInfoRequestParam getParam() {
        return param;
    }

    public void setParam(GroupInfoRequestParam param) {
        this.param = param;
    }
}

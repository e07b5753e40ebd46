/*
 * Request body carrying one GroupAddMemberRequestParam in param.
 */
package com.evlavik.haimi.joggle.object.request;

import com.evlavik.haimi.joggle.param.request.GroupAddMemberRequestParam;
import com.evlavik.haimi.model.request.BaseRequestObject;

public class GroupAddMemberRequestObject extends BaseRequestObject {

    private static final long serialVersionUID = 749482529152857292L;

    /**
     * Set by the caller before posting.
     */
    private GroupAddMemberRequestParam param;

    public GroupAddMemberRequestParam getParam() {
        return param;
    }

    public void setParam(GroupAddMemberRequestParam param) {
        this.param = param;
    }
}

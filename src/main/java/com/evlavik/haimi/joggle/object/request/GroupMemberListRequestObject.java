/*
 * Request body carrying one GroupMemberListRequestParam in param; it has no pagination field.
 */
package com.evlavik.haimi.joggle.object.request;

import com.evlavik.haimi.joggle.param.request.GroupMemberListRequestParam;
import com.evlavik.haimi.model.request.BaseRequestObject;

public class GroupMemberListRequestObject extends BaseRequestObject {

    private static final long serialVersionUID = -2120122032197720883L;

    /**
     * Set by the caller before posting.
     */
    private GroupMemberListRequestParam param;

    public GroupMemberListRequestParam getParam() {
        return param;
    }

    public void setParam(GroupMemberListRequestParam param) {
        this.param = param;
    }
}

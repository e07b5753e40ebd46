/*
 * Request body carrying one GroupInviteMemberRequestParam in param.
 */
package com.evlavik.haimi.joggle.object.request;

import com.evlavik.haimi.joggle.param.request.GroupInviteMemberRequestParam;
import com.evlavik.haimi.model.request.BaseRequestObject;

public class GroupInviteMemberRequestObject extends BaseRequestObject {

    private static final long serialVersionUID = -3226470989041677040L;

    /**
     * Set by the caller before posting.
     */
    private GroupInviteMemberRequestParam param;

    public GroupInviteMemberRequestParam getParam() {
        return param;
    }

    public void setParam(GroupInviteMemberRequestParam param) {
        this.param = param;
    }
}

/*
 * Request wrapper around one MemberFriendsRequestParam, which carries a memberId and an int type;
 * getParam hands back the stored reference, null until setParam runs.
 */
package com.evlavik.haimi.joggle.object.request;

import com.evlavik.haimi.joggle.param.request.MemberFriendsRequestParam;
import com.evlavik.haimi.model.request.BaseRequestObject;

public class MemberFriendsRequestObject extends BaseRequestObject {

    private static final long serialVersionUID = 1580000437312370117L;

    private MemberFriendsRequestParam param;

    public MemberFriendsRequestParam getParam() {
        return param;
    }

    public void setParam(MemberFriendsRequestParam param) {
        this.param = param;
    }
}

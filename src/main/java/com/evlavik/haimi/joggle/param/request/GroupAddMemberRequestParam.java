/*
 * Request payload pairing a groupid with a type string; both are unchecked here and stay null
 * until their setters run.
 */
package com.evlavik.haimi.joggle.param.request;

import java.io.Serializable;

public class GroupAddMemberRequestParam implements Serializable {

    private static final long serialVersionUID = 1395869605590202526L;

    private String groupid;
    private String type;

    public String getGroupid() {
        return groupid;
    }

    public void setGroupid(String groupid) {
        this.groupid = groupid;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}

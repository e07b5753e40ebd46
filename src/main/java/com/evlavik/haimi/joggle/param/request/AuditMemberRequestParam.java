/*
 * Request payload naming a group by groupid and a member by memberid, with a type string. All
 * three are free text and stay null until set, since nothing here validates them.
 */
package com.evlavik.haimi.joggle.param.request;

import java.io.Serializable;

public class AuditMemberRequestParam implements Serializable {

    private static final long serialVersionUID = 2897019354774810385L;

    private String groupid;
    private String memberid;
    private String type;

    public String getGroupid() {
        return groupid;
    }

    public void setGroupid(String groupid) {
        this.groupid = groupid;
    }

    public String getMemberid() {
        return memberid;
    }

    public void setMemberid(String memberid) {
        this.memberid = memberid;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}

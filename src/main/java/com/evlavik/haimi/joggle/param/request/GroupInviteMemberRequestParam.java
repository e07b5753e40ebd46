/*
 * Request payload pairing a groupid and a type string with a list of strings in memberList.
 */
package com.evlavik.haimi.joggle.param.request;

import java.io.Serializable;
import java.util.List;

public class GroupInviteMemberRequestParam implements Serializable {

    private static final long serialVersionUID = 52476433304976571L;

    /**
     * setMemberList keeps the caller's list itself rather than a copy, so later edits to that list
     * are visible through getMemberList.
     */
    private List<String> memberList;
    private String type;
    private String groupid;

    public List<String> getMemberList() {
        return memberList;
    }

    public void setMemberList(List<String> memberList) {
        this.memberList = memberList;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getGroupid() {
        return groupid;
    }

    public void setGroupid(String groupid) {
        this.groupid = groupid;
    }
}

/*
 * Pairs a groupId with a list of memberIds; the setter keeps the caller's list reference, so
 * duplicates or later edits in it pass through unchecked.
 */
package com.evlavik.haimi.model.request;

import java.io.Serializable;
import java.util.List;

public class CircleMemberRequestParam implements Serializable {

    private String groupId;
    private List<String> memberIds;

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public List<String> getMemberIds() {
        return memberIds;
    }

    public void setMemberIds(List<String> memberIds) {
        this.memberIds = memberIds;
    }
}

/*
 * Carries a single String, otherMemberId, set and returned unchanged with no format check.
 */
package com.evlavik.haimi.model.request;

import java.io.Serializable;

public class AddFriendRequestParam implements Serializable {

    private String otherMemberId;

    public String getOtherMemberId() {
        return otherMemberId;
    }

    public void setOtherMemberId(String otherMemberId) {
        this.otherMemberId = otherMemberId;
    }
}

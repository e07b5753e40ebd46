/*
 * Request payload pairing a memberId with a type. Unlike MemberFriendsRequestParam, type here is a
 * String, so an unset type is null rather than 0.
 */
package com.evlavik.haimi.joggle.param.request;

import java.io.Serializable;

public class MemberGiftListRequestParam implements Serializable {

    private static final long serialVersionUID = 2240365164950959966L;

    private String type;
    private String memberId;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }
}

/*
 * Request payload pairing a memberId string with an int type; type defaults to 0 when unset, while
 * memberId defaults to null.
 */
package com.evlavik.haimi.joggle.param.request;

import java.io.Serializable;

public class MemberFriendsRequestParam implements Serializable {

    private static final long serialVersionUID = -3296619556361768655L;

    private String memberId;
    private int type;

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}

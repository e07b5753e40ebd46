/*
 * Request payload carrying one memberId string, stored and returned as given and null until
 * setMemberId is called.
 */
package com.evlavik.haimi.joggle.param.request;

import java.io.Serializable;

public class CheckFriendsRequestParam implements Serializable {

    private static final long serialVersionUID = -867520687136257068L;

    private String memberId;

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }
}

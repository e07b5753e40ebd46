/*
 * Carries an applyId and a state; state is a String, so it takes text such as "1", not an int, and
 * nothing restricts it to the documented codes.
 */
package com.evlavik.haimi.model.request;

import java.io.Serializable;

public class FriendApplyEditRequestParam implements Serializable {

    private String applyId;
    /**
     * 1 同意 2 拒绝
     */
    private String state;

    public String getApplyId() {
        return applyId;
    }

    public void setApplyId(String applyId) {
        this.applyId = applyId;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }
}

/*
 * Serializable holder for three strings: actId, state and reason. state is kept as free text, so
 * no range of values is checked here, and any string, null included, is accepted.
 */
package com.evlavik.haimi.model.request;

import java.io.Serializable;

public class InviteStateRequestParam implements Serializable {

    private String actId;
    private String state;
    private String reason;

    public String getActId() {
        return actId;
    }

    public void setActId(String actId) {
        this.actId = actId;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }
}

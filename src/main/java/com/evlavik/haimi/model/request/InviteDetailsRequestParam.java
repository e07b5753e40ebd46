/*
 * Serializable holder for a single actId string, which is null until setActId is called.
 */
package com.evlavik.haimi.model.request;

import java.io.Serializable;

public class InviteDetailsRequestParam implements Serializable {

    private String actId;

    public String getActId() {
        return actId;
    }

    public void setActId(String actId) {
        this.actId = actId;
    }
}

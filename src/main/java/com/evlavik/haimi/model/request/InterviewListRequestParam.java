/*
 * Serializable pair of an int type and a String memberId. type defaults to 0 and memberId to null
 * until their setters run.
 */
package com.evlavik.haimi.model.request;

import java.io.Serializable;

public class InterviewListRequestParam implements Serializable {

    private int type;
    private String memberId;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }
}

/*
 * Serializable holder for a type string and a memberId string, both null until their setters run.
 * type is text here, not a number.
 */
package com.evlavik.haimi.model.request;

import java.io.Serializable;

public class MyGiftListRequestParam implements Serializable {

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

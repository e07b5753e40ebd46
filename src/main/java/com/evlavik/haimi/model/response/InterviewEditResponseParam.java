/*
 * Carries a single answerId String, which stays null until setAnswerId is called.
 */
package com.evlavik.haimi.model.response;

import java.io.Serializable;

public class InterviewEditResponseParam implements Serializable {
    private String answerId;

    public String getAnswerId() {
        return answerId;
    }

    public void setAnswerId(String answerId) {
        this.answerId = answerId;
    }
}

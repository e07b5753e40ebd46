/*
 * Serializable holder for two strings, answer and recordId. Both start null because there is no
 * constructor, and they are filled only through the setters.
 */
package com.evlavik.haimi.model.request;

import java.io.Serializable;

public class InterviewEditRequestParam implements Serializable {

    private String answer;
    private String recordId;

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public String getRecordId() {
        return recordId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }
}

/*
 * Holds one question-and-answer entry: a record id, a title, and the answer's id, text and int
 * type code.
 */
package com.evlavik.haimi.model.response;

import java.io.Serializable;

public class InterviewListResponseParam implements Serializable {
    private String recordId;
    private String title;
    private String answerId;
    /**
     * answer is held as a String whatever answerType says.
     */
    private String answer;
    /**
     * answerType is a bare int code whose values are not defined here; it reads 0 when unset.
     */
    private int answerType;

    public String getRecordId() {
        return recordId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAnswerId() {
        return answerId;
    }

    public void setAnswerId(String answerId) {
        this.answerId = answerId;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public int getAnswerType() {
        return answerType;
    }

    public void setAnswerType(int answerType) {
        this.answerType = answerType;
    }
}

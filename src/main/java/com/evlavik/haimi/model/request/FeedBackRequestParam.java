/*
 * Holds one content String; empty or null text is stored as given.
 */
package com.evlavik.haimi.model.request;

import java.io.Serializable;

public class FeedBackRequestParam implements Serializable {

    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}

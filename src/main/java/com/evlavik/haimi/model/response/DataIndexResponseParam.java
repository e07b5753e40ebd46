/*
 * A name and content pair of strings, null until set and returned unchanged.
 */
package com.evlavik.haimi.model.response;

import java.io.Serializable;

public class DataIndexResponseParam implements Serializable {
    private String name;
    private String content;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}

/*
 * Serializable holder for two strings, type and queryType, both null until set. Neither value is
 * validated or limited to a fixed set of choices.
 */
package com.evlavik.haimi.model.request;

import java.io.Serializable;

public class MemberTopListRequestParam implements Serializable {

    private String type;
    private String queryType;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getQueryType() {
        return queryType;
    }

    public void setQueryType(String queryType) {
        this.queryType = queryType;
    }
}

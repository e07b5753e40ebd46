/*
 * Carries a free-text reason and a type, both Strings with no length limit or allowed-value check.
 */
package com.evlavik.haimi.model.request;

import java.io.Serializable;

public class ExitMarginRequestParam implements Serializable {

    private String reason;
    private String type;

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}

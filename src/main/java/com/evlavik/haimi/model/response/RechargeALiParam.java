/*
 * Wraps a single paramStr String, stored and returned unchanged and null until set.
 */
package com.evlavik.haimi.model.response;

import java.io.Serializable;

public class RechargeALiParam implements Serializable {
    private String paramStr;

    public String getParamStr() {
        return paramStr;
    }

    public void setParamStr(String paramStr) {
        this.paramStr = paramStr;
    }
}

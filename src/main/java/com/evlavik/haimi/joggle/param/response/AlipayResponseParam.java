/*
 * Response holder for a single paramStr string, stored and returned unchanged with no parsing
 * here.
 */
package com.evlavik.haimi.joggle.param.response;

import java.io.Serializable;

public class AlipayResponseParam implements Serializable {

    private String paramStr;

    public String getParamStr() {
        return paramStr;
    }

    public void setParamStr(String paramStr) {
        this.paramStr = paramStr;
    }
}

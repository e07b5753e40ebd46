package com.hyphenate.easeui.model;

import java.io.Serializable;

/**
 * 应答基类：errorCode为"00000"时成功，否则errorMsg说明原因
 */
public class BaseResponseObject implements Serializable {
    private String errorCode;
    private String errorMsg;

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }
}

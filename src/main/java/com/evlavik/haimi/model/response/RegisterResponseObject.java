/*
 * Holds one RegisterResponseParam record over the inherited response fields; it reads null until
 * setRecord stores it.
 */
package com.evlavik.haimi.model.response;

import com.hyphenate.easeui.model.BaseResponseObject;

/**
 * 注册的返回部分
 */
public class RegisterResponseObject extends BaseResponseObject {

    private RegisterResponseParam record;

    public RegisterResponseParam getRecord() {
        return record;
    }

    public void setRecord(RegisterResponseParam record) {
        this.record = record;
    }
}

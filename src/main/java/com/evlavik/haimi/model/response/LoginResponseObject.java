/*
 * Attaches a UserModel record to the inherited response fields; it stays null unless setRecord
 * stores one.
 */
package com.evlavik.haimi.model.response;

import com.hyphenate.easeui.model.BaseResponseObject;

/**
 * 登录的返回部分model
 *
 */
public class LoginResponseObject extends BaseResponseObject {

    private UserModel record;

    public UserModel getRecord() {
        return record;
    }

    public void setRecord(UserModel record) {
        this.record = record;
    }
}

/*
 * Carries a phone number string and an integer action type. actionType is 0 until set, and the
 * phone is stored without any format check.
 */
package com.evlavik.haimi.model.request;

import java.io.Serializable;

public class ValidationRequestParam implements Serializable {

    private String phone;
    private int actionType;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getActionType() {
        return actionType;
    }

    public void setActionType(int actionType) {
        this.actionType = actionType;
    }
}

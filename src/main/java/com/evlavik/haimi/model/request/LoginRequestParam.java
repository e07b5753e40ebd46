/*
 * Serializable holder for a phone and pwd pair.
 */
package com.evlavik.haimi.model.request;

import java.io.Serializable;

public class LoginRequestParam implements Serializable {

    private String phone;
    private String pwd;

    /**
     * This is the only constructor, so callers must supply both values when creating one. Neither
     * argument is checked, so nulls are stored as given.
     */
    public LoginRequestParam(String phone, String pwd) {
        this.phone = phone;
        this.pwd = pwd;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPwd() {
        return pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }
}

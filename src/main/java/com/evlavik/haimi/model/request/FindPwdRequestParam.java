/*
 * Carries phone, pwd and code; its only constructor takes all three, so there is no no-argument
 * form.
 */
package com.evlavik.haimi.model.request;

import java.io.Serializable;

public class FindPwdRequestParam implements Serializable {

    private String phone;
    private String pwd;
    private String code;

    /**
     * Arguments come in the order pwd, phone, code, unlike the field order: new
     * FindPwdRequestParam("x", "y", "z") sets pwd to "x" and phone to "y".
     */
    public FindPwdRequestParam(String pwd, String phone, String code) {
        this.pwd = pwd;
        this.phone = phone;
        this.code = code;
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

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}

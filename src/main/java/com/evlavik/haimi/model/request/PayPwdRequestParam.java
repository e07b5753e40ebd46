/*
 * Serializable holder for three strings, type, captcha and payPwd, all null until set. No setter
 * checks length, format or whether a captcha is present.
 */
package com.evlavik.haimi.model.request;

import java.io.Serializable;

public class PayPwdRequestParam implements Serializable {

    private String type;
    private String captcha;
    private String payPwd;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getCaptcha() {
        return captcha;
    }

    public void setCaptcha(String captcha) {
        this.captcha = captcha;
    }

    public String getPayPwd() {
        return payPwd;
    }

    public void setPayPwd(String payPwd) {
        this.payPwd = payPwd;
    }
}

/*
 * Holds a goodId and a payPwd as plain Strings; both are stored and returned exactly as given,
 * with no transformation.
 */
package com.evlavik.haimi.model.request;

import java.io.Serializable;

public class BuyServiceRequestParam implements Serializable {

    private String goodId;
    private String payPwd;

    public String getGoodId() {
        return goodId;
    }

    public void setGoodId(String goodId) {
        this.goodId = goodId;
    }

    public String getPayPwd() {
        return payPwd;
    }

    public void setPayPwd(String payPwd) {
        this.payPwd = payPwd;
    }
}

/*
 * Serializable holder for three strings: state, orderId and payPwd.
 */
package com.evlavik.haimi.model.request;

import java.io.Serializable;

public class OrderEditRequestParam implements Serializable {

    /**
     * All three fields start null. A caller that sets only some of them leaves the rest null,
     * because no setter fills in defaults.
     */
    private String state;
    private String orderId;
    private String payPwd;

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getPayPwd() {
        return payPwd;
    }

    public void setPayPwd(String payPwd) {
        this.payPwd = payPwd;
    }
}

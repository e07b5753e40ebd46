/*
 * Response holder for one orderId string, which is null until setOrderId runs.
 */
package com.evlavik.haimi.joggle.param.response;

import java.io.Serializable;

public class ChargeAddResponseParam implements Serializable {

    private String orderId;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}

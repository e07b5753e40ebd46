/*
 * Holds three strings for a WeChat order request: an order id, a trade type and a type. Each is
 * null until set and is stored exactly as passed.
 */
package com.evlavik.haimi.model.request;

import java.io.Serializable;

public class WeChatOrderRequestParam implements Serializable {

    private String orderId;
    private String tradeType;
    private String type;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getTradeType() {
        return tradeType;
    }

    public void setTradeType(String tradeType) {
        this.tradeType = tradeType;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}

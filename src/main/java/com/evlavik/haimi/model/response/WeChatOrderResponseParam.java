/*
 * Wraps one PayOrderRequestEntity, which resolves from this package because it is not imported,
 * and returns it by reference.
 */
package com.evlavik.haimi.model.response;

import java.io.Serializable;

public class WeChatOrderResponseParam implements Serializable {
    private PayOrderRequestEntity param;

    public PayOrderRequestEntity getParam() {
        return param;
    }

    public void setParam(PayOrderRequestEntity param) {
        this.param = param;
    }
}

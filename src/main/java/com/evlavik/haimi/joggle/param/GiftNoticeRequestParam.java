/*
 * Serializable request payload holding one int type, which defaults to 0 when setType is never
 * called.
 */
package com.evlavik.haimi.joggle.param;

import java.io.Serializable;

public class GiftNoticeRequestParam implements Serializable {

    private static final long serialVersionUID = -1824729776967747111L;

    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}

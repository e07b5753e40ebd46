/*
 * Wraps a single WeChatOrderResponseParam in data beside the BaseResponseObject fields; data stays
 * null until setData is called.
 */
package com.evlavik.haimi.model.response;

import com.hyphenate.easeui.model.BaseResponseObject;

public class WeChatOrderResponseObject extends BaseResponseObject {
    private WeChatOrderResponseParam data;

    public WeChatOrderResponseParam getData() {
        return data;
    }

    public void setData(WeChatOrderResponseParam data) {
        this.data = data;
    }
}

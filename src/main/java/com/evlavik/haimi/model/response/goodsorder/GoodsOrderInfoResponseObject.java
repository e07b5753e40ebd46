/*
 * Adds one order detail record to the shared base response shape; the record stays null until
 * setRecord is called.
 */
package com.evlavik.haimi.model.response.goodsorder;

import com.hyphenate.easeui.model.BaseResponseObject;

import java.io.Serializable;

public class GoodsOrderInfoResponseObject extends BaseResponseObject implements Serializable {

    private GoodsOrderInfoResponseParam record;

    public GoodsOrderInfoResponseParam getRecord() {
        return record;
    }

    public void setRecord(GoodsOrderInfoResponseParam record) {
        this.record = record;
    }

    /**
     * A fixed serial id keeps the serialized form stable.
     */
    private static final long serialVersionUID = 4931287061186398185L;
}

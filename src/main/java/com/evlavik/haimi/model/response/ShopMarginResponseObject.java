/*
 * Holds one ShopMarginResponseParam record over the inherited response fields; it is null until
 * setRecord stores it.
 */
package com.evlavik.haimi.model.response;

import com.hyphenate.easeui.model.BaseResponseObject;

public class ShopMarginResponseObject extends BaseResponseObject {

    private ShopMarginResponseParam record;

    public ShopMarginResponseParam getRecord() {
        return record;
    }

    public void setRecord(ShopMarginResponseParam record) {
        this.record = record;
    }
}

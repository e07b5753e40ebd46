/*
 * Holds one ShopAddResponseParam record over the inherited response fields; it is null until
 * setRecord stores it.
 */
package com.evlavik.haimi.model.response;

import com.hyphenate.easeui.model.BaseResponseObject;

/**
 * 店铺申请
 */
public class ShopAddResponseObject extends BaseResponseObject {

    private ShopAddResponseParam record;

    public ShopAddResponseParam getRecord() {
        return record;
    }

    public void setRecord(ShopAddResponseParam record) {
        this.record = record;
    }
}

/*
 * Holds one ShopDetailResponseParam record; a separate class, ShopDetailsResponseObject, uses
 * ShopDetailsResponseParam instead.
 */
package com.evlavik.haimi.model.response;

import com.hyphenate.easeui.model.BaseResponseObject;

public class ShopDetailResponseObject extends BaseResponseObject {

    private ShopDetailResponseParam record;

    public ShopDetailResponseParam getRecord() {
        return record;
    }

    public void setRecord(ShopDetailResponseParam record) {
        this.record = record;
    }
}

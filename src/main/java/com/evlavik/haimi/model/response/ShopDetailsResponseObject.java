/*
 * Holds one ShopDetailsResponseParam record over the inherited response fields, and differs from
 * ShopDetailResponseObject only in that type.
 */
package com.evlavik.haimi.model.response;

import com.hyphenate.easeui.model.BaseResponseObject;

public class ShopDetailsResponseObject extends BaseResponseObject {

    private ShopDetailsResponseParam record;

    public ShopDetailsResponseParam getRecord() {
        return record;
    }

    public void setRecord(ShopDetailsResponseParam record) {
        this.record = record;
    }
}

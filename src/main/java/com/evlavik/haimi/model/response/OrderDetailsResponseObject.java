/*
 * Reuses OrderListResponseParam, the list entry type, as its single record; the record is null
 * until setRecord runs.
 */
package com.evlavik.haimi.model.response;

import com.hyphenate.easeui.model.BaseResponseObject;

/**
 * 订单详情的返回值
 */
public class OrderDetailsResponseObject extends BaseResponseObject {

    private OrderListResponseParam record;

    public OrderListResponseParam getRecord() {
        return record;
    }

    public void setRecord(OrderListResponseParam record) {
        this.record = record;
    }

}

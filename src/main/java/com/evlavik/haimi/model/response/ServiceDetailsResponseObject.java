/*
 * Returns a single ServiceListResponseParam as its record, the same type used for list entries and
 * for a shop's goods.
 */
package com.evlavik.haimi.model.response;

import com.hyphenate.easeui.model.BaseResponseObject;

/**
 * 服务详情返回值
 */
public class ServiceDetailsResponseObject extends BaseResponseObject {

    private ServiceListResponseParam record;

    public ServiceListResponseParam getRecord() {
        return record;
    }

    public void setRecord(ServiceListResponseParam record) {
        this.record = record;
    }
}

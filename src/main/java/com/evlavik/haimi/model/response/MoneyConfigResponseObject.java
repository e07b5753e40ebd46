/*
 * Carries a list of MoneyConfigResponseParam entries with the inherited response fields.
 */
package com.evlavik.haimi.model.response;

import com.hyphenate.easeui.model.BaseResponseObject;

import java.util.List;

/**
 * 充值套餐列表的返回部分
 */
public class MoneyConfigResponseObject extends BaseResponseObject {

    /**
     * Only a list: unlike the paged list responses, there is no total count or first-query time.
     */
    private List<MoneyConfigResponseParam> recordList;

    public List<MoneyConfigResponseParam> getRecordList() {
        return recordList;
    }

    public void setRecordList(List<MoneyConfigResponseParam> recordList) {
        this.recordList = recordList;
    }
}

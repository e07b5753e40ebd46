/*
 * Response holding a list of DataIndexResponseParam under the name dataList, where the other list
 * responses use recordList; the list is null until set.
 */
package com.evlavik.haimi.model.response;

import com.hyphenate.easeui.model.BaseResponseObject;

import java.util.List;

public class DataIndexResponseObject  extends BaseResponseObject {
    private List<DataIndexResponseParam> dataList;//，数据类型：array[object]，说明：记录列表

    public List<DataIndexResponseParam> getDataList() {
        return dataList;
    }

    public void setDataList(List<DataIndexResponseParam> dataList) {
        this.dataList = dataList;
    }
}

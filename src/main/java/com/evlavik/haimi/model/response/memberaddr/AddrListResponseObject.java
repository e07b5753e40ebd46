/*
 * Adds the member's delivery address list to the shared base response, held as
 * AddrListResponseParam entries in recordList.
 */
package com.evlavik.haimi.model.response.memberaddr;

import com.hyphenate.easeui.model.BaseResponseObject;

import java.io.Serializable;
import java.util.List;

/**
 * <b>功能描述：</b>收货地址（反馈结果） <br>
 */
public class AddrListResponseObject extends BaseResponseObject implements Serializable {

    /**
     * 响应参数
     */
    private List<AddrListResponseParam> recordList;

    /**
     * Returns the held list itself, null if never set, so changes made to it show through this
     * object.
     */
    public List<AddrListResponseParam> getRecordList() {
        return recordList;
    }

    public void setRecordList(List<AddrListResponseParam> recordList) {
        this.recordList = recordList;
    }

    private static final long serialVersionUID = -447673585014471079L;
}

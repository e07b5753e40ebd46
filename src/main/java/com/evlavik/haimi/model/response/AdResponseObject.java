/*
 * Response that uses AdResponseParam as the element type of two separate lists, adList and
 * recordList, each with its own getter and setter. A list that is never set reads as null, and one
 * item alone does not show which list it came from.
 */
package com.evlavik.haimi.model.response;

import com.hyphenate.easeui.model.BaseResponseObject;

import java.util.List;

public class AdResponseObject extends BaseResponseObject {
	private List<AdResponseParam> adList;//，数据类型：array[object]，说明：广告列表
    private List<AdResponseParam> recordList;//，数据类型：array[object]，说明：预览背景图列表

    public List<AdResponseParam> getAdList() {
        return adList;
    }

    public void setAdList(List<AdResponseParam> adList) {
        this.adList = adList;
    }

    public List<AdResponseParam> getRecordList() {
        return recordList;
    }

    public void setRecordList(List<AdResponseParam> recordList) {
        this.recordList = recordList;
    }
}

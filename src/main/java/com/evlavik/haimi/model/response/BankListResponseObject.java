/*
 * Response holding a list of BankListResponseParam entries under recordList; the list is null
 * until setRecordList is called.
 */
package com.evlavik.haimi.model.response;

import com.hyphenate.easeui.model.BaseResponseObject;

import java.util.List;

public class BankListResponseObject  extends BaseResponseObject {
	private List<BankListResponseParam> recordList;

	public List<BankListResponseParam> getRecordList() {
		return recordList;
	}

	public void setRecordList(List<BankListResponseParam> recordList) {
		this.recordList = recordList;
	}
}

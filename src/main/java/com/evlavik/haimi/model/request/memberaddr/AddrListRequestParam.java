/*
 * Holds the member id whose addresses are listed, plus optional paging; both fields start null and
 * are set only through their setters.
 */
package com.evlavik.haimi.model.request.memberaddr;

import com.evlavik.haimi.model.request.PaginationBaseObject;

import java.io.Serializable;

public class AddrListRequestParam implements Serializable {
     
	private static final long serialVersionUID = 2556871373245847784L;

 
	/**
	 * Paging sits inside the param here, while the member package's wrappers keep it beside the
	 * param.
	 */
	private PaginationBaseObject pagination;
 
	private String  memberId;
 

	public PaginationBaseObject getPagination() {
		return pagination;
	}

	public void setPagination(PaginationBaseObject pagination) {
		this.pagination = pagination;
	}

	public String getMemberId() {
		return memberId;
	}

	public void setMemberId(String memberId) {
		this.memberId = memberId;
	}
 
}

/*
 * Request wrapper extending BaseRequestObject that pairs a DynamicListRequestParam filter with a
 * PaginationBaseObject, each held in its own field and exposed through plain getters and setters.
 */
package com.evlavik.haimi.model.request.dynamic;

import com.evlavik.haimi.model.request.BaseRequestObject;
import com.evlavik.haimi.model.request.PaginationBaseObject;

/**
 * 动态列表查询
 * 
 *
 */
public class DynamicListRequestObject extends BaseRequestObject {
	private static final long serialVersionUID = 2155081737339856440L;
	
	private DynamicListRequestParam param;
	/**
	 * Null until setPagination is called, independent of whether param has been set.
	 */
	private PaginationBaseObject pagination;
	
	public DynamicListRequestParam getParam() {
		return param;
	}
	public void setParam(DynamicListRequestParam param) {
		this.param = param;
	}
	public PaginationBaseObject getPagination() {
		return pagination;
	}
	public void setPagination(PaginationBaseObject pagination) {
		this.pagination = pagination;
	}
}

/*
 * Request wrapper extending BaseRequestObject around a single DynamicInfoRequestParam, read and
 * replaced through its getter and setter and null until setParam is called.
 */
package com.evlavik.haimi.model.request.dynamic;

import com.evlavik.haimi.model.request.BaseRequestObject;

/**
 * 动态查询rq
 * 
 *
 */
public class DynamicInfoRequestObject extends BaseRequestObject {
	private static final long serialVersionUID = 2155081737339856440L;
	
	private DynamicInfoRequestParam param;

	public DynamicInfoRequestParam getParam() {
		return param;
	}

	public void setParam(DynamicInfoRequestParam param) {
		this.param = param;
	}

}

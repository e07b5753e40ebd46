/*
 * Request wrapper that extends BaseRequestObject and holds one DynamicAddRequestParam, which
 * callers read and replace through the param getter and setter.
 */
package com.evlavik.haimi.model.request.dynamic;

import com.evlavik.haimi.model.request.BaseRequestObject;

/**
 * 动态rq
 * 
 *
 */
public class DynamicAddRequestObject extends BaseRequestObject {
	private static final long serialVersionUID = 2155081737339856440L;
	
	private DynamicAddRequestParam param;

	public DynamicAddRequestParam getParam() {
		return param;
	}

	public void setParam(DynamicAddRequestParam param) {
		this.param = param;
	}

}

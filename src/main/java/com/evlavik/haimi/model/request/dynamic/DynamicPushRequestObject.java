/*
 * Request wrapper extending BaseRequestObject whose payload is a DynamicAddRequestParam, the same
 * parameter type the dynamic add request carries, held in param.
 */
package com.evlavik.haimi.model.request.dynamic;

import com.evlavik.haimi.model.request.BaseRequestObject;

/**
 * 动态推送rq
 * 
 *
 */
public class DynamicPushRequestObject extends BaseRequestObject {
	private static final long serialVersionUID = 2155081737339856440L;
	
	private DynamicAddRequestParam param;

	public DynamicAddRequestParam getParam() {
		return param;
	}

	public void setParam(DynamicAddRequestParam param) {
		this.param = param;
	}

}

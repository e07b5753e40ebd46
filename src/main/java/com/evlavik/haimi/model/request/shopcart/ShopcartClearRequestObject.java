/*
 * Carries a ShopcartClearRequestParam on a BaseRequestObject; param starts null and is set only
 * through setParam, since no constructor takes it.
 */
package com.evlavik.haimi.model.request.shopcart;

import com.evlavik.haimi.model.request.BaseRequestObject;

public class ShopcartClearRequestObject extends BaseRequestObject {
	private static final long serialVersionUID = 823653020840052148L;
	private ShopcartClearRequestParam param;
	public ShopcartClearRequestParam getParam() {
		return param;
	}
	public void setParam(ShopcartClearRequestParam param) {
		this.param = param;
	}
	

}

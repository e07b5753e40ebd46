/*
 * Carries a ShopcartListRequestParam on a BaseRequestObject; it has no pagination field of its
 * own, and param is null until setParam is called.
 */
package com.evlavik.haimi.model.request.shopcart;

import com.evlavik.haimi.model.request.BaseRequestObject;

public class ShopcartListRequestObject extends BaseRequestObject {
	private static final long serialVersionUID = -7082033831139600014L;
	private ShopcartListRequestParam param;

	public ShopcartListRequestParam getParam() {
		return param;
	}

	public void setParam(ShopcartListRequestParam param) {
		this.param = param;
	}
  

}

/*
 * Carries a ShopcartDelRequestParam on a BaseRequestObject; the caller builds the param, which
 * already fixes its type code, and attaches it with setParam.
 */
package com.evlavik.haimi.model.request.shopcart;

import com.evlavik.haimi.model.request.BaseRequestObject;

public class ShopcartDelRequestObject extends BaseRequestObject{
  
	private static final long serialVersionUID = -7082033831139600014L;
	private ShopcartDelRequestParam param;
	public ShopcartDelRequestParam getParam() {
		return param;
	}
	public void setParam(ShopcartDelRequestParam param) {
		this.param = param;
	}
 
}
